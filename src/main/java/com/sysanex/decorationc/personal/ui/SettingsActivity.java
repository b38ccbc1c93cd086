/*
 * Lets the user see and clear the cache size, switch the three message settings, and log out. Each
 * switch starts from the value stored under its own preference key and writes its new state back
 * under that key. On opening, the presenter is asked for the cache size. Clearing shows a progress
 * dialog that is only closed when the next cache size arrives. Logging out stops ChatService,
 * resets the chat login flag, logs out through the application and closes the screen.
 */
package com.sysanex.decorationc.personal.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.chat.ChatService;
import com.sysanex.decorationc.personal.presenter.SettingsPresenterImpl;
import com.sysanex.decorationc.personal.view.SettingsView;
import com.sysanex.decorationc.utils.SharedPreferencesUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;

/**
 * 设置: cache size and clearing, the message switches ChatService and the notifications read, and
 * log out.
 */
public class SettingsActivity extends BaseActivity implements SettingsView, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private SettingsPresenterImpl settingsPresenter;
    private ProgressDialog progressDialog;
    private RelativeLayout rl_clearCache;
    private TextView tv_cacheSize;
    private Switch sw_receiveMsg;
    private Switch sw_msgSound;
    private Switch sw_msgShock;
    private Button btn_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.settingsactivity_layout);
        setHeadTitle("设置");
        setLeftBack();
        // Nothing has to load before the screen can be shown; the cache size text is filled in
        // later by ResultCacheSize.
        loadSuccess();
        initializeView();
        // initializeView runs first because it creates the presenter used below and sets the
        // switches from preferences. The listeners are attached afterwards, so those setChecked
        // calls do not write the values straight back to preferences.
        initializeLisenter();
        settingsPresenter.RequestGetCacheSize();
    }

    private void initializeView() {
        progressDialog = Utils.ProgressDialog(this, "正在清除。。");
        settingsPresenter = new SettingsPresenterImpl(this);
        rl_clearCache = (RelativeLayout) findViewById(R.id.rl_clearCache);
        tv_cacheSize = (TextView) findViewById(R.id.tv_cacheSize);
        sw_receiveMsg = (Switch) findViewById(R.id.sw_receiveMsg);
        sw_msgSound = (Switch) findViewById(R.id.sw_msgSound);
        sw_msgShock = (Switch) findViewById(R.id.sw_msgShock);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        // The readers treat a missing switch as on.
        sw_receiveMsg.setChecked(isOn("sw_receiveMsg"));
        sw_msgSound.setChecked(isOn("sw_msgSound"));
        sw_msgShock.setChecked(isOn("sw_msgShock"));
        // The logout button exists only for a logged-in user; otherwise it is GONE and takes no
        // space.
        btn_logout.setVisibility(MyApplication.getInstance().isLogIn() ? View.VISIBLE : View.GONE);
    }

    private void initializeLisenter() {
        rl_clearCache.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        sw_receiveMsg.setOnCheckedChangeListener(this);
        sw_msgSound.setOnCheckedChangeListener(this);
        sw_msgShock.setOnCheckedChangeListener(this);
    }

    private boolean isOn(String key) {
        Boolean on = (Boolean) SharedPreferencesUtils.getParam(this, key, true);
        // A null result counts as on, the same as the default passed to getParam.
        return on == null || on;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // These keys are the same ones isOn reads in initializeView, so a change is picked up the
        // next time the screen opens.
        switch (buttonView.getId()) {
            case R.id.sw_receiveMsg:
                SharedPreferencesUtils.setParam(this, "sw_receiveMsg", isChecked);
                break;
            case R.id.sw_msgSound:
                SharedPreferencesUtils.setParam(this, "sw_msgSound", isChecked);
                break;
            case R.id.sw_msgShock:
                SharedPreferencesUtils.setParam(this, "sw_msgShock", isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clearCache:// 清除缓存
                settingsPresenter.RequestClearCache();
                break;
            case R.id.btn_logout:// 退出登录
                // Logout steps: stop the chat service, store false under its login-success key,
                // log out through the application, then exitApp. The toast uses this activity
                // before finish closes it.
                stopService(new Intent(this, ChatService.class));
                SharedPreferencesUtils.setParam(this, ChatService.ChatIsLogInSuccess, false);
                MyApplication.getInstance().logout(true, null);
                MyApplication.getInstance().exitApp();
                UtilsToast.getInstance(this).toast("已退出登录");
                finish();
                break;
        }
    }

    @Override
    public void ShowClearCacheProgress() {
        progressDialog.show();
    }

    @Override
    public void ResultCacheSize(String cacheSize) {
        // Also the end of a clearing: the model re-reads the size when it is done.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            UtilsToast.getInstance(this).toast("缓存已清除");
        }
        tv_cacheSize.setText(cacheSize);
    }
}
