package com.oblarel.NewCloudApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import appserver.AppServer;
import com.igexin.sdk.PushManager;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.PushService;
import com.oblarel.NewCloudApp.activity.WtaPushService;
import com.oblarel.NewCloudApp.activity.ZitianNewsActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	static AboutActivity.Javascript js() {
		return (AboutActivity.Javascript) shadowOf(AboutActivity.webView).getJavascriptInterface("YdbOpenJs");
	}

	/** Runs WtaPushService on the client id that the push service handed it at start; gives that id. */
	static String deliverClientId() {
		Intent given = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			if (i.hasExtra("clientid")) {
				given = i;
			}
		}
		Robolectric.buildIntentService(WtaPushService.class, given).create().handleIntent();
		return given.getStringExtra("clientid");
	}

	@Test
	public void startRegistersThePushServiceIntentServiceAndTags() throws Exception {
		PushManager push = PushManager.getInstance();
		push.pushService = null;
		push.intentService = null;
		push.tags = null;
		AppStart.launch("{}");
		assertEquals(PushService.class, push.pushService);
		assertEquals(WtaPushService.class, push.intentService);
		assertEquals(2, push.tags.length);
		assertEquals("200893 全部", push.tags[0].getName() + " " + push.tags[1].getName());
	}

	@Test
	public void clientIdIsKeptAndGivenToThePage() throws Exception {
		ZitianNewsActivity main = AppStart.launch("{}");
		String id = deliverClientId();
		assertEquals(id, main.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("clientid", ""));
		js().GetClientIDOfGetui("onClientId");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:onClientId( '" + id + "' );", shadowOf(AboutActivity.webView).getLastLoadedUrl());
	}

	@Test
	public void messageShowsANotificationThatOpensItsPage() throws Exception {
		AppStart.launch("{}");
		Application app = RuntimeEnvironment.getApplication();
		byte[] payload = "{\"title\":\"Sale\",\"text\":\"Today only\",\"weburl\":\"https://www.example.com/sale\"}".getBytes("UTF-8");
		Robolectric.buildIntentService(WtaPushService.class, new Intent(app, WtaPushService.class).putExtra("payload", payload))
				.create().handleIntent();
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("Sale", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
		Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		ZitianNewsActivity main = Robolectric.buildActivity(ZitianNewsActivity.class, open).setup().get();
		for (int i = 0; i < 50 && AppStart.page(main) == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		assertEquals("webviewwebview", main.getLocalActivityManager().getCurrentId());
		assertEquals("https://www.example.com/sale", AppStart.page(main).getIntent().getStringExtra("weburl"));
	}

	@Test
	public void pushMsgConfigTiesTheUserNameToThePushId() throws Exception {
		AppStart.launch("{}");
		String id = deliverClientId();
		File dir = Files.createTempDirectory("push").toFile();
		AppServer server = AppServer.start(0, new File(dir, "record.json"), dir);
		System.setProperty("http.proxyPort", "" + server.getPort());
		try {
			js().PushMsgConfig("li wei");
			for (int i = 0; i < 50 && server.posts.isEmpty(); i++) {
				Thread.sleep(100);
			}
			assertEquals("[/Default.aspx?type=push&id=200893&clientid=" + id + "&username=li wei]", server.posts.toString());
		} finally {
			server.stop();
		}
	}
}
