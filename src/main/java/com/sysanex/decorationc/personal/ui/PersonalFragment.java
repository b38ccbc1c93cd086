/*
 * Builds the personal-centre tab: a header with avatar and name, plus rows that open orders,
 * favourites, messages, settings, about and an update check. The view is inflated once and reused
 * when the view is created again. Each onResume refreshes the version text and the user header
 * and, for a logged-in user, the unread message count, which DataBaseAsyncTask reads off the main
 * thread. While the user is logged in and the fragment is resumed, it is registered on EventBus,
 * so a refresh event recounts unread messages; onPause unregisters it.
 */
package com.sysanex.decorationc.personal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.chat.ui.ChatListActivity;
import com.sysanex.decorationc.login.ui.LogInActivity;
import com.sysanex.decorationc.order.ui.MyOrderActivity;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.CircleImageView;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import de.greenrobot.event.EventBus;

import helper.ChatInfoDaoHelper;

public class PersonalFragment extends Fragment implements View.OnClickListener {
    /**
     * Layout kept between onCreateView calls, so views and listeners are set up once per fragment
     * instance.
     */
    private View rootView;
    private GlideUtils glideUtils;
    private CircleImageView ci_headportrait;
    private TextView tv_name;
    private RelativeLayout rl_myOrder;
    private RelativeLayout rl_collect;
    private RelativeLayout rl_message;
    private TextView tv_msgCount;
    private RelativeLayout rl_setting;
    private RelativeLayout rl_about;
    private RelativeLayout rl_upload;
    private TextView tv_VERSION_NAME;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and wires the views; later calls reuse the same tree.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.personalfragment_layout,container,false);
            initializeView(rootView);
            initializeLisenter();
        }

        // A reused view may still be attached to its old parent. It must be detached before it is
        // returned, because a view can have only one parent and adding it to the new container
        // would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the header reflects a login, logout or profile edit made on
        // another screen.
        initializeData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in initializeData, which happens only when logged in.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the update listener that the check-update row registers.
        PgyUpdateManager.unregister();
    }

    private void initializeView(View view){
        glideUtils = GlideUtils.getInstance();
        ci_headportrait = (CircleImageView) view.findViewById(R.id.ci_headportrait);
        tv_name         = (TextView) view.findViewById(R.id.tv_name);
        rl_myOrder      = (RelativeLayout) view.findViewById(R.id.rl_myOrder);
        rl_collect      = (RelativeLayout) view.findViewById(R.id.rl_collect);
        rl_message      = (RelativeLayout) view.findViewById(R.id.rl_message);
        tv_msgCount     = (TextView) view.findViewById(R.id.tv_msgCount);
        rl_setting      = (RelativeLayout) view.findViewById(R.id.rl_setting);
        rl_about        = (RelativeLayout) view.findViewById(R.id.rl_about);
        rl_upload       = (RelativeLayout) view.findViewById(R.id.rl_upload);
        tv_VERSION_NAME = (TextView) view.findViewById(R.id.tv_VERSION_NAME);
    }

    private void initializeLisenter(){
        ci_headportrait.setOnClickListener(this);
        rl_message     .setOnClickListener(this);
        rl_setting     .setOnClickListener(this);
        rl_myOrder     .setOnClickListener(this);
        rl_collect     .setOnClickListener(this);
        rl_about       .setOnClickListener(this);
        rl_upload      .setOnClickListener(this);
    }

    private void initializeData(){
        tv_VERSION_NAME.setText(getResources().getString(R.string.currentVersion,"2.0.0"));
        if (MyApplication.getInstance().isLogIn()){
            // Registering here and unregistering in onPause limits event delivery to the time the
            // fragment is resumed and the user is logged in.
            EventBus.getDefault().register(this);
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            // Shows the real name, falling back to the pass name when the real name is null or
            // empty.
            tv_name.setText(StringUtils.isNullOrEmpty(userInfo.getTrueName()) ? userInfo.getPassName() : userInfo.getTrueName() );
            if (!StringUtils.isNullOrEmpty(userInfo.getPassLogo())){
                Glide.with(this).load(userInfo.getPassLogo()).into(ci_headportrait);
            }else {
                ci_headportrait.setImageResource(R.drawable.agent_default);
            }
            // A new task is created each time because an AsyncTask instance can be executed only
            // once.
            new DataBaseAsyncTask().execute();
        }else {
            // When logged out, the badge is removed from the layout and the sign-in prompt and
            // default avatar are shown.
            tv_msgCount.setVisibility(View.GONE);
            tv_name.setText(getString(R.string.djdl));
            ci_headportrait.setImageResource(R.drawable.agent_default);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ci_headportrait:// 个人资料
                // An avatar tap opens profile editing when logged in; otherwise it opens the login
                // screen.
                if (MyApplication.getInstance().isLogIn()){
                    IntentUtils.ToActivity(getActivity(), UpdatePersonalActivity.class);
                }else {
                    IntentUtils.ToActivity(getActivity(),LogInActivity.class);
                }
                break;

            case R.id.rl_myOrder:// 我的订单
                // Orders, favourites and messages all require a login; without one they show a
                // toast instead of opening the screen.
                if (MyApplication.getInstance().isLogIn()){
                    IntentUtils.ToActivity(getActivity(),MyOrderActivity.class);
                }else {
                    UtilsToast.getInstance(getActivity()).toast(getString(R.string.zcdl));
                }
                break;

            case R.id.rl_collect:// 我的收藏
                if (MyApplication.getInstance().isLogIn()){
                    IntentUtils.ToActivity(getActivity(),MyCollectActivity.class);
                }else {
                    UtilsToast.getInstance(getActivity()).toast(getString(R.string.zcdl));
                }
                break;

            case R.id.rl_message:// 我的消息
                if (MyApplication.getInstance().isLogIn()){
                    IntentUtils.ToActivity(getActivity(),ChatListActivity.class);
                }else {
                    UtilsToast.getInstance(getActivity()).toast(getString(R.string.zcdl));
                }
                break;

            case R.id.rl_setting:// 设置
                // Settings and about open without a login check.
                IntentUtils.ToActivity(getActivity(), SettingsActivity.class);
                break;

            case R.id.rl_upload:// 检查更新
                // The listener reports whether a newer build is available; this registration is
                // removed in onDestroyView.
                PgyUpdateManager.register(getActivity(),
                        new UpdateManagerListener() {
                            @Override
                            public void onUpdateAvailable(final String result) {
                                // The result string is turned into a bean whose download URL the
                                // dialog button uses.
                                final AppBean appBean = getAppBeanFromString(result);
                                new AlertDialog.Builder(getActivity())
                                .setTitle("更新")
                                .setMessage("")
                                .setNegativeButton(
                                        "确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The download starts only after the user confirms
                                                // the dialog.
                                                startDownloadTask(
                                                        getActivity(),
                                                        appBean.getDownloadURL());
                                            }
                                        }).show();
                            }

                            @Override
                            public void onNoUpdateAvailable() {
                                // Shown when the check finds no newer build.
                                UtilsToast.getInstance(getActivity()).toast(getString(R.string.zwxbb));
                            }
                        });
                break;

            case R.id.rl_about:// 关于我们
                IntentUtils.ToActivity(getActivity(), AboutActivity.class);
                break;
        }
    }

    private class DataBaseAsyncTask extends AsyncTask<Void, Void, Integer> {
        private String mLoginId;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(Void... params) {
            // Runs on a worker thread so the database query does not block the UI.
            return ChatInfoDaoHelper.getInstance().UnReadMsgCount();
        }
        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            // A count of zero hides the badge but keeps its space (INVISIBLE), unlike the GONE
            // used when logged out; any other count is shown as text.
            if (count == 0){
                tv_msgCount.setVisibility(View.INVISIBLE);
            }else {
                tv_msgCount.setVisibility(View.VISIBLE);
                tv_msgCount.setText(String.valueOf(count));
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventInfo while the fragment is
     * registered. Only the refreshPersonalFragment key triggers a recount; other keys are ignored.
     */
    public void onEventMainThread(EventInfo event) {
        if ("refreshPersonalFragment".equals(event.getKey())){
            new DataBaseAsyncTask().execute();
        }
    }
}
