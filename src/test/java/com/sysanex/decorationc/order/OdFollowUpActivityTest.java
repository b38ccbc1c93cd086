package com.sysanex.decorationc.order;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;
import com.sysanex.decorationc.order.ui.OdFollowUpActivity;
import com.sysanex.decorationc.photopicker.ImagesDetailActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class OdFollowUpActivityTest {
    private DecorationServer server;
    private ActivityController<OdFollowUpActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestSupport.logIn();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void showsTheProgressWithItsPicturesAndOpensThem() throws Exception {
        Intent intent = new Intent().putExtra(MyOrderDetailActivity.ORDERID, OrderTestSupport.SIGNED_ORDER);
        controller = Robolectric.buildActivity(OdFollowUpActivity.class, intent).setup();
        final OdFollowUpActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.odFllistview);
        waitFor(activity::isLoadSuccess);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("卫生间闭水试验完成，开始贴砖。", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("赵刚", ((TextView) row.findViewById(R.id.tv_identity)).getText().toString());
        GridView pictures = (GridView) row.findViewById(R.id.gv_show);
        assertEquals(2, pictures.getAdapter().getCount());
        // Cells inflated without a parent keep their size.
        TestSupport.layOut(row);
        assertEquals(2, pictures.getChildCount());
        TestSupport.assertSquare80dp(pictures.getChildAt(1).findViewById(R.id.iv_photo));

        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesDetailActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> urls = viewer.getStringArrayListExtra(ImagesDetailActivity.INTENT_IMAGE_LIST);
        assertEquals(server.baseUrl() + "pics/prog3_1.png", urls.get(1));
        assertEquals(1, viewer.getIntExtra(ImagesDetailActivity.INTENT_IMAGE_CURRENTPOSITION, -1));
    }
}
