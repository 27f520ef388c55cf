// Stand-in for Getui's com.igexin.sdk.GTIntentService (Getui is not on a registry): the app's receiver of
// what the push service hands over. An intent with extra "clientid" (String) gives the device's client id,
// one with extra "payload" (byte[]) a pass-through message.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

	public GTIntentService() {
		super("GTIntentService");
	}

	public abstract void onReceiveClientId(Context context, String clientid);

	public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent.hasExtra("clientid")) {
			onReceiveClientId(this, intent.getStringExtra("clientid"));
		}
		if (intent.hasExtra("payload")) {
			onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra("payload")));
		}
	}
}
