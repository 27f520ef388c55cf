package com.oblarel.NewCloudApp.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// 个推的推送服务 (PushManager.initialize), 连接由 SDK 维持
public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
