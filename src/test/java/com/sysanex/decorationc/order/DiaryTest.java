/*
 * Robolectric tests of the construction diary. They cover the list and its write menu, and the
 * stage choices that depend on the order's sign state. They also cover keeping an entry with a
 * picture picked from the album and uploaded at once, and the upload helper's handling of unusable
 * paths. The last test covers paging of the list across a failed refresh. Stored results are
 * checked through the backend's OwnerDynamicList as well as on screen.
 */
package com.sysanex.decorationc.order;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.beans.ImageBean;
import com.sysanex.decorationc.beans.DcrDiaryListInfo;
import com.sysanex.decorationc.order.ui.DcrDiaryListActivity;
import com.sysanex.decorationc.order.ui.KeepDiaryActivity;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;
import com.sysanex.decorationc.photopicker.PhotoPickerActivity;
import com.sysanex.decorationc.utils.UpLoadPicHelper;
import com.sysanex.decorationc.widget.CircleImageView;
import com.sysanex.decorationc.widget.ProgressImageView;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    private DecorationServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestSupport.logIn();
        // Filled before every test, since the form's stage grid is waited on in several tests.
        TestSupport.fillLookupTables();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The sign state matters: the form offers 5 stages for "1" and 4 for "0".
     */
    private static Intent orderIntent(String orderId, String signState) {
        return new Intent().putExtra(MyOrderDetailActivity.ORDERID, orderId)
                .putExtra(MyOrderDetailActivity.SIGNSTATE, signState);
    }

    /**
     * Counts data rows only, because the list's header and footer views are part of the adapter
     * count; for example, with one header and one footer, 22 adapter items are 20 rows.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Waits until the stage grid has an adapter holding the expected count, then returns the grid.
     */
    private static GridView stages(final KeepDiaryActivity activity, final int count) throws Exception {
        final GridView grid = (GridView) activity.findViewById(R.id.gv_state);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    @Test
    public void listShowsTheDiaryAndItsMenuOpensTheFormWithTheOrder() throws Exception {
        DcrDiaryListActivity activity = Robolectric.buildActivity(DcrDiaryListActivity.class,
                orderIntent(OrderTestSupport.SIGNED_ORDER, "1")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.wlistview);
        waitFor(() -> activity.isLoadSuccess() && rows(list) == 2);
        // The first data row comes after the header views, so its position is the header count
        // rather than 0.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("瓷砖颜色比想象中好看。", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        GridView pictures = (GridView) row.findViewById(R.id.mgv_photo);
        // A row built by getView has no size until it is measured and laid out, so the picture
        // cell's size is checked only after layOut.
        TestSupport.layOut(row);
        TestSupport.assertSquare80dp(pictures.getChildAt(0).findViewById(R.id.iv_photo));

        // Calls the menu handler directly with a fake item for the write action instead of
        // inflating the menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.write));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeepDiaryActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(OrderTestSupport.SIGNED_ORDER, form.getStringExtra(MyOrderDetailActivity.ORDERID));
        assertEquals("1", form.getStringExtra(MyOrderDetailActivity.SIGNSTATE));
    }

    @Test
    public void stagesFollowTheSignState() throws Exception {
        KeepDiaryActivity signed = Robolectric.buildActivity(KeepDiaryActivity.class,
                orderIntent(OrderTestSupport.SIGNED_ORDER, "1")).setup().get();
        // A signed order offers 5 stages; an intention order offers 4, with different entries.
        assertEquals("开工", stages(signed, 5).getAdapter().getItem(0));

        KeepDiaryActivity intention = Robolectric.buildActivity(KeepDiaryActivity.class,
                orderIntent(OrderTestSupport.INTENTION_ORDER, "0")).setup().get();
        assertEquals("已量房", stages(intention, 4).getAdapter().getItem(1));
    }

    @Test
    public void keepsADiaryWithAnUploadedPicture() throws Exception {
        final KeepDiaryActivity activity = Robolectric.buildActivity(KeepDiaryActivity.class,
                orderIntent(OrderTestSupport.SIGNED_ORDER, "1")).setup().get();
        GridView stages = stages(activity, 5);

        // A picture picked in the album comes back as a path; it is uploaded at once.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.png");
        // A real 64x48 PNG is written so that the upload has a readable file to send.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // onAlbumed starts the photo picker for a result; the test answers that request with the
        // picked path under SELECTED_PHOTOS.
        activity.onAlbumed();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        final GridView pictures = (GridView) activity.findViewById(R.id.gv_pic);
        waitFor(() -> pictures.getAdapter().getCount() == 1);
        TestSupport.layOut(pictures);
        // The 80dp square is checked on the picture's parent container, not on the image view
        // itself.
        TestSupport.assertSquare80dp((View) pictures.getChildAt(0).findViewById(R.id.iv_photo).getParent());
        // The uploaded picture's bean can be passed on (serialized), its Uri included.
        ImageBean uploaded = (ImageBean) pictures.getAdapter().getItem(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(uploaded);
        ImageBean copy = (ImageBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Both the Uri and the network URL are compared after the round trip, so a field dropped
        // by serialization would fail here.
        assertEquals(uploaded.getUri(), copy.getUri());
        assertEquals(uploaded.getNetUrl(), copy.getNetUrl());

        EditText content = (EditText) activity.findViewById(R.id.et_content);
        content.setText("水电开槽完成");
        activity.findViewById(R.id.btn_submit).performClick();
        // With no stage chosen, the stage toast comes first, although content is filled.
        assertEquals("请选择阶段", ShadowToast.getTextOfLatestToast());
        // Position 1 is the second stage; the stored entry's ProcessName confirms which stage was
        // saved.
        stages.performItemClick(stages.getAdapter().getView(1, null, stages), 1, 1);
        content.setText("");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("日记内容不能为空", ShadowToast.getTextOfLatestToast());

        content.setText("水电开槽完成");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);

        JsonObject diary = TestSupport.ask("OwnerDynamicList", "customerid", "1", "orderid", OrderTestSupport.SIGNED_ORDER,
                "page", "1", "pagesize", "20").getAsJsonArray("OwnerDynamicList").get(0).getAsJsonObject();
        assertEquals("水电开槽完成", diary.get("Content").getAsString());
        assertEquals("水电", diary.get("ProcessName").getAsString());
        // The stored picture URL must point at the stub server, which shows the upload finished
        // before the diary was saved.
        assertTrue(diary.get("OwnerDynamicImgUrl").getAsString().startsWith(server.baseUrl()));

        // Back on the list, the new entry is first.
        DcrDiaryListActivity list = Robolectric.buildActivity(DcrDiaryListActivity.class,
                orderIntent(OrderTestSupport.SIGNED_ORDER, "1")).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.wlistview);
        // Three rows: the two earlier diaries plus the new one, which is first.
        waitFor(() -> list.isLoadSuccess() && rows(listView) == 3);
        View row = listView.getAdapter().getView(listView.getHeaderViewsCount(), null, listView);
        assertEquals("水电开槽完成", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(1, ((GridView) row.findViewById(R.id.mgv_photo)).getAdapter().getCount());
    }

    @Test
    public void uploadsGoOnPastAPictureThatCannotBeSent() throws Exception {
        // A bare Activity is enough because the helper is driven directly; the activity serves
        // only as its tag and as context for the progress views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "floor.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        String missing = new File(activity.getCacheDir(), "gone.png").getAbsolutePath();
        UpLoadPicHelper helper = UpLoadPicHelper.getInstance();
        helper.setTag(activity);

        // A list of beans: one without a path, one whose file is gone, then a real picture.
        ArrayList<ImageBean> beans = new ArrayList<>();
        HashMap<Integer, ProgressImageView> views = new HashMap<>();
        // Index 0 has an empty path, index 1 a file that does not exist, and index 2 the real
        // picture; the views map is keyed by the same index as the bean list.
        for (String path : new String[]{"", missing, picture.getAbsolutePath()}) {
            ImageBean bean = new ImageBean();
            bean.setLocalPath(path);
            views.put(beans.size(), new ProgressImageView(activity));
            beans.add(bean);
        }
        helper.initData(views, beans);
        helper.StartUpLoadPic();
        // The real picture at index 2 succeeds, so the upload went past the two unusable entries
        // before it.
        waitFor(() -> beans.get(2).getIsUpLoadSuccess() == 1);
        // A missing file leaves the bean's upload flag at 0.
        assertEquals(0, beans.get(1).getIsUpLoadSuccess());
        assertTrue(beans.get(2).getNetUrl().startsWith(server.baseUrl()));

        // A single picture whose file is gone is reported as failed (empty URL).
        final List<ImageBean> results = new ArrayList<>();
        // The single-picture form of initData reports through a callback; it runs once with a
        // ProgressImageView and once with a CircleImageView, and each run must deliver one result.
        helper.initData(missing, new ProgressImageView(activity), results::add);
        helper.StartUpLoadPic();
        helper.initData(missing, new CircleImageView(activity), results::add);
        helper.StartUpLoadPic();
        waitFor(() -> results.size() == 2);
        // A failed single upload is reported with an empty network URL.
        assertEquals("", results.get(0).getNetUrl());
        assertEquals("", results.get(1).getNetUrl());
    }

    @Test
    public void aFailedRefreshKeepsTheLoadedPagesAndLoadMoreGoesOn() throws Exception {
        // 45 entries: two pages loaded, a third to come.
        for (int i = 0; i < 43; i++) {
            TestSupport.ask("AddOwnerDynamic", "customerid", "1", "orderid", OrderTestSupport.SIGNED_ORDER,
                    "processid", "2", "content", "日记" + i);
        }
        final DcrDiaryListActivity activity = Robolectric.buildActivity(DcrDiaryListActivity.class,
                orderIntent(OrderTestSupport.SIGNED_ORDER, "1")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.wlistview);
        waitFor(() -> activity.isLoadSuccess() && rows(list) == 20);
        // The last adapter position is the footer, whose click loads the next page.
        final View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        waitFor(() -> rows(list) == 40);

        // A refresh that fails must leave the 40 loaded rows in place.
        TestSupport.failOneRefresh((WListView) list);
        assertEquals(40, rows(list));

        footer.performClick();
        // Waiting for at least 45 rather than exactly 45 lets the checks below catch a repeated
        // page that pushes the count past 45.
        waitFor(() -> rows(list) >= 45);
        // Unique diary ids show that the third page appended new entries rather than repeating
        // earlier ones.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows(list); i++) {
            ids.add(((DcrDiaryListInfo.OwnerDynamicList) list.getAdapter().getItem(list.getHeaderViewsCount() + i)).getOwnerDynamicID());
        }
        assertEquals(45, rows(list));
        assertEquals(45, ids.size());
    }
}
