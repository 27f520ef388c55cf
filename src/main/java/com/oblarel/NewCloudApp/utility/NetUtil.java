package com.oblarel.NewCloudApp.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

	private static NetworkInfo getInfo(Context context, int type) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return type < 0 ? manager.getActiveNetworkInfo() : manager.getNetworkInfo(type);
	}

	// 是否有网络连接
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getInfo(context, -1);
		return info != null && info.isConnected();
	}

	// 是否连接Wifi
	public static boolean isWifiContected(Context context) {
		NetworkInfo info = getInfo(context, ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	// 是否连接移动网络
	public static boolean isNetContected(Context context) {
		NetworkInfo info = getInfo(context, ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnected();
	}

	// 当前网络是否可用
	public static boolean detect(Context context) {
		NetworkInfo info = getInfo(context, -1);
		return info != null && info.isAvailable();
	}
}
