/*
 * Previews a list of local images with an animated zoom from the tapped thumbnail's on-screen
 * bounds into full screen, and back. onCreate reads the image list, the start index, and the
 * bounds, which come either from a per-image list or from a single parcel. initializeData starts
 * the overlay's transform-in and fills the pager. The pager's page listener keeps the overlay's
 * bitmap and origin matched to the current page, so the transform-out returns to the right
 * thumbnail.
 */
package com.sysanex.decorationc.photopicker;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.photopicker.entity.ImagesPlugin;
import com.sysanex.decorationc.photopicker.widget.SmoothImageView;
import com.sysanex.decorationc.utils.ActivityManager;
import com.sysanex.decorationc.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Local image preview built around a SmoothImageView overlay that transforms from bounds carried
 * in ImagesPlugin. The pager becomes visible on STATE_TRANSFORM_IN, and the activity finishes on
 * STATE_TRANSFORM_OUT.
 */
public class LocalImagesDetailActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String INTENT_IMAGE_LIST = "INTENT_IMAGE_LIST";
    public static final String INTENT_IMAGE_CURRENTPOSITION = "INTENT_IMAGE_CURRENTPOSITION";
    public static final String INTENT_IMAGE_PLUGIN="INTENT_IMAGE_PLUGIN";
    public static final String INTENT_IMAGE_PLUGINONCE="INTENT_IMAGE_PLUGINONCE";

    /**
     * Per-image thumbnail bounds, indexed like intent_image_list. This is null when the caller
     * sent a single ImagesPlugin instead.
     */
    private ArrayList<String> intent_image_list;
    private ArrayList<ImagesPlugin> listLocation;
    private int position;
    private GlideUtils glideUtils;

    private Toolbar mToolbar;
    private SmoothImageView smoothImageview;
    private ViewPager vp_imageDetail;
    private TextView tv_current;
    private TextView tv_total;
    private LinearLayout ll_tobaoMing;


    /**
     * Size and screen position of the source thumbnail, handed to setOriginalInfo. All four stay 0
     * when no ImagesPlugin was supplied. Width and height are set only once here, while the
     * location is updated on each page change.
     */
    private int mHeight;
    private int mWidth;
    private int mLocationX;
    private int mLocationY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }
        setContentView(R.layout.imagesdetailactivity_layout);

        Bundle mExtras = getIntent().getExtras();
        intent_image_list = mExtras.getStringArrayList(INTENT_IMAGE_LIST);
        position = mExtras.getInt(INTENT_IMAGE_CURRENTPOSITION);
        listLocation = mExtras.getParcelableArrayList(INTENT_IMAGE_PLUGIN);
        ImagesPlugin imagesPlugin=null;
        if (listLocation!=null){
            // The starting position must be a valid index into listLocation, or get() throws.
            // Bounds are taken for the opening image only.
            imagesPlugin = listLocation.get(position);
        }else {
             imagesPlugin=mExtras.getParcelable(INTENT_IMAGE_PLUGINONCE);
        }

        if (imagesPlugin!=null) {
            mHeight = imagesPlugin.getHeight();
            mWidth = imagesPlugin.getWidth();

            mLocationX = imagesPlugin.getLocationx();
            mLocationY = imagesPlugin.getLocationy();
        }
        initializeView();
        initializeData();
        initializeLisenter();
    }




    @Override
    protected void onStart() {
        super.onStart();
    }


    private void initializeView() {
        glideUtils = GlideUtils.getInstance();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        smoothImageview = (SmoothImageView) findViewById(R.id.smoothImageview);
        vp_imageDetail = (ViewPager) findViewById(R.id.vp_imageDetail);
        tv_current = (TextView) findViewById(R.id.tv_current);
        tv_total = (TextView) findViewById(R.id.tv_total);
        ll_tobaoMing=(LinearLayout) findViewById(R.id.ll_tobaoMing);
        // The sign-up row from the shared layout is not used in this preview and is removed from
        // layout.
        ll_tobaoMing.setVisibility(View.GONE);



        if (mToolbar != null) {
            mToolbar.setTitle("");
            mToolbar.getBackground().setAlpha(0);
            setSupportActionBar(mToolbar);
            if (getSupportActionBar()!=null){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }

        }

    }

    private void initializeData() {
        // The counter starts at "1". For any other starting index, setCurrentItem at the end of
        // this method fires onPageSelected, which corrects it. For example, starting at index 3
        // ends up showing "4".
        tv_current.setText(String.valueOf(1));
        tv_total.setText(getString(R.string.totalNum, intent_image_list.size()));

        // Origin bounds must be set before transformIn, because the zoom starts from them. With
        // all-zero bounds it starts from a zero-sized rectangle at the top-left corner.
        smoothImageview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
        smoothImageview.transformIn();

        // The overlay gets the full-size bitmap of the opening image. A failed load shows the
        // error drawable so the zoom still has something to animate.
        glideUtils.displayImage(this, intent_image_list.get(position), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new SimpleTarget<Bitmap>() {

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
        });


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
            public Object instantiateItem(ViewGroup container, final int position) {

                // Every page inflates its own view with its own SmoothImageView, separate from the
                // overlay used for transitions. Each image is loaded at original size into the
                // page being created.
                View view = LayoutInflater.from(LocalImagesDetailActivity.this).inflate(R.layout.imagesdetailactivityvp_layout, null);
                final SmoothImageView photoview = (SmoothImageView) view.findViewById(R.id.photoview);
                glideUtils.displayImage(LocalImagesDetailActivity.this, intent_image_list.get(position), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new SimpleTarget<Bitmap>() {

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
                // The inflated view is attached to the container and returned as the page key.
                // This is what lets isViewFromObject compare by identity and destroyItem remove
                // it.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        vp_imageDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_current.setText(String.valueOf(position + 1));
                // The overlay is reloaded with the newly selected image so that, on back, the
                // transform-out animates the picture the user is looking at rather than the first
                // one.
                glideUtils.displayImage(LocalImagesDetailActivity.this, intent_image_list.get(position), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new SimpleTarget<Bitmap>() {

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
                });
                tv_total.setText(getString(R.string.totalNum, intent_image_list.size()));
                // New origin bounds are applied only when a per-image list exists and covers this
                // index. Otherwise the overlay keeps returning to the last known location. Width
                // and height are not refreshed.
                if (listLocation!=null) {
                    if (position < listLocation.size()) {
                        mLocationX = listLocation.get(position).getLocationx();
                        mLocationY = listLocation.get(position).getLocationy();
                        smoothImageview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page listener is added before this jump, so a starting index other than 0 fires
        // onPageSelected. That call sets the counter, reloads the overlay image and applies that
        // page's bounds.
        vp_imageDetail.setCurrentItem(position);
    }


    private void initializeLisenter(){
        smoothImageview.setOnTransformListener(new SmoothImageView.TransformListener() {
            @Override
            public void onTransformComplete(int mode) {
                // Finishing waits for the transform out. The transform in is where the pager
                // appears over the overlay.
                if (mode==SmoothImageView.STATE_TRANSFORM_OUT){
                    finish();
                }else if (mode==SmoothImageView.STATE_TRANSFORM_IN){
                    vp_imageDetail.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the overlay is treated the same as back and starts the transform-out.
        smoothImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never calls super. It hides the pager to expose the overlay, and finish() happens
        // only from the transform-out callback.
        vp_imageDetail.setVisibility(View.GONE);
        smoothImageview.transformOut();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // When the activity is finishing, the default window exit animation is switched off, so
        // the transform-out is the only visible transition.
        if (this.isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }
}
