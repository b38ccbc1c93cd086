/*
 * Shows a swipeable, full-screen gallery of remote images together with a favourite toggle, a
 * share action and an optional sign-up entry. onCreate reads every extra first, then builds the
 * views, fills them, and attaches listeners. The favourite icon depends on shared state across
 * three places: the stored options menu, IsHasData, and the presenter callbacks. Each onStart asks
 * the presenter whether the item is already a favourite. The collect menu item sends one request
 * that is read as either an add or a remove, depending on IsHasData.
 */
package com.sysanex.decorationc.photopicker;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ShareInfo;
import com.sysanex.decorationc.dcrcase.presenter.CollectionStatusPresenterImpl;
import com.sysanex.decorationc.dcrcase.view.CollectionStatusView;
import com.sysanex.decorationc.login.ui.LogInActivity;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.photopicker.adapter.ImagesDetailVpAdapter;
import com.sysanex.decorationc.signup.ui.SignUpActivity;
import com.sysanex.decorationc.utils.ActivityManager;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ImagesDetailActivityNew extends AppCompatActivity implements View.OnClickListener, CollectionStatusView {

    public static final String INTENT_IMAGE_LIST = "INTENT_IMAGE_LIST";
    public static final String INTENT_IMAGE_CURRENTPOSITION = "INTENT_IMAGE_CURRENTPOSITION";
    public static final String INTENT_IMAGE_ISHASSHARE = "INTENT_IMAGE_ISHASSHARE";
    public static final String INTENT_IMAGE_ISHASMIAOSHU = "INTENT_IMAGE_ISHASMIAOSHU";
    public static final String INTENT_IMAGE_ISHASBAOMING = "INTENT_IMAGE_ISHASBAOMING";
    /**
     * Favourite state as reported by the server: -1 until the status callback arrives, then 0 (not
     * a favourite) or 1 (a favourite). ResultAddCollectSuccess flips it between 0 and 1, and both
     * add-result callbacks use it to pick their toast.
     */
    private int IsHasData=-1;
    /**
     * 传递效果图 id
     */
    public static final String EXTRA_IEffectID = "ieffectid";
    /**
     * 传递效果图 分享链接
     */
    public static final String EXTRA_SHAREURL = "shareurl";
    /**
     * 传递效果图 描述内容
     */
    public static final String EXTRA_PICDESCRIPTION = "picdescription";
    /**
     * 传递效果图 分享内容
     */
    public static final String EXTRA_SHARECONTENT = "sharecontent";
    /**
     * 传递效果图 分享中的图片链接
     */
    public static final String EXTRA_SHAREIMAGEURL = "shareimageurl";
    /**
     * 传递userid    室内报名的时候的userid
     */
    public static final String EXTRA_USERID = "userid";


    private ArrayList<String> intent_image_list;
    private int position;
    private ImagesDetailVpAdapter imagesdetailvpadapter;
    private boolean ishasshare;
    private boolean ishasmiaoshu;
    private boolean ishasbaoming;

    private Toolbar mToolbar;
    private ViewPager vp_imageDetail;
    private LinearLayout ll_bottom;
    private TextView tv_describe;
    private TextView tv_current;
    private TextView tv_total;
    private LinearLayout ll_tobaoMing;

    private String ieffectid;
    private String shareurl;
    private String picdescription = "";
    private String sharecontent = "";
    private String shareimageurl = "";
    private String userid = "";
    private ShareDialog shareDialog;

    private CollectionStatusPresenterImpl collectionStatusPresenter;

    /**
     * Captured in onCreateOptionsMenu so that the presenter callbacks, which can arrive later, can
     * swap the collect icon. It is null until the menu has been created, and every icon update
     * checks for that.
     */
    private Menu menu;
    private ProgressDialog progressDialog;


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
        setContentView(R.layout.imagesdetailactivitynew_layout);

        // The intent must carry these extras, including a non-null image list, because
        // initializeData and the page listener call size() on the list.
        Bundle mExtras = getIntent().getExtras();
        ieffectid = mExtras.getString(EXTRA_IEffectID);
        shareurl = mExtras.getString(EXTRA_SHAREURL);
        picdescription = mExtras.getString(EXTRA_PICDESCRIPTION);
        sharecontent = mExtras.getString(EXTRA_SHARECONTENT);
        shareimageurl = mExtras.getString(EXTRA_SHAREIMAGEURL);
        userid = mExtras.getString(EXTRA_USERID);

        intent_image_list = mExtras.getStringArrayList(INTENT_IMAGE_LIST);
        // Zero-based index of the image to open first. It seeds both the pager and the counter
        // text.
        position = mExtras.getInt(INTENT_IMAGE_CURRENTPOSITION);
        ishasshare = mExtras.getBoolean(INTENT_IMAGE_ISHASSHARE, false);
        ishasmiaoshu = mExtras.getBoolean(INTENT_IMAGE_ISHASMIAOSHU, false);
        ishasbaoming = mExtras.getBoolean(INTENT_IMAGE_ISHASBAOMING, false);
        initializeView();
        initializeData();
        initializeLisenter();
    }



    private void initializeView() {
        // The dialog is created here but only shown from AddCollectProgress, and it is dismissed
        // by both add-result callbacks.
        progressDialog=Utils.ProgressDialog(this,"正在提交。。");
        collectionStatusPresenter=new CollectionStatusPresenterImpl(this);
        shareDialog = new ShareDialog(this);
        imagesdetailvpadapter = new ImagesDetailVpAdapter(getSupportFragmentManager(), intent_image_list);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        vp_imageDetail = (ViewPager) findViewById(R.id.vp_imageDetail);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_current = (TextView) findViewById(R.id.tv_current);
        tv_total = (TextView) findViewById(R.id.tv_total);
        ll_tobaoMing = (LinearLayout) findViewById(R.id.ll_tobaoMing);

        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Making the toolbar background fully transparent keeps the images visible behind it,
            // matching the translucent status bar set in onCreate.
            mToolbar.getBackground().setAlpha(0);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }

    private void initializeData() {
        // The sign-up row appears only when the launching screen asked for it. Otherwise it is
        // removed from layout entirely.
        if (ishasbaoming) {
            ll_tobaoMing.setVisibility(View.VISIBLE);
        } else {
            ll_tobaoMing.setVisibility(View.GONE);
        }
        if (ishasmiaoshu) {
            tv_describe.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullOrEmpty(picdescription)) {
                tv_describe.setText(picdescription);
            }
        } else {
            // INVISIBLE rather than GONE keeps the description's space in the bottom bar, so the
            // layout does not shift when there is no text.
            tv_describe.setVisibility(View.INVISIBLE);
        }

        // The counter is one-based. For example, an opening position of 2 shows "3" out of the
        // total formatted into R.string.Pages.
        tv_current.setText(String.valueOf(position + 1));
        tv_total.setText(getResources().getString(R.string.Pages, intent_image_list.size()));
        vp_imageDetail.setAdapter(imagesdetailvpadapter);
        // Jumping to the starting page only after setAdapter is required; before an adapter is
        // set, the pager has no pages to select.
        vp_imageDetail.setCurrentItem(position);
    }

    private void initializeLisenter() {
        ll_tobaoMing.setOnClickListener(this);
        vp_imageDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Updates the counter on every swipe. Swiping to index 4 shows "5".
                tv_current.setText(String.valueOf(position + 1));
                tv_total.setText(getResources().getString(R.string.Pages, intent_image_list.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so returning from the login screen re-queries
        // the favourite status and refreshes the icon. The login check and the request are issued
        // on a separate thread.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                // When the user is not logged in, no status query is made and IsHasData stays -1,
                // so a later add-result success changes neither the state nor the icon.
                if (MyApplication.getInstance().isLogIn()){
                    HashMap<String,String> map=new HashMap<>();
                    map.put("effectid",ieffectid);
                    map.put("customerid",MyApplication.getInstance().getUserInfo().getCustomerID());
                    collectionStatusPresenter.RequestIsCollect(NetUtils.getMapParamer("IsHasCollectionEffect",map));
                }
            }
        });
        thread.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tobaoMing:
                Bundle bundle = new Bundle();
                bundle.putString(SignUpActivity.USEID,userid);
                // The user id passed in by the caller is forwarded to the sign-up screen under the
                // key that screen defines.
                IntentUtils.ToActivity(this, SignUpActivity.class,bundle);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu=menu;
        getMenuInflater().inflate(R.menu.__picker_menu_preview, menu);
        // The shared preview menu includes a delete action, which this gallery hides.
        menu.findItem(R.id.delete).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.delete) {


        } else if (item.getItemId() == R.id.share) {
            // The share payload is built from the extras captured in onCreate. imageId 0 leaves
            // the remote shareimageurl as the picture source.
            ShareInfo shareinfo = new ShareInfo();
            shareinfo.shareUrl = shareurl;
            shareinfo.title = "示例家居";
            shareinfo.content = sharecontent;
            shareinfo.imageId = 0;
            shareinfo.imageUrl = shareimageurl;
            shareDialog.setShareInfo(shareinfo);
            shareDialog.show();
        }else if (item.getItemId() == R.id.collect){
            // The same AddCollectionEffect request is sent whether the item is currently a
            // favourite or not. The result callback decides whether it counted as an add or a
            // removal, based on IsHasData.
            if (MyApplication.getInstance().isLogIn()){
                HashMap<String,String> map=new HashMap<>();
                map.put("customerid",MyApplication.getInstance().getUserInfo().getCustomerID());
                map.put("effectid",ieffectid);
                collectionStatusPresenter.RequestAddCollect(NetUtils.getMapParamer("AddCollectionEffect",map));

            }else {
                IntentUtils.ToActivity(this, LogInActivity.class);
                // Returning false after redirecting to login reports the item as not handled.
                // Every other branch returns the handled flag.
                return false;
            }
        }else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void CancleCollectProgress() {

    }

    @Override
    public void ResultCancleCollectSuccess(BaseResultInfo info) {

    }

    @Override
    public void ResultCancleCollectFailure(String failureStr) {

    }

    @Override
    public void AddCollectProgress() {
        progressDialog.show();
    }

    @Override
    public void ResultAddCollectSuccess(BaseResultInfo info) {
        progressDialog.dismiss();
        if (menu!=null){
            // With IsHasData at 0 the request acted as an add, so the state becomes 1 and the
            // filled icon is shown. At 1 it acted as a removal, giving 0 and the outline icon. At
            // -1 only the dialog is dismissed.
            if (IsHasData==0){
                IsHasData=1;
                UtilsToast.getInstance(this).toast("添加收藏成功");
                menu.findItem(R.id.collect).setIcon(R.drawable.pic_collectt);
            }else if (IsHasData==1){
                IsHasData=0;
                UtilsToast.getInstance(this).toast("取消收藏成功");
                menu.findItem(R.id.collect).setIcon(R.drawable.pic_collectf);
            }
        }
    }

    @Override
    public void ResultAddCollectFailure(String failureStr) {
        progressDialog.dismiss();
        // The failure toast mirrors the success branch: at 0 it reports a failed add, at 1 a
        // failed removal, and at -1 it shows nothing.
        if (IsHasData==0){
            UtilsToast.getInstance(this).toast("添加收藏失败");
        }else if (IsHasData==1){
            UtilsToast.getInstance(this).toast("取消收藏失败");
        }
    }

    @Override
    public void ResultIsCollectSuccess(BaseResultInfo info) {
        // The server value is stored as the new state before the icon is picked. A value other
        // than 0 or 1 is stored but leaves the icon unchanged.
        IsHasData=Integer.parseInt(info.getIshasdata());
        if (Integer.parseInt(info.getIshasdata())==0){
            if (menu!=null){
                menu.findItem(R.id.collect).setIcon(R.drawable.pic_collectf);
            }
        }else if (Integer.parseInt(info.getIshasdata())==1){
            if (menu!=null){
                menu.findItem(R.id.collect).setIcon(R.drawable.pic_collectt);
            }
        }
    }

    @Override
    public void ResultIsCollectFailure(String failureStr) {
        UtilsToast.getInstance(this).toast(failureStr);
    }
}
