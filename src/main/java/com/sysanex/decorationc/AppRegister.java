/*
 * Handles a broadcast by creating a WXAPI instance from the receiving context and registering the
 * app id from ConstantValues with it, once per received broadcast.
 */
package com.sysanex.decorationc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysanex.decorationc.utils.ConstantValues;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 
 * 微信注册的广播接收器 
 */  
public class AppRegister extends BroadcastReceiver {  
    @Override
    public void onReceive(Context context, Intent intent) {  
        // 将应用注册到微信  
        final IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp(ConstantValues.WXAPP_ID);
    }  
}
