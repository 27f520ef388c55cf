// Stand-in for Getui's com.igexin.sdk.PushManager (Getui is not on a registry; there is no push server here).
// It keeps what the app registers (pushService, intentService, tags), starts the push service when
// initialized and, once both services are known, hands this device's client id (a random id made once,
// kept in the prefs file "igexin") to the intent service, as Getui does after registering the device.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
	private static PushManager instance = new PushManager();
	public Class<? extends Service> pushService;
	public Class<? extends GTIntentService> intentService;
	public Tag[] tags;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context, Class<? extends Service> service) {
		pushService = service;
		context.startService(new Intent(context, service));
		register(context);
	}

	public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
		intentService = service;
		register(context);
	}

	public void setTag(Context context, Tag[] tags, String sn) {
		this.tags = tags;
	}

	private void register(Context context) {
		if (pushService == null || intentService == null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
		String clientid = sp.getString("clientid", "");
		if (clientid.length() == 0) {
			clientid = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("clientid", clientid).commit();
		}
		context.startService(new Intent(context, intentService).putExtra("clientid", clientid));
	}
}
