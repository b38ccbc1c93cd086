/*
 * Full-screen viewer for a chat image message. The message arrives as the "emmessage" Parcelable,
 * together with the on-screen position and size of the thumbnail it was opened from. onCreate
 * picks a source in this order: the local file if it exists, loaded through Glide; then a bitmap
 * in ImageCache keyed by the local path; then a placeholder while the chat SDK downloads the
 * remote image. The download goes into a temp file, which is renamed to the local path when it
 * succeeds. SmoothImageView animates in from the thumbnail rectangle. A back press animates it
 * out, and the transform listener finishes the activity only when that animation completes.
 */
package com.sysanex.decorationc.chat.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.ImageUtils;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.photopicker.widget.SmoothImageView;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.ImageCache;
import com.sysanex.decorationc.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImagesDetailActivity extends AppCompatActivity{
    /**
     * Extra keys for the source thumbnail's x, y, width and height. They are read with getInt, so
     * a missing key gives 0.
     */
    public static final String INTENT_IMAGE_X_TAG = "INTENT_IMAGE_X_TAG";
    public static final String INTENT_IMAGE_Y_TAG = "INTENT_IMAGE_Y_TAG";
    public static final String INTENT_IMAGE_W_TAG = "INTENT_IMAGE_W_TAG";
    public static final String INTENT_IMAGE_H_TAG = "INTENT_IMAGE_H_TAG";
    public static final String INTENT_IMAGE_URL_TAG = "INTENT_IMAGE_URL_TAG";

    private SmoothImageView photoview;
    private ProgressBar progressBar;
    private int mWidth,mHeight;
    private int mLocationX,mLocationY;
    private GlideUtils glideUtils;
    private EMMessage emmessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatimagesdetailactivity_layout);
        // On API 21 and above the status bar is made translucent and transparent so the image can
        // fill the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }

        // Extras must be present and must include "emmessage"; the body is cast to
        // EMImageMessageBody, so the message must be an image message.
        Bundle extras=getIntent().getExtras();
        mLocationX=extras.getInt(INTENT_IMAGE_X_TAG);
        mLocationY=extras.getInt(INTENT_IMAGE_Y_TAG);
        mWidth=extras.getInt(INTENT_IMAGE_W_TAG);
        mHeight=extras.getInt(INTENT_IMAGE_H_TAG);
        emmessage=extras.getParcelable("emmessage");

        initializeView();
        initializeLisenter();
        EMImageMessageBody imageBody=(EMImageMessageBody)emmessage.getBody();

        // Whether the local file exists decides between loading from disk and falling back to the
        // memory cache or a download.
        File file= new File(imageBody.getLocalUrl());
        //判断本地缓存图片是否存在
        if(file.exists()){
            initializeDataLocal(imageBody);

         }else{
              //判断内存缓存是否存在，如若存在直接显示
            Bitmap bitmap=ImageCache.getInstance().get(imageBody.getLocalUrl());

            if(bitmap!=null){
               photoview.setImageBitmap(bitmap);
            }else{
                // The placeholder animates in from the thumbnail and stays under a progress bar
                // until downloadImage's callback replaces it.
                photoview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
                photoview.transformIn();
                progressBar.setVisibility(View.VISIBLE);
                photoview.setImageResource(R.drawable.default_pic);
                //从服务器下载图片
                 initializeDataServer(imageBody);

            }

         }
    }
    private void initializeView(){
        glideUtils=GlideUtils.getInstance();
        photoview=(SmoothImageView)findViewById(R.id.photoview);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);

    }
    private void initializeLisenter(){
        photoview.setOnTransformListener(new SmoothImageView.TransformListener() {
            @Override
            public void onTransformComplete(int mode) {
                // Finish only when the transform out completes; other modes leave the screen open.
                if (mode == SmoothImageView.STATE_TRANSFORM_OUT) {
                    ImagesDetailActivity.this.finish();
                }
            }
        });

    }

    private void initializeDataServer(EMImageMessageBody imageBody){

        // The share-secret header is added only when the body carries a non-empty secret.
        String secret =imageBody.getSecret();
        String localPath = imageBody.getLocalUrl();
        String remoteUrl =imageBody.getRemoteUrl();
        Map<String, String> maps = new HashMap<String, String>();
        if (!TextUtils.isEmpty(secret)) {
            maps.put("share-secret", secret);
        }
        downloadImage(remoteUrl, maps, localPath);

    }
    private void initializeDataLocal(EMImageMessageBody imageBody){

        photoview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
        photoview.transformIn();
        if(!StringUtils.isNullOrEmpty(imageBody.getLocalUrl())){
            Uri uri = Uri.fromFile(new File(imageBody.getLocalUrl()));

            // SIZE_ORIGINAL asks Glide for the full-resolution bitmap; a failed load shows the
            // error drawable.
            glideUtils.displayImage(ImagesDetailActivity.this, uri, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    photoview.setImageResource(R.drawable.default_picerror);
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    photoview.setImageBitmap(resource);
                }


            });

        }

    }




    /**
     * Downloads the image to a temp file, then moves it to localFilePath and shows it.
     *
     * @param remoteFilePath
     * @param headers
     *            share-secret header, if any
     * @param localFilePath
     */
    private void downloadImage(String remoteFilePath, Map<String, String> headers,
                               final String localFilePath) {
        final File localFile=new File(localFilePath);
        // For example, a local path of "/sdcard/chat/a.jpg" gives "/sdcard/chat/temp_a.jpg".
        // Because the download goes to the temp file, the file.exists() check in onCreate only
        // sees the local path once the rename has happened.
        final String tempPath = localFile.getParent() + "/" + "temp_" + localFile.getName();
        EMCallBack callback = new EMCallBack() {
            @Override
            public void onSuccess() {
                // View updates are posted with runOnUiThread because the views must be changed on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Moving the finished file to localFilePath makes later opens take the
                        // local-file branch.
                        new File(tempPath).renameTo(new File(localFilePath));

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;
                        int height = metrics.heightPixels;
                        progressBar.setVisibility(View.GONE);
                        // The image is decoded scaled to the screen's pixel size instead of its
                        // full size.
                        Bitmap bitmap= ImageUtils.decodeScaleImage(localFilePath,width,height);
                        photoview.setImageBitmap(bitmap);

                        if (ImagesDetailActivity.this.isFinishing()) {

                        }

                    }
                });

            }

            @Override
            public void onError(int error, String msg) {
                // A failed download deletes any partial temp file, so a retry starts from scratch.
                File file = new File(tempPath);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        photoview.setImageResource(R.drawable.default_picerror);

                    }
                });
            }

            @Override
            public void onProgress(final int progress, String status) {

            }

        };

        // Starts the SDK download into tempPath; the callback above handles the success, error and
        // progress results.
        EMClient.getInstance().chatManager().downloadFile(remoteFilePath, tempPath, headers, callback);
    }
    @Override
    public void onBackPressed() {
        // Back plays the exit animation instead of finishing; finish happens in the transform
        // listener once STATE_TRANSFORM_OUT completes.
        photoview.transformOut();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // When the activity is finishing, the default window transition is turned off because
        // SmoothImageView has already animated the exit.
        if(isFinishing()){
            overridePendingTransition(0, 0);
        }

    }

}
