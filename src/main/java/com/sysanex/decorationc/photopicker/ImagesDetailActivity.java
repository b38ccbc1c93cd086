/*
 * Shows a full-screen, swipeable viewer for image URLs passed in the launching intent, with an
 * overlay image that grows out of the tapped thumbnail's recorded size and position and shrinks
 * back into it on exit. onCreate reads the extras, then runs initializeView, initializeData and
 * initializeLisenter in that order, because each step uses views or helpers the earlier one
 * created. The overlay's transform-in completion reveals the pager and bottom bar; back hides them
 * and transforms out, and that completion finishes the activity. Boolean extras switch on share,
 * description, sign-up and collect, and IsHasData tracks the collect state across presenter
 * callbacks.
 */
package com.sysanex.decorationc.photopicker;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ShareInfo;
import com.sysanex.decorationc.dcrcase.presenter.CollectionStatusPresenterImpl;
import com.sysanex.decorationc.dcrcase.view.CollectionStatusView;
import com.sysanex.decorationc.login.ui.LogInActivity;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.photopicker.entity.ImagesPlugin;
import com.sysanex.decorationc.photopicker.widget.SmoothImageView;
import com.sysanex.decorationc.signup.ui.SignUpActivity;
import com.sysanex.decorationc.utils.ActivityManager;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own CollectionStatusView, so the presenter's status and add results land in the
 * callbacks below, and as the click listener for the sign-up bar.
 */
public class ImagesDetailActivity extends AppCompatActivity implements View.OnClickListener, CollectionStatusView {
    /**
     * Extra keys a launcher sets: the list and position pick the images and the start page, the
     * plugin keys carry thumbnail geometry, and the ISHAS flags default to false when absent.
     */
    public static final String INTENT_IMAGE_LIST = "INTENT_IMAGE_LIST";
    public static final String INTENT_IMAGE_CURRENTPOSITION = "INTENT_IMAGE_CURRENTPOSITION";
    public static final String INTENT_IMAGE_PLUGIN = "INTENT_IMAGE_PLUGIN";
    public static final String INTENT_IMAGE_PLUGINONCE = "INTENT_IMAGE_PLUGINONCE";
    public static final String INTENT_IMAGE_ISHASSHARE = "INTENT_IMAGE_ISHASSHARE";
    public static final String INTENT_IMAGE_ISHASMIAOSHU = "INTENT_IMAGE_ISHASMIAOSHU";
    public static final String INTENT_IMAGE_ISHASBAOMING = "INTENT_IMAGE_ISHASBAOMING";
    public static final String INTENT_IMAGE_ISHASCOLLECT = "INTENT_IMAGE_ISHASCOLLECT";
    /**
     * Optional string extras; an absent key leaves the matching field below at its empty-string
     * default.
     */
    public static final String EXTRA_SHAREURL = "shareurl";
    public static final String EXTRA_SHARECONTENT = "sharecontent";
    public static final String EXTRA_SHAREIMAGEURL = "shareimageurl";
    public static final String EXTRA_IEffectID = "ieffectid";
    public static final String EXTRA_PICDESCRIPTION = "picdescription";
    public static final String EXTRA_USERID = "userid";
    private SmoothImageView smoothImageview;
    private ViewPager vp_imageDetail;
    private TextView tv_describe;
    private TextView tv_current;
    private TextView tv_total;
    private Toolbar mToolbar;
    private LinearLayout ll_tobaoMing;
    private LinearLayout ll_bottom;
    private boolean ishasshare;
    private boolean ishasmiaoshu;
    private boolean ishasbaoming;
    private boolean ishascollect;
    private String shareurl = "";
    private String sharecontent = "";
    private String shareimageurl = "";
    private String ieffectid = "";
    private String picdescription = "";
    private String userid = "";

    private ArrayList<String> intent_image_list;
    private ArrayList<ImagesPlugin> listLocation;
    private GlideUtils glideUtils;
    private int position;

    /**
     * Thumbnail geometry handed to the overlay for its in and out animations; width and height
     * come only from the start item, while the location follows the selected page.
     */
    private int mLocationX;
    private int mLocationY;
    private int mHeight;
    private int mWidth;

    /**
     * Kept from onCreateOptionsMenu so collect results can swap the collect icon; a result that
     * arrives while this is still null changes no icon.
     */
    private Menu menu;
    private ShareDialog shareDialog;

    private ProgressDialog progressDialog;
    private CollectionStatusPresenterImpl collectionStatusPresenter;
    /**
     * Collect state: -1 until the status query answers, then 0 for not collected and 1 for
     * collected; successful add results flip it between 0 and 1.
     */
    private int IsHasData = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
        // On Lollipop and later the status bar is made translucent and transparent so the image
        // can draw under it, and the navigation bar is set to black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏为透明
            window.setNavigationBarColor(getResources().getColor(R.color.black));//设置导航栏颜色
        }
        setContentView(R.layout.imagesdetailactivity_layout);

        Bundle extras = getIntent().getExtras();
        // Read without a null check, so the launcher has to supply the list; position indexes both
        // this list and listLocation.
        intent_image_list = extras.getStringArrayList(INTENT_IMAGE_LIST);
        position = extras.getInt(INTENT_IMAGE_CURRENTPOSITION);
        listLocation = extras.getParcelableArrayList(INTENT_IMAGE_PLUGIN);
        ishasshare = extras.getBoolean(INTENT_IMAGE_ISHASSHARE, false);
        ishasmiaoshu = extras.getBoolean(INTENT_IMAGE_ISHASMIAOSHU, false);
        ishasbaoming = extras.getBoolean(INTENT_IMAGE_ISHASBAOMING, false);
        ishascollect = extras.getBoolean(INTENT_IMAGE_ISHASCOLLECT, false);
        if (extras.containsKey(EXTRA_SHAREURL))
            shareurl = extras.getString(EXTRA_SHAREURL);
        if (extras.containsKey(EXTRA_SHARECONTENT))
            sharecontent = extras.getString(EXTRA_SHARECONTENT);
        if (extras.containsKey(EXTRA_SHAREIMAGEURL))
            shareimageurl = extras.getString(EXTRA_SHAREIMAGEURL);
        if (extras.containsKey(EXTRA_IEffectID))
            ieffectid = extras.getString(EXTRA_IEffectID);
        if (extras.containsKey(EXTRA_PICDESCRIPTION))
            picdescription = extras.getString(EXTRA_PICDESCRIPTION);
        if (extras.containsKey(EXTRA_USERID))
            userid = extras.getString(EXTRA_USERID);
        // Geometry comes from the per-item location list at the start position when that list was
        // passed, otherwise from the single plugin extra; with neither, all four values stay 0.
        ImagesPlugin imagesPlugin_once;
        if (listLocation != null)
            imagesPlugin_once = listLocation.get(position);
        else
            imagesPlugin_once = extras.getParcelable(INTENT_IMAGE_PLUGINONCE);
        if (imagesPlugin_once != null) {
            mHeight = imagesPlugin_once.getHeight();
            mWidth = imagesPlugin_once.getWidth();
            mLocationX = imagesPlugin_once.getLocationx();
            mLocationY = imagesPlugin_once.getLocationy();
        }

        // Order matters: initializeData uses the views, glideUtils and the dialog created in
        // initializeView, and initializeLisenter attaches to those same views.
        initializeView();
        initializeData();
        initializeLisenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The collect status is queried off the main thread each time the activity starts, and
        // only for a logged-in user; the presenter reports the answer through
        // ResultIsCollectSuccess or ResultIsCollectFailure.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.getInstance().isLogIn()) {
                    Map<String, String> mapParamer = new HashMap<String, String>();
                    mapParamer.put("effectid", ieffectid);
                    mapParamer.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
                    // The request is built by NetUtils.getMapParamer from the operation name and
                    // the map of effect and customer ids.
                    collectionStatusPresenter.RequestIsCollect(NetUtils.getMapParamer("IsHasCollectionEffect", mapParamer));
                }
            }
        });
        thread.start();
    }

    private void initializeView() {
        shareDialog = new ShareDialog(ImagesDetailActivity.this);
        // One dialog is created up front and reused: AddCollectProgress shows it, and both add
        // results dismiss it.
        progressDialog = Utils.ProgressDialog(ImagesDetailActivity.this, "正在提交。。");
        // Created here, before onStart runs, so the status-query thread finds it already set.
        collectionStatusPresenter = new CollectionStatusPresenterImpl(this);
        glideUtils = GlideUtils.getInstance();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        smoothImageview = (SmoothImageView) findViewById(R.id.smoothImageview);
        vp_imageDetail = (ViewPager) findViewById(R.id.vp_imageDetail);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_current = (TextView) findViewById(R.id.tv_current);
        tv_total = (TextView) findViewById(R.id.tv_total);
        ll_tobaoMing = (LinearLayout) findViewById(R.id.ll_tobaoMing);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);   //设置返回键 不可少
            // A fully transparent toolbar background leaves only its icons floating over the
            // image.
            mToolbar.getBackground().setAlpha(0);    //0~255透明度值
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void initializeData() {
        if (ishasbaoming)
            ll_tobaoMing.setVisibility(View.VISIBLE);
        else
            ll_tobaoMing.setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, keeps the description's space in the layout when it is hidden.
        if (ishasmiaoshu) {
            tv_describe.setVisibility(View.VISIBLE);
            tv_describe.setText(picdescription);
        } else
            tv_describe.setVisibility(View.INVISIBLE);
        // Starts at 1; for a non-zero start position, setCurrentItem below fires onPageSelected,
        // which rewrites it (start position 3 shows 4).
        tv_current.setText(String.valueOf(1));
        tv_total.setText(getString(R.string.totalNum, intent_image_list.size()));
        // The overlay starts from the thumbnail rectangle and animates in; its completion, handled
        // in initializeLisenter, makes the pager visible.
        smoothImageview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
        smoothImageview.transformIn();
        // Shared target for the overlay: it is filled for the start image here and refilled on
        // every page change, so the exit animation shows the current image; a failed load shows
        // the error drawable.
        final SimpleTarget<Bitmap> overlayTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                smoothImageview.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                smoothImageview.setImageResource(R.drawable.default_picerror);
            }
        };
        // SIZE_ORIGINAL asks Glide for the full-resolution bitmap rather than one scaled to the
        // view.
        glideUtils.displayImage(ImagesDetailActivity.this, intent_image_list.get(position), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, overlayTarget);
        vp_imageDetail.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return intent_image_list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                // Each page inflates its own view and loads its own URL, independently of the
                // overlay; the page view is returned as the key object, which isViewFromObject
                // compares by identity and destroyItem removes.
                View view = LayoutInflater.from(ImagesDetailActivity.this).inflate(R.layout.imagesdetailactivityvp_layout, null);
                final SmoothImageView photoview = (SmoothImageView) view.findViewById(R.id.photoview);
                glideUtils.displayImage(ImagesDetailActivity.this, intent_image_list.get(pos), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        photoview.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        photoview.setImageResource(R.drawable.default_picerror);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Registered before setCurrentItem, so the jump to the start page also updates the counter
        // and the overlay.
        vp_imageDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tv_current.setText(String.valueOf(position+1));
                tv_total.setText(getString(R.string.totalNum, intent_image_list.size()));
                glideUtils.displayImage(ImagesDetailActivity.this, intent_image_list.get(position), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, overlayTarget);
                // Only the origin moves with the page, while width and height stay those of the
                // start item; the size check keeps the previous origin when the location list is
                // shorter than the image list.
                if (listLocation != null&&position<listLocation.size()) {
                    mLocationX = listLocation.get(position).getLocationx();
                    mLocationY = listLocation.get(position).getLocationy();
                    smoothImageview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vp_imageDetail.setCurrentItem(position);
    }

    private void initializeLisenter() {
        ll_tobaoMing.setOnClickListener(this);
        smoothImageview.setOnTransformListener(new SmoothImageView.TransformListener() {
            @Override
            public void onTransformComplete(int mode) {
                // The transform out ends the activity once the overlay has finished animating; in reveals
                // the pager and bottom bar.
                if (mode == SmoothImageView.STATE_TRANSFORM_OUT) {
                    finish();
                } else if (mode == SmoothImageView.STATE_TRANSFORM_IN) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    vp_imageDetail.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the overlay exits the same way as the back key.
        smoothImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Back never finishes directly: it hides the pager and bottom bar and starts the out
     * animation, whose completion calls finish.
     */
    @Override
    public void onBackPressed() {
        ll_bottom.setVisibility(View.GONE);
        vp_imageDetail.setVisibility(View.GONE);
        smoothImageview.transformOut();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, the system exit transition is suppressed so that only the overlay's
        // shrink animation is seen.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.__picker_menu_preview, menu);
        // Delete is always hidden here; share and collect follow their launch flags.
        menu.findItem(R.id.delete).setVisible(false);
        if (ishasshare)
            menu.findItem(R.id.share).setVisible(true);
        else
            menu.findItem(R.id.share).setVisible(false);
        if (ishascollect)
            menu.findItem(R.id.collect).setVisible(true);
        else
            menu.findItem(R.id.collect).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false only when collect is tapped while logged out, after opening the login
        // screen; any other item goes to the superclass.
        boolean handled = true;
        if (item.getItemId() == R.id.share) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.shareUrl = shareurl;
            shareInfo.title = "示例家装";
            shareInfo.content = sharecontent;
            shareInfo.imageId = 0;
            shareInfo.imageUrl = shareimageurl;
            shareDialog.setShareInfo(shareInfo);
            shareDialog.show();
        } else if (item.getItemId() == R.id.collect) {
            if (!MyApplication.getInstance().isLogIn()) {
                IntentUtils.ToActivity(ImagesDetailActivity.this, LogInActivity.class);
                handled = false;
            } else {
                // The same AddCollectionEffect request is sent whether or not the item is already
                // collected; which way it went is worked out from IsHasData in the result
                // callbacks.
                Map<String, String> mapParamer = new HashMap<>();
                mapParamer.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
                mapParamer.put("effectid", ieffectid);
                collectionStatusPresenter.RequestAddCollect(NetUtils.getMapParamer("AddCollectionEffect", mapParamer));
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void CancleCollectProgress() {

    }

    @Override
    public void ResultCancleCollectSuccess(BaseResultInfo baseResultInfo) {

    }

    @Override
    public void ResultCancleCollectFailure(String failureStr) {

    }

    @Override
    public void AddCollectProgress() {
        progressDialog.show();
    }

    @Override
    public void ResultAddCollectSuccess(BaseResultInfo baseResultInfo) {
        progressDialog.dismiss();
        // The toast and icon follow the state before this call: 0 becomes 1 with the collected
        // icon, and 1 becomes 0 with the uncollected icon; with -1 or a null menu, nothing changes
        // beyond dismissing the dialog.
        if (menu != null) {
            if (IsHasData == 0) {
                IsHasData = 1;
                UtilsToast.getInstance(this).toast("添加收藏成功");
                menu.findItem(R.id.collect).setIcon(R.drawable.pic_collectt);
            } else if (IsHasData == 1) {
                IsHasData = 0;
                UtilsToast.getInstance(this).toast("取消收藏成功");
                menu.findItem(R.id.collect).setIcon(R.drawable.pic_collectf);
            }
        }
    }

    @Override
    public void ResultAddCollectFailure(String failureStr) {
        progressDialog.dismiss();
        // The failure toast is picked from the unchanged IsHasData, which tells adding apart from
        // cancelling; at -1 no toast is shown.
        if (IsHasData == 0)
            UtilsToast.getInstance(this).toast("添加收藏失败");
        else if (IsHasData == 1)
            UtilsToast.getInstance(this).toast("取消收藏失败");
    }

    @Override
    public void ResultIsCollectSuccess(BaseResultInfo baseResultInfo) {
        // ishasdata is parsed as an integer and stored as is, but only 0 and 1 change the icon;
        // for example "1" stores 1 and shows the collected icon.
        IsHasData = Integer.parseInt(baseResultInfo.getIshasdata());
        if (Integer.parseInt(baseResultInfo.getIshasdata()) == 0) {
            if (menu != null) {
                menu.findItem(R.id.collect).setIcon(R.drawable.pic_collectf);
            }
        } else if (Integer.parseInt(baseResultInfo.getIshasdata()) == 1) {
            if (menu != null) {
                menu.findItem(R.id.collect).setIcon(R.drawable.pic_collectt);
            }
        }
    }

    @Override
    public void ResultIsCollectFailure(String failureStr) {
        // Shows the presenter's failure text as given.
        UtilsToast.getInstance(this).toast(failureStr);
    }

    @Override
    public void onClick(View v) {
        // The sign-up bar passes the launcher's userid, which is empty if it was not supplied, to
        // SignUpActivity under its USEID key.
        switch (v.getId()) {
            case R.id.ll_tobaoMing:
                Bundle bundle = new Bundle();
                bundle.putString(SignUpActivity.USEID, userid);
                IntentUtils.ToActivity(ImagesDetailActivity.this, SignUpActivity.class, bundle);
                break;
        }
    }
}
