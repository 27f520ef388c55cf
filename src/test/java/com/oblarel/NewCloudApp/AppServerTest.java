package com.oblarel.NewCloudApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.oblarel.NewCloudApp.NewStt.UpdateService;
import com.oblarel.NewCloudApp.activity.MyService;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.activity.ProgressDialogActivity;
import com.oblarel.NewCloudApp.activity.ZitianNewsActivity;
import com.oblarel.NewCloudApp.appbywta.R;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The version check, the lock and the resource update against the stand-in app server. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("filename", Context.MODE_PRIVATE);
	private final String root = Environment.getExternalStorageDirectory() + "/" + app.getPackageName();

	@Before
	public void reset() {
		ZitianNewsActivity.isResume = false;
		ZitianNewsActivity.low_version = ZitianNewsActivity.app_version = 0;
	}

	/** The app's record (up to date unless kv say otherwise) keyed by its id, as the stand-in reads it. */
	private static String record(String... kv) throws Exception {
		JSONObject r = new JSONObject("{id:'200893',version:'0',isTimeOut:'0',appState:'',package_id:'3',"
				+ "IsWifiUpdate:'false',UpdateMode:'1',AlerText:'',XmlVersion:'1.0',XmlNames:'myxml.xml',"
				+ "XmlDataRootUrl:'http://api.example/res/',ResourceVersion:'5',UpgradeRemindInfo:''}");
		for (int i = 0; i < kv.length; i += 2) {
			r.put(kv[i], kv[i + 1]);
		}
		return new JSONObject().put("200893", r).toString();
	}

	/** The update files on the stand-in: a config whose first tab is Shop, and the pictures' zip. */
	private static void serveUpdate() throws Exception {
		File res = new File(AppStart.dir, "res");
		res.mkdirs();
		Files.write(new File(res, "myxml.xml").toPath(), new String(Files.readAllBytes(Paths.get(
				"src/main/res/xml/myxml.xml")), "UTF-8").replace("name=\"Home\"", "name=\"Shop\"").getBytes("UTF-8"));
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(res, "5.zip")))) {
			zip.putNextEntry(new ZipEntry("menu0.png"));
			zip.write(new byte[] { 1, 2, 3 });
		}
	}

	private static boolean await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return done.getAsBoolean();
	}

	private static AlertDialog dialog() throws Exception {
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Opens the side menu (on the right in the bundled config) unless open, taps item 2 "Check version". */
	private static void checkVersion(ZitianNewsActivity main) {
		ListView menu = main.findViewById(R.id.right_listview);
		if (menu.getOnItemClickListener() == null) {
			main.findViewById(R.id.releativeivset).performClick();
		}
		menu.performItemClick(null, 1, 1);
	}

	private Intent startedService(Class<?> service) {
		Intent found = null;
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			found = service.getName().equals(i.getComponent().getClassName()) ? i : found;
		}
		return found;
	}

	private void network(int type) {
		NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
		if (info != null) {
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, info);
		}
	}

	@Test
	public void upToDate_nothingAtStart_sideMenuSaysNewest_alsoWhenTheServerFails() throws Exception {
		ZitianNewsActivity main = AppStart.launch(record());
		assertTrue(await(() -> prefs.contains("package_id")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		String newest = app.getString(R.string.isnewversion);
		checkVersion(main);
		assertTrue(await(() -> newest.equals(ShadowToast.getTextOfLatestToast())));
		Files.write(new File(AppStart.dir, "record.json").toPath(), "{}".getBytes()); // now 404 (a stopped
		ShadowToast.reset(); // stand-in would make HttpURLConnection fall back to a direct connection)
		checkVersion(main);
		assertTrue(await(() -> newest.equals(ShadowToast.getTextOfLatestToast())));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void disabledApp_dialogOnlyClosesTheApp_whateverElseTheRecordSays() throws Exception {
		ZitianNewsActivity main = AppStart.launch(record("id", "-1", "appState", "Closed by its owner",
				"version", "9.9", "XmlVersion", "2.0", "UpdateMode", "2"));
		AlertDialog lock = dialog();
		assertEquals("Closed by its owner", text(lock, R.id.updatetext));
		assertEquals(View.GONE, lock.findViewById(R.id.dialogcancelremind).getVisibility());
		assertFalse(shadowOf(lock).isCancelable());
		assertNull(shadowOf(main).getNextStartedActivity());
		lock.findViewById(R.id.dialogconfirmupdate).performClick();
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void expiredApp_locked_andStillLockedFromTheCacheWithNoNetwork() throws Exception {
		AppStart.launch(record("isTimeOut", "1"));
		AlertDialog lock = dialog();
		assertEquals(app.getString(R.string.isTimeOut), text(lock, R.id.updatetext));
		network(-1);
		AppStart.launch(record());
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != lock));
		AlertDialog cached = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.isTimeOut), text(cached, R.id.updatetext));
		assertEquals(View.GONE, cached.findViewById(R.id.dialogcancelremind).getVisibility());
	}

	@Test
	public void newerAppVersion_upgradeDialog_confirmOpensTheUpdateAddress() throws Exception {
		ZitianNewsActivity main = AppStart.launch(record("version", "1.0.1", "UpgradeRemindInfo", "1.0.1 is out"));
		AlertDialog upgrade = dialog();
		assertEquals(app.getString(R.string.appupgrade), text(upgrade, R.id.updatetextview));
		assertEquals("1.0.1 is out", text(upgrade, R.id.updatetext));
		upgrade.findViewById(R.id.dialogconfirmupdate).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://update.example/DownLoad/200893/apk", open.getDataString());
		assertFalse(upgrade.isShowing());
	}

	@Test
	public void newResources_asksOnWifi_downloads_andTheMainScreenRebuildsOnResume() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		ZitianNewsActivity main = AppStart.launch(record("XmlVersion", "2.0", "IsWifiUpdate", "true",
				"AlerText", "New menus"));
		serveUpdate();
		AlertDialog ask = dialog();
		assertEquals("New menus", text(ask, R.id.updatetextviews));
		ask.findViewById(R.id.releativereconfirm).performClick();
		ProgressDialogActivity progress = Robolectric.buildActivity(ProgressDialogActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertTrue(await(progress::isFinishing));
		assertEquals("2.0", prefs.getString("XmlVersions", ""));
		assertTrue(new File(root + "/logo/menu0.png").isFile());
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		shadowOf(Looper.getMainLooper()).idle();
		TextView first = main.findViewById(R.id.radio_first);
		assertEquals("Shop", first.getText().toString());
		assertNotNull(first.getCompoundDrawables()[1]);
		assertEquals("Shop0", main.getLocalActivityManager().getCurrentId());
	}

	@Test
	public void atOnceMode_waitsForWifiWhenAsked_elseStartsTheDownloadWithNoQuestion() throws Exception {
		ZitianNewsActivity main = AppStart.launch(record("XmlVersion", "2.0", "UpdateMode", "2",
				"IsWifiUpdate", "true"));
		assertTrue(await(() -> prefs.contains("package_id")));
		assertNull(shadowOf(main).getNextStartedActivity());
		Files.write(new File(AppStart.dir, "record.json").toPath(),
				record("XmlVersion", "2.0", "UpdateMode", "2").getBytes("UTF-8"));
		checkVersion(main);
		assertTrue(await(() -> shadowOf(main).peekNextStartedActivity() != null));
		Intent run = shadowOf(main).getNextStartedActivity();
		assertEquals(ProgressDialogActivity.class.getName(), run.getComponent().getClassName());
		assertEquals("2.0", run.getStringExtra("XmlVersions"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backgroundMode_downloadsInMyService() throws Exception {
		ZitianNewsActivity main = AppStart.launch(record("XmlVersion", "2.0", "UpdateMode", "3"));
		serveUpdate();
		assertTrue(await(() -> prefs.getString("xml", "").equals("xml")));
		Robolectric.buildService(MyService.class, startedService(MyService.class)).create().startCommand(0, 1);
		assertTrue(await(() -> ZitianNewsActivity.isResume));
		assertTrue(new File(root + "/xml/myxml.xml").isFile());
		assertEquals("2.0", prefs.getString("XmlVersions", ""));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(main).getNextStartedActivity());
		main = AppStart.launch(record()); // a main screen created anew, e.g. on a change it does not handle
		assertEquals("Shop0", main.getLocalActivityManager().getCurrentId());
	}

	@Test
	public void updateService_fetchesTheStartAdvert_shownWithItsLinkOnTheNextStart() throws Exception {
		String record = record("AdverImg", "http://api.example/ad/start.png", "AdverTime", "2",
				"AdverLink", "https://www.example.com/sale");
		AppStart.launch(record);
		new File(AppStart.dir, "ad").mkdirs();
		Files.write(new File(AppStart.dir, "ad/start.png").toPath(), new byte[] { 1, 2, 3, 4 });
		Robolectric.buildService(UpdateService.class, startedService(UpdateService.class)).create().startCommand(0, 1);
		assertTrue(await(() -> prefs.getLong("size", 0) == 4));
		assertTrue(new File(root + "/wta/start.png").isFile());
		ZitianNewsActivity main = AppStart.launch(record);
		ImageView advert = main.findViewById(R.id.iv);
		assertNotNull(advert.getDrawable());
		advert.performClick();
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals(NewAboutActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("https://www.example.com/sale", link.getStringExtra("weburl"));
	}
}
