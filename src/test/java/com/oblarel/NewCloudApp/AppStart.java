package com.oblarel.NewCloudApp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import appserver.AppServer;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.ZitianNewsActivity;
import com.oblarel.NewCloudApp.appbywta.R;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the launcher intent to ZitianNewsActivity, run until the first tab's page is open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	/** The stand-in server of the last launch and its folder (record.json and the files it serves). */
	public static AppServer server;
	public static File dir;
	/** The main screen's controller of the last launch, for the system's calls such as a rotation. */
	public static ActivityController<ZitianNewsActivity> controller;

	/** Starts the app as Android would, against the stand-in server, until the first tab's page is open. */
	public static ZitianNewsActivity launch(String record) throws Exception {
		dir = Files.createTempDirectory("appserver").toFile();
		File file = new File(dir, "record.json");
		Files.write(file.toPath(), record.getBytes("UTF-8"));
		server = AppServer.start(0, file, dir);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), ZitianNewsActivity.class);
		controller = Robolectric.buildActivity(ZitianNewsActivity.class, launcher).setup();
		ZitianNewsActivity main = controller.get();
		for (int i = 0; i < 100 && page(main) == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		return main;
	}

	public static AboutActivity page(ZitianNewsActivity main) {
		return main.getLocalActivityManager().getCurrentActivity() instanceof AboutActivity
				? (AboutActivity) main.getLocalActivityManager().getCurrentActivity() : null;
	}

	@Test
	public void start() throws Exception {
		ZitianNewsActivity main = launch("{\"200893\":{\"id\":\"200893\",\"version\":\"0\",\"isTimeOut\":\"0\","
				+ "\"appState\":\"\",\"package_id\":\"3\",\"IsWifiUpdate\":\"false\",\"UpdateMode\":\"1\","
				+ "\"AlerText\":\"\",\"XmlVersion\":\"1.0\",\"XmlNames\":\"myxml.xml\",\"XmlDataRootUrl\":\"\","
				+ "\"UpgradeRemindInfo\":\"\"}}");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Title bar: " + ((TextView) main.findViewById(R.id.maintitle)).getText());
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.radiogroup);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			if (tab instanceof TextView && tab.getVisibility() == View.VISIBLE) {
				System.out.println("Tab: " + ((TextView) tab).getText());
			}
		}
		System.out.println("Page: " + AboutActivity.Weburl);
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("screenshot", "target/screen.png"));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
