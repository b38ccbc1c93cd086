/*
 * Answers connectivity questions by asking the ConnectivityManager system service about either the
 * active network or a fixed Wi-Fi or mobile network. A network counts only when its NetworkInfo
 * reports isAvailable, which means connectivity is possible, not that it is established. When the
 * service is missing, the methods fall back to false, -1 or an empty name.
 */
package com.sysanex.decorationc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtil {
	/**
	 * 判断当前网络状态是否可用
	 * 
	 * @param mContext
	 * @return
	 */
	public static boolean netIsAvailable(Context mContext) {
		boolean result = false;
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Looks at the Wi-Fi network whether or not it is the active one, so it can return true while
	 * mobile data carries the traffic.
	 */
	public boolean isWifiConnected(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null && networkInfo.isAvailable()) {
				result = true;
			}

		}
		return result;
	}

	/**
	 * Like isWifiConnected, but for the mobile network type.
	 */
	public boolean isMobileConnected(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null && networkInfo.isAvailable()) {
				result = true;
			}

		}
		return result;
	}

	/**
	 * 获取当前网络类型
	 * 
	 * @param mContext
	 * @return
	 */
	public static int netType(Context mContext) {
		// -1 means there is no usable active network; otherwise the result is a
		// ConnectivityManager TYPE_ constant, such as TYPE_WIFI.
		int result = -1;
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				result = networkInfo.getType();
			}
		}
		return result;
	}

	public static String getNetTypeName(Context mContext) {
		// Stays empty only when there is no ConnectivityManager; a missing or unavailable active
		// network gives "网络断开" instead.
		String netName = "";
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				// Every type but Wi-Fi is named by its mobile subtype.
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					netName = "wifi";
				} else {
					// Any subtype not listed below, for example HSPA, leaves the name empty.
					switch (networkInfo.getSubtype()) {
					// GPRS and EDGE fall through to the same label.
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
						netName = "2G";
						break;
					case TelephonyManager.NETWORK_TYPE_CDMA:
						netName = "电信2G";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						netName = "电信3G";
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						netName = "联通3G";
						break;

					case TelephonyManager.NETWORK_TYPE_LTE:
						netName = "4G";
						break;

					}

				}
			} else {
				netName = "网络断开";
			}
		}
		return netName;
	}
}
