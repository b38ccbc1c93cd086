package com.sysanex.decorationc.net;

import android.content.Context;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.utils.NetUtil;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Server addresses and request helpers. SERVER comes from the string resource server_url; every
 * action goes to url (GetHandler.ashx), pictures are uploaded to UPLOADPICURL.
 */
public class NetUtils {

    public static String SERVER = MyApplication.applicationContext.getString(R.string.server_url);

    public static String url = SERVER + "GetHandler.ashx";

    public static String UPLOADPICURL = SERVER + "UploadHandler.ashx";

    /**
     * Returns a new map with the given params plus the action name under "action". params may be
     * null.
     */
    public static HashMap<String, String> getMapParamer(String action, Map<String, String> params) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (params != null) {
            map.putAll(params);
        }
        map.put("action", action);
        return map;
    }

    /**
     * MD5 of the UTF-8 bytes as 32 upper-case hex digits.
     */
    public static String Md5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hands on to {@link NetUtil#netIsAvailable}.
     */
    public static boolean netIsAvailable(Context context) {
        return NetUtil.netIsAvailable(context);
    }
}
