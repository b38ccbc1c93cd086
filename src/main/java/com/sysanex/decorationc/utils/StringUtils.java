package com.sysanex.decorationc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Separator of several picture URLs held in one string ("url1,url2,url3").
     */
    public static final String URL_SEPARATOR = ",";

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for null, "" and whitespace-only text.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * The error's message for a failure callback, or ConstantValues.NETWORK_FAILURE when it has
     * none (a timeout or connection reset often has no text).
     */
    public static String errorMessage(Exception e) {
        return isNullOrEmpty(e.getMessage()) ? ConstantValues.NETWORK_FAILURE : e.getMessage();
    }

    /**
     * Splits a multi-URL string at URL_SEPARATOR; blank parts are left out, so null or "" gives
     * an empty list.
     */
    public static ArrayList<String> getListStr(String str) {
        ArrayList<String> list = new ArrayList<String>();
        if (isNullOrEmpty(str)) {
            return list;
        }
        for (String part : str.split(URL_SEPARATOR)) {
            if (!isNullOrEmpty(part)) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /**
     * URL of the picture scaled to width x height: the size travels as the query parameters w
     * and h. An empty url is returned as it is.
     */
    public static String getZoom(String url, int width, int height) {
        if (isNullOrEmpty(url)) {
            return url;
        }
        String sep = url.contains("?") ? "&" : "?";
        return url + sep + "w=" + width + "&h=" + height;
    }

    /**
     * File-name-safe cache key: the MD5 of the key in lower-case hex.
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes("UTF-8"));
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        } catch (java.io.UnsupportedEncodingException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * The app's versionCode; 1 when it cannot be read.
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean validatePhoneNumber(String phone) {
        return !isNullOrEmpty(phone) && PHONE_PATTERN.matcher(phone.trim()).matches();
    }
}
