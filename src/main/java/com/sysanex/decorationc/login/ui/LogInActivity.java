/*
 * Login screen that checks the name and password fields, sends a CustomerLogin request through
 * LogInPresenterImpl, and reacts to the result as its LogInView. The presenter calls
 * ShowSubmitProgress before the request, then ResultLogInSuccess or ResultLogInFailure, and both
 * results dismiss the dialog. On success, the user info is stored on MyApplication and stored chat
 * rows are set up on the io scheduler. The chat SDK login is then started and the activity
 * finishes. The forget link, the register link and the register menu item all open
 * ResetPwActivity, told apart by a type extra.
 */
package com.sysanex.decorationc.login.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.chat.ChatService;
import com.sysanex.decorationc.chat.utils.ChatUtils;
import com.sysanex.decorationc.login.presenter.LogInPresenterImpl;
import com.sysanex.decorationc.login.view.LogInView;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.resetpw.ui.ResetPwActivity;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.SharedPreferencesUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;

import helper.ChatInfoDaoHelper;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class LogInActivity extends BaseActivity implements View.OnClickListener , LogInView {

    /**
     * Created in initializeView with this activity as its view, so it must exist before any click
     * reaches onClick.
     */
    private LogInPresenterImpl loginpresenterimpl;
    /**
     * Built once in initializeView. ShowSubmitProgress shows it and both result callbacks dismiss
     * it.
     */
    private ProgressDialog progressDialog;

    private EditText et_login_name,et_login_password;
    private Button btn_login;
    private TextView tv_login_forget,tv_login_register;

    //是否需要自动登录
    private boolean autoLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.loginactivity_layout);
        setHeadTitle("登录");
        setLeftBack();
        // initializeView must run before initializeLisenter, because the listeners are attached to
        // the views that initializeView looks up.
        initializeView();
        initializeLisenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(autoLogin){
        }
    }

    private void initializeView(){
        progressDialog = Utils.ProgressDialog(this,"正在登陆。。");
        loginpresenterimpl = new LogInPresenterImpl(this);
        et_login_name = (EditText)findViewById(R.id.et_login_name);
        et_login_password = (EditText)findViewById(R.id.et_login_password);
        btn_login = (Button)findViewById(R.id.btn_login);
        tv_login_forget = (TextView)findViewById(R.id.tv_login_forget);
        tv_login_register = (TextView)findViewById(R.id.tv_login_register);
    }

    private void initializeLisenter(){
        btn_login.setOnClickListener(this);
        tv_login_forget.setOnClickListener(this);
        tv_login_register.setOnClickListener(this);
        et_login_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the user name, even a single character, empties the password field,
                // so the password must be typed again after the name changes.
                et_login_password.setText(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                // The name is checked first, so when both fields are empty only the user name
                // prompt is shown.
                if(StringUtils.isNullOrEmpty(et_login_name.getText().toString())){
                    UtilsToast.getInstance(this).toast("请输入用户名");
                }else if (StringUtils.isNullOrEmpty(et_login_password.getText().toString())){
                    UtilsToast.getInstance(this).toast("请输入密码");
                }else{
                    //登录请求
                    HashMap<String,String> map = new HashMap<>();
                    // The username and password entries go into a plain map. That map is passed
                    // with the action name CustomerLogin to NetUtils.getMapParamer, and the
                    // presenter sends its result.
                    map.put("username",et_login_name.getText().toString());
                    map.put("password",et_login_password.getText().toString());
                    loginpresenterimpl.RequestLogIn(NetUtils.getMapParamer("CustomerLogin",map));
                }
                break;
            case R.id.tv_login_forget:
            case R.id.tv_login_register:
                Bundle bundle = new Bundle();
                // The forget link opens ResetPwActivity with type 1; the register link and menu
                // item open it with type 0.
                bundle.putInt("type",v.getId() == R.id.tv_login_forget ? 1 : 0);
                IntentUtils.ToActivity(this,ResetPwActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void ShowSubmitProgress() {
        progressDialog.show();
    }

    @Override
    public void ResultLogInSuccess(UserInfo bean) {
        // Dismissed first, because the activity finishes at the end of this method.
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast("登陆成功");
        // Kept on the application object, which outlives this activity once finish runs.
        MyApplication.getInstance().setUserInfo(bean);
        // initializeStickMsg() is called twice: once for the null check and once for the
        // Observable that is subscribed. Work runs on the io scheduler; if the rows cannot be
        // stored, the error is printed and the login goes on.
        if (ChatInfoDaoHelper.getInstance().initializeStickMsg() != null){
            ChatInfoDaoHelper.getInstance().initializeStickMsg()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Actions.empty(), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
        // ChatUtils derives both the chat account name and the chat password from the same PassID.
        // finish follows at once and does not wait for the chat login callback.
        LoginIm(ChatUtils.getChatName(bean.getPassID()),ChatUtils.getChatPassWord(bean.getPassID()));
        finish();
    }

    @Override
    public void ResultLogInFailure(String errorStr) {
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast(errorStr);
    }

    /**
     * Logs in to the chat SDK and starts ChatService whatever the outcome. Before the service
     * starts, the ChatIsLogInSuccess preference is set to true or false to match the result.
     */
    public void LoginIm(String name,final String password){
        EMClient.getInstance().login(name,
                password,new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        SharedPreferencesUtils.setParam(LogInActivity.this,ChatService.ChatIsLogInSuccess,true);
                        // Groups and conversations are loaded only after a successful chat login,
                        // and before ChatService is started.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        startService(new Intent(LogInActivity.this,ChatService.class));
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        // A failed chat login does not undo the app login. The flag is stored as
                        // false and the service is still started.
                        SharedPreferencesUtils.setParam(LogInActivity.this,ChatService.ChatIsLogInSuccess,false);
                        startService(new Intent(LogInActivity.this,ChatService.class));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
    }

    public void register(View view) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.loginactivity_menu, menu);
        // The title of the single menu item is set in code to the register label.
        menu.findItem(R.id.menuid).setTitle("注册");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menuid) {
            Bundle bundle = new Bundle();
            // Type 0 is the same value the register link sends, so the menu item and the link open
            // ResetPwActivity the same way.
            bundle.putInt("type",0);
            IntentUtils.ToActivity(this,ResetPwActivity.class,bundle);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
