package com.oblarel.NewCloudApp.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.oblarel.NewCloudApp.appbywta.R;

import org.json.JSONObject;

// 个推的消息服务: 保存 clientid, 透传消息 {"title":..,"text":..,"weburl":..} 显示为通知
public class WtaPushService extends GTIntentService {
	private static final String FILENAME = "filename";

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.i("abouttag", clientid + "clientid");
		SharedPreferences.Editor editor = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE).edit();
		editor.putString("clientid", clientid);
		editor.commit();
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		try {
			JSONObject json = new JSONObject(new String(msg.getPayload(), "UTF-8"));
			String title = json.optString("title");
			String weburl = json.optString("weburl");
			if (title.length() == 0) {
				title = context.getResources().getString(R.string.appname);
			}
			Intent intent = new Intent(context, ZitianNewsActivity.class);
			if (weburl.length() != 0) {
				intent.putExtra("notice", "notice");
				intent.putExtra("weburl", weburl);
			} else {
				intent.putExtra("notices", "notices");
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			int id = (int) System.currentTimeMillis();
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder = new Notification.Builder(context);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				manager.createNotificationChannel(new NotificationChannel("push", context.getResources().getString(R.string.appname), NotificationManager.IMPORTANCE_DEFAULT));
				builder.setChannelId("push");
			}
			builder.setSmallIcon(R.drawable.zitian).setContentTitle(title).setContentText(json.optString("text"))
					.setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			manager.notify(id, builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
