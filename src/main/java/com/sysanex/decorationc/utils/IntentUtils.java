/*
 * Starts the app's screens: the ToActivity overloads build the Intent and copy an optional Bundle
 * of extras, and the other methods choose the target and its extras. The picture-viewer overloads
 * all end in the private ToImagesDetailActivity(Activity, Bundle), which opens the photopicker
 * ImagesDetailActivity with no window animation. Along the way they fill fixed extra keys such as
 * "INTENT_IMAGE_LIST" and "INTENT_IMAGE_CURRENTPOSITION" and store the on-screen size and position
 * of the tapped thumbnails as ImagesPlugin values. CallPone opens the dialer with the number
 * filled in.
 */
package com.sysanex.decorationc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.photopicker.ImagesDetailActivity;
import com.sysanex.decorationc.photopicker.ImagesDetailActivityNew;
import com.sysanex.decorationc.photopicker.entity.ImagesPlugin;

import java.util.ArrayList;

/**
 * 页面跳转
 */
public class IntentUtils {

    /**
     * Same as passing a null bundle: the screen starts with no extras.
     */
    public static void ToActivity(Context context, Class<?> cls) {
        ToActivity(context, cls, null);
    }

    /**
     * bundle 为 null 时不带参数。context 不是 Activity 时以新任务启动。
     */
    public static void ToActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an Activity has no task of its own, and Android refuses
        // startActivity from it without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 带共享元素转场的跳转，pair 为共享的控件和它的转场名。
     */
    public static void ToActivity(Activity activity, Class<?> cls, Bundle bundle, Pair<View, String> pair) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The animation links pair.first with the view in the new screen that has the transition
        // name pair.second.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    public static void ToMainTabActivity(Activity activity) {
        // No flags are added, so the main tab screen opens on top of the current task; closing the
        // current screen is left to the caller.
        activity.startActivity(new Intent(activity, MainTabActivityNew.class));
    }

    /**
     * 打开拨号界面并填好号码（不直接拨出）；号码为空时不动作。
     */
    public static void CallPone(Context context, String phone) {
        if (StringUtils.isNullOrEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only opens the dialer and needs no call permission; the number is used as
        // given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 效果图详情（新）。
     */
    public static void ToImagesDetailActivityNew(Context context, Bundle bundle) {
        ToActivity(context, ImagesDetailActivityNew.class, bundle);
    }

    /**
     * 聊天图片详情。
     */
    public static void ToChatImagesDetailActivity(Activity activity, Bundle bundle) {
        // Fully qualified because the imported ImagesDetailActivity is the photopicker one.
        ToActivity(activity, com.sysanex.decorationc.chat.ui.ImagesDetailActivity.class, bundle);
    }

    /**
     * 图片查看：从点中的缩略图 view 放大打开 urls，可分享、收藏、报名，有描述时显示描述。
     */
    public static void ToImagesDetailActivity(Activity activity, ArrayList<String> urls, View view, String effectId, String shareContent,
                                              String shareImageUrl, String shareUrl, String description, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("ieffectid", effectId);
        bundle.putString("picdescription", description);
        bundle.putString("userid", userId);
        // The description flag is true only when description has non-blank text, while signup and
        // collect are always on.
        bundle.putBoolean("INTENT_IMAGE_ISHASMIAOSHU", !StringUtils.isNullOrEmpty(description));
        bundle.putBoolean("INTENT_IMAGE_ISHASBAOMING", true);
        bundle.putBoolean("INTENT_IMAGE_ISHASCOLLECT", true);
        ToImagesDetailActivity(activity, urls, view, shareContent, shareImageUrl, shareUrl, bundle);
    }

    /**
     * 图片查看：从点中的缩略图 view 放大打开 urls，只可分享。
     */
    public static void ToImagesDetailActivity(Activity activity, ArrayList<String> urls, View view, String shareContent,
                                              String shareImageUrl, String shareUrl) {
        // A fresh bundle, so only the share extras added below go to the viewer.
        ToImagesDetailActivity(activity, urls, view, shareContent, shareImageUrl, shareUrl, new Bundle());
    }

    private static void ToImagesDetailActivity(Activity activity, ArrayList<String> urls, View view, String shareContent,
                                               String shareImageUrl, String shareUrl, Bundle bundle) {
        bundle.putStringArrayList("INTENT_IMAGE_LIST", urls);
        // The viewer always starts at the first URL, and INTENT_IMAGE_PLUGINONCE carries one
        // location, that of view.
        bundle.putInt("INTENT_IMAGE_CURRENTPOSITION", 0);
        bundle.putParcelable("INTENT_IMAGE_PLUGINONCE", getImagesPlugin(view));
        bundle.putBoolean("INTENT_IMAGE_ISHASSHARE", true);
        bundle.putString("sharecontent", shareContent);
        bundle.putString("shareimageurl", shareImageUrl);
        bundle.putString("shareurl", shareUrl);
        ToImagesDetailActivity(activity, bundle);
    }

    /**
     * 图片查看：点中九宫格 parent 的第 position 格。locations 先按格子重新填好（每格里 id 为
     * imageViewId 的图片的大小和屏幕位置），放大动画从点中的那格开始。
     */
    public static void ToImagesDetailActivity(Activity activity, AdapterView<?> parent, ArrayList<String> urls,
                                              ArrayList<ImagesPlugin> locations, int position, int imageViewId) {
        // The caller's list is emptied and refilled, ending with one entry per adapter item
        // (parent.getCount()).
        locations.clear();
        for (int i = 0; i < parent.getCount(); i++) {
            // getChildAt takes an index among the visible children: with the first visible
            // position 4, item 6 is child 2, while items scrolled off give an out-of-range index
            // and null.
            View child = parent.getChildAt(i - parent.getFirstVisiblePosition());
            // A missing child or image view becomes an all-zero ImagesPlugin.
            locations.add(getImagesPlugin(child == null ? null : child.findViewById(imageViewId)));
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("INTENT_IMAGE_LIST", urls);
        bundle.putInt("INTENT_IMAGE_CURRENTPOSITION", position);
        bundle.putParcelableArrayList("INTENT_IMAGE_PLUGIN", locations);
        ToImagesDetailActivity(activity, bundle);
    }

    /**
     * 大小和屏幕位置；view 为 null 时全为 0（从屏幕中间放大）。
     */
    private static ImagesPlugin getImagesPlugin(View view) {
        if (view == null) {
            // All zeros: width, height and both screen coordinates.
            return new ImagesPlugin(0, 0, 0, 0);
        }
        int[] location = new int[2];
        // Screen coordinates rather than parent ones, so the viewer can start its zoom from the
        // same spot on the screen.
        view.getLocationOnScreen(location);
        return new ImagesPlugin(view.getWidth(), view.getHeight(), location[0], location[1]);
    }

    /**
     * 不用切换动画：查看页自己从缩略图放大。
     */
    private static void ToImagesDetailActivity(Activity activity, Bundle bundle) {
        ToActivity(activity, ImagesDetailActivity.class, bundle);
        // Called right after startActivity, (0, 0) turns off the window transition for this
        // switch.
        activity.overridePendingTransition(0, 0);
    }
}
