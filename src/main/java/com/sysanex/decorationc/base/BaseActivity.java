/*
 * Gives subclasses a shared frame: a toolbar with its own title view, a content area holding the
 * subclass layout, a progress bar and a prompt area. A subclass calls setView in onCreate and then
 * switches between loading, loaded, empty and failed states. The title, back and state methods do
 * nothing until setView has run. Each activity is registered with ActivityManager on create, and
 * if LocaLisenter was used, location updates are stopped on destroy.
 */
package com.sysanex.decorationc.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.service.LocationService;
import com.sysanex.decorationc.utils.ActivityManager;

import butterknife.ButterKnife;

/**
 * 基础Activity：标题栏（标题 + 返回）、内容区和加载状态（加载中 / 无数据 / 失败重试）。
 * 子类用 setView 放入自己的布局，菜单显示在标题栏上。
 */
public class BaseActivity extends AppCompatActivity {

    private Toolbar base_toolbar;
    private TextView base_title;
    private FrameLayout base_content;
    private View contentView;
    private ProgressBar base_progress;
    private LinearLayout base_prompt;
    private TextView base_prompt_text;

    /**
     * True only between loadSuccess and the next call to loadStart, loadNoData or either
     * loadFailure.
     */
    private boolean isLoadSuccess = false;

    /**
     * Set only by LocaLisenter; onDestroy takes a non-null value as the sign that location must be
     * stopped.
     */
    private LocationService locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
    }

    /**
     * 把子类布局放入基础布局的内容区，然后绑定 ButterKnife 的 @BindView。
     */
    public void setView(int layoutResID) {
        // super.setContentView replaces the whole window content, so a second setView call drops
        // the first subclass layout.
        super.setContentView(R.layout.baseactivity_layout);
        base_toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        base_title = (TextView) findViewById(R.id.base_title);
        base_content = (FrameLayout) findViewById(R.id.base_content);
        base_progress = (ProgressBar) findViewById(R.id.base_progress);
        base_prompt = (LinearLayout) findViewById(R.id.base_prompt);
        base_prompt_text = (TextView) findViewById(R.id.base_prompt_text);

        setSupportActionBar(base_toolbar);
        // The toolbar's built-in title is hidden because setHeadTitle writes to base_title
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Inflating against base_content without attaching gives the view that parent's layout
        // params. Adding it at index 0 puts it first among base_content's children, so later
        // children draw above it.
        contentView = LayoutInflater.from(this).inflate(layoutResID, base_content, false);
        base_content.addView(contentView, 0);
        // Binding must come after the subclass layout is attached, or the subclass's @BindView
        // fields would not find their views.
        ButterKnife.bind(this);
    }

    public void setHeadTitle(String title) {
        if (base_title != null) {
            base_title.setText(title);
        }
    }

    public void setLeftBack() {
        if (base_toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            base_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void loadStart() {
        isLoadSuccess = false;
        showState(View.GONE, View.VISIBLE, View.GONE);
    }

    public void loadSuccess() {
        isLoadSuccess = true;
        if (base_prompt != null) {
            // Clears any retry listener left by loadFailure(listener), so the prompt stops
            // reacting to taps once content has loaded.
            base_prompt.setOnClickListener(null);
            base_prompt.setClickable(false);
        }
        showState(View.VISIBLE, View.GONE, View.GONE);
    }

    public void loadNoData() {
        isLoadSuccess = false;
        if (base_prompt_text != null) {
            base_prompt_text.setText(R.string.noneData);
        }
        showState(View.GONE, View.GONE, View.VISIBLE);
    }

    public void loadFailure() {
        isLoadSuccess = false;
        if (base_prompt_text != null) {
            base_prompt_text.setText(R.string.loadFailure);
        }
        showState(View.GONE, View.GONE, View.VISIBLE);
    }

    /**
     * 先走 loadFailure()（子类可重写），再让提示区点击重试。
     */
    public void loadFailure(View.OnClickListener lisenter) {
        loadFailure();
        if (base_prompt != null) {
            // Replaces the failure text that loadFailure() just set with the retry prompt.
            base_prompt_text.setText(R.string.baseAgain);
            base_prompt.setOnClickListener(lisenter);
        }
    }

    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }

    private void showState(int content, int progress, int prompt) {
        // Before setView there is nothing to show, so state calls are ignored instead of failing.
        if (contentView == null) {
            return;
        }
        contentView.setVisibility(content);
        base_progress.setVisibility(progress);
        base_prompt.setVisibility(prompt);
    }

    /**
     * 开始定位，结果回调给 lisenter；页面销毁时停止定位。
     */
    public void LocaLisenter(LocationService.BLocationListener lisenter) {
        // The service instance belongs to the application object, so this activity only attaches
        // its own listener and starts it.
        locationService = MyApplication.getInstance().locationService;
        locationService.setLocationListener(lisenter);
        locationService.registerListener();
        locationService.startLocation();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and location stopped before super.onDestroy. The field is
        // nulled so a second pass does nothing.
        if (locationService != null) {
            locationService.unregisterListener();
            locationService.stopLocation();
            locationService = null;
        }
        super.onDestroy();
    }
}
