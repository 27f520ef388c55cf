package com.oblarel.NewCloudApp.utility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.oblarel.NewCloudApp.appbywta.R;

public class HttpDataUtils {

	// GET 请求，返回内容，失败返回 null
	public static String getJsonData(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			conn.disconnect();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// 把用户名与本机推送 clientid 绑定到服务器
	public static void PushMsgConnection(String username, Context context) {
		String clientid = context.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("clientid", "");
		final String url = "http://api.example/Default.aspx?type=push&id=" + context.getResources().getString(R.string.appsid)
				+ "&clientid=" + Uri.encode(clientid) + "&username=" + Uri.encode(username);
		new Thread() {
			public void run() {
				Log.i("abouttag", url + "--" + getJsonData(url));
			}
		}.start();
	}
}
