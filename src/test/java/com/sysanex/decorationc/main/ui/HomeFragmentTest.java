/*
 * Checks the home tab's two data sources. Before each test, setUp stores one recommendation and
 * one ad locally and starts the stub server. openHome builds the main screen, finds the home
 * fragment by its tab tag, and keeps its recommendation list and ad pager in fields. With the
 * server down only the stored rows show, along with a failure toast. With the server up its lists
 * replace the stored ones, both on screen and in storage. One test also follows a card into the
 * picture pager and the decoration pictures entry into its screen.
 */
package com.sysanex.decorationc.main.ui;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.dcrcase.CasesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bean.AdvInfos;
import bean.Recommends;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.dcrcase.CasesTestSupport;
import com.sysanex.decorationc.dcrcase.ui.DecorationPicActivity;
import com.sysanex.decorationc.utils.ConstantValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import helper.DataStorageDaoHelper;
import stubserver.DecorationServer;

/**
 * The home tab (first tab of the main screen): stored lists first, then the server's.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private DecorationServer server;
    private ActivityController<MainTabActivityNew> controller;
    private RecyclerView recommends;
    private ViewPager ads;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        server = TestBackend.start();
        Recommends cached = new Recommends();
        cached.setTitle("上次的推荐");
        cached.setImages("x");
        // toBlocking().single() waits until the insert is done, so the row is stored before the
        // screen opens.
        DataStorageDaoHelper.getInstance().InsertRecommends(Arrays.asList(cached)).toBlocking().single();
        AdvInfos ad = new AdvInfos();
        ad.setAdvImageUrl("x");
        DataStorageDaoHelper.getInstance().InsertAdvInfos(Arrays.asList(ad)).toBlocking().single();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // stop is wrapped because one test has already stopped the server; any RuntimeException
        // from the second stop is ignored.
        try {
            server.stop();
        } catch (RuntimeException stoppedAlready) {
        }
    }

    private View openHome() {
        controller = Robolectric.buildActivity(MainTabActivityNew.class).setup();
        // The home fragment is found by the tag "tab" plus its index; the assertion fails if
        // another fragment type holds that tag.
        Fragment home = controller.get().getSupportFragmentManager().findFragmentByTag("tab" + ConstantValues.HOME_FRAGMENT_INDEX);
        assertTrue(home instanceof HomeFragment);
        recommends = (RecyclerView) home.getView().findViewById(R.id.rv_recommend);
        ads = (ViewPager) home.getView().findViewById(R.id.vp_adv);
        return home.getView();
    }

    /**
     * Binds each adapter position into a fresh holder of view type 0 and reads its title, so every
     * item is treated as the same view type.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = recommends.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recommends, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void storedListsShowWhileTheServerIsUnreachable() throws Exception {
        // The server is stopped before the screen opens, so only the stored rows can be shown.
        server.stop();
        openHome();
        waitFor(() -> "获取推荐列表失败".equals(ShadowToast.getTextOfLatestToast()));
        // The shown title is the stored title with a picture count appended, one picture here.
        assertEquals(Arrays.asList("上次的推荐（1张）"), titles());
        assertEquals(1, ads.getAdapter().getCount());
    }

    @Test
    public void serverListsReplaceTheStoredOnes() throws Exception {
        openHome();
        // 北京 (101): its own recommendations and the nationwide one; its ad and the nationwide one.
        waitFor(() -> titles().size() == 3 && ads.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("温馨卧室（2张）", "开放式厨房（2张）", "大气客厅（2张）"), titles());
        // Storage holds three recommendations afterwards, not four, so the seeded one was replaced
        // rather than kept.
        waitFor(() -> DataStorageDaoHelper.getInstance().GetAllRecommends().toBlocking().single().size() == 3);
    }

    @Test
    public void cardOpensPicturePagerAndEntryOpensDecorationPictures() throws Exception {
        View home = openHome();
        waitFor(() -> titles().size() == 3);
        RecyclerView.ViewHolder holder = recommends.getAdapter().createViewHolder(recommends, 0);
        // Binding position 1 selects the second card, whose id and two images the pager intent
        // must carry.
        recommends.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.cardView).performClick();
        Intent viewer = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.sysanex.decorationc.photopicker.ImagesDetailActivityNew", viewer.getComponent().getClassName());
        assertEquals("52", viewer.getStringExtra("ieffectid"));
        assertEquals(2, viewer.getStringArrayListExtra("INTENT_IMAGE_LIST").size());

        // The decoration pictures entry is on the home fragment's own view, not inside the list.
        home.findViewById(R.id.tv_decorationPic).performClick();
        assertEquals(DecorationPicActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
