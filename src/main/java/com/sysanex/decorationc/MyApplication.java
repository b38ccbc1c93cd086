/*
 * Holds process-wide state. On start it sets up analytics, the EMClient chat SDK, the HTTP client,
 * the location service, the database and the current city, then serves login and city data to the
 * rest of the app. The user is persisted in two parts: the PassID in shared preferences under
 * LOGIN_NAME, and the UserInfo object in the ACacheUtils cache keyed by that PassID. Both user and
 * city are loaded back lazily into fields.
 */
package com.sysanex.decorationc;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.sysanex.decorationc.beans.CityItem;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.net.OkHttpClientConfiguration;
import com.sysanex.decorationc.service.LocationService;
import com.sysanex.decorationc.utils.ACacheUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.SharedPreferencesUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import helper.DatabaseLoader;

import java.util.Iterator;
import java.util.List;

/**
 * Application全局类，包括获取上下文环境等
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null to anything running before the Application is
     * created.
     */
    private static MyApplication instance;
    private ACacheUtils aCacheUtils;
    public static Context applicationContext;
    public LocationService locationService;

    private String username = "";
    /**
     * Guards initSDK so the chat SDK is initialised at most once per process.
     */
    private boolean sdkInited = false;

    private UserInfo mUserInfo;
    /**
     * Cleared by SetCity and reloaded from the cache on the next getCity call.
     */
    private CityItem CurrentCity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: applicationContext is read by initSDK and getAppName, and aCacheUtils
        // must exist before initializeData calls SetCity.
        applicationContext = getApplicationContext();
        instance = (MyApplication) getApplicationContext();
        aCacheUtils = ACacheUtils.get(applicationContext);
        MobclickAgent.setDebugMode(true);// 打开调试模式

        MobclickAgent.setCatchUncaughtExceptions(true);// 自动捕获异常
        init(this);
        initializeData();
    }

    private void initializeData() {// 初始化网络
        // 初始化网络请求
        OkHttpUtils.initClient(OkHttpClientConfiguration.initOkHttpClient());//初始化网络请求客户端
        locationService = new LocationService(getApplicationContext());
        DatabaseLoader.init();// 初始化数据库
        // Restores a city saved under "selectCity"; when none is cached, a fixed default item is
        // built instead, and either way SetCity stores it under "city" for getCity.
        CityItem item = (CityItem) ACacheUtils.get(this).getAsObject("selectCity");
        if (item == null) {
            item = new CityItem();
            item.setNickName("北京");
            item.setCityid("101");
            item.setServicePhone("4000000000");
            SetCity(item);
        } else {
            SetCity(item);
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * userInfo must be non-null since its PassID is read; that PassID is both the saved login name
     * and the cache key getUserInfo uses later.
     */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        //处理用户信息
        SharedPreferencesUtils.setParam(applicationContext, ConstantValues.LOGIN_NAME, userInfo.getPassID());
        aCacheUtils.put(userInfo.getPassID(), mUserInfo);
    }

    public UserInfo getUserInfo() {
        // After a restart the saved login name (an empty string if none) is used as the cache key;
        // if nothing is cached under it, null is returned and the user counts as logged out.
        if (mUserInfo == null) {
            String loginName = (String) SharedPreferencesUtils.getParam(applicationContext, ConstantValues.LOGIN_NAME, "");
            if (loginName != null) {
                mUserInfo = (UserInfo)aCacheUtils.getAsObject(loginName);
            }
        }

        return mUserInfo;
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // Removes the saved login name and the cached object but not mUserInfo, which exitApp
        // clears so that isLogIn turns false.
        String loginName = (String) SharedPreferencesUtils.getParam(applicationContext, ConstantValues.LOGIN_NAME, "");
        if (loginName != null) {
            //清除用户信息
            aCacheUtils.remove(loginName);
            SharedPreferencesUtils.clearParam(applicationContext, ConstantValues.LOGIN_NAME);
        }
    }

    public void exitApp() {
        clearUserInfo();
        mUserInfo = null;
    }

    /**
     * 判断是否登陆
     *
     * @return
     */
    public boolean isLogIn() {
        if (MyApplication
                .getInstance().getUserInfo() != null) {
            return true;
        } else {
            return false;
        }
    }

    public void init(Context context) {
        // Debug logging is only switched off in the process where initSDK succeeded.
        EMOptions options = initChatOptions();
        // 初始化
        boolean success = initSDK(context, options);
        if (success) {
            // 初始化log
            EMClient.getInstance().setDebugMode(false);
        }
    }

    private EMOptions initChatOptions(){
        // Also the fallback initSDK uses when called with null options.
        EMOptions options = new EMOptions();
        // 改为自己不同意接受邀请
        options.setAcceptInvitationAlways(false);
        // 是否要求发送已读回执
        options.setRequireAck(true);
        // 是否要求发送送达回执
        options.setRequireDeliveryAck(false);
        //设置是否自动登录
        options.setAutoLogin(true);
        return options;
    }

    /**
     * whether init EMOptions
     *
     * @param context
     * @param options
     * @return
     */
    public synchronized boolean initSDK(Context context, EMOptions options) {
        if (sdkInited) {
            return true;
        }
        
      //get current process id
        int pid = android.os.Process.myPid();
        //get current process name
        String processAppName = getAppName(pid);
        // if there are multiple process , then check if this is the main process
        if (processAppName == null ||!processAppName.equalsIgnoreCase(applicationContext.getPackageName())) {
            return false;
        }

        if (options == null) {
            EMClient.getInstance().init(context, initChatOptions());
        } else {
          //SDK初始化
            EMClient.getInstance().init(context, options);
        }
        sdkInited = true;
        return true;
    }
    
    private String getAppName(int pID) {
        // Null if no running process has this pid.
        String processName = null;
        ActivityManager am = (ActivityManager) applicationContext.getSystemService(ACTIVITY_SERVICE);
        List processes = am.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (iterator.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }
    
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        
        // Each SDK event is forwarded only when a callback was given, so passing null just logs
        // out silently.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

                @Override
                public void onProgress(int progress, String status) {
                    if (callback != null) {
                        callback.onProgress(progress, status);
                    }
                }

                @Override
                public void onError(int code, String error) {
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                }
            });
    }

    /**
     * 手机的唯一标识码
     *
     * @return
     */
    public String getImei() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }


    public void SetCity(CityItem cityItem) {
        // Nulls the field so the next getCity reads the new city back from the cache instead of
        // returning the old one.
        CurrentCity = null;
        aCacheUtils.remove("city");
        aCacheUtils.put("city", cityItem);

    }

    public CityItem getCity(){
        //如果没有地址回去存储的地址,这里只做缓存
        if(CurrentCity == null){
            CurrentCity = (CityItem) aCacheUtils.getAsObject("city");
        }
        return CurrentCity;
    }

}
