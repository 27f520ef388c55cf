package com.oblarel.NewCloudApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.*;
import android.webkit.CookieManager;
import android.widget.*;
import appserver.AppServer;
import com.oblarel.NewCloudApp.activity.*;
import com.oblarel.NewCloudApp.appbywta.R;
import com.zf.myzxing.CaptureActivity;
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The main screen's jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static final String HOME = "https://www.example.com/", ABOUT = HOME + "about";
	final Application app = RuntimeEnvironment.getApplication();

	ZitianNewsActivity main;

	static void idle(long ms) throws Exception {
		for (int i = 0; i < 4; i++) { // AsyncTasks post back
			Thread.sleep(40);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 4));
		}
	}

	void open(Intent in, long ms) throws Exception {
		File d = Files.createTempDirectory("s").toFile(), r = new File(d, "r.json");
		Files.write(r.toPath(), "{}".getBytes());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + AppServer.start(0, r, d).getPort());
		main = Robolectric.buildActivity(ZitianNewsActivity.class, in.setClass(app, ZitianNewsActivity.class)).setup().get();
		idle(ms);
	}

	static android.webkit.WebView w() {
		return AboutActivity.webView;
	}

	static Object js(String name, Object... args) throws Exception {
		Object o = shadowOf(w()).getJavascriptInterface("YdbOpenJs");
		for (Method m : o.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(o, args);
		throw new NoSuchMethodException(name);
	}

	@SuppressWarnings("unchecked")
	<T extends View> T v(int id) {
		return (T) main.findViewById(id);
	}

	void tap(int id) throws Exception {
		v(id).performClick();
		idle(400);
	}

	void back() throws Exception {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(400);
	}

	String id() {
		return main.getLocalActivityManager().getCurrentId();
	}

	String badge(int id) {
		ViewGroup b = v(id);
		return b.getVisibility() == View.VISIBLE ? ((TextView) b.getChildAt(0)).getText().toString() : "";
	}

	String text(int id) {
		return ((TextView) v(id)).getText().toString();
	}

	String url() {
		return AppStart.page(main).getIntent().getStringExtra("weburl");
	}

	int margin() {
		return ((RelativeLayout.LayoutParams) v(R.id.layout_middle).getLayoutParams()).leftMargin;
	}

	/** The open page finishes loading: true when the title bar shows its title, false when the logo. */
	boolean titleAfterLoad() throws Exception {
		shadowOf(w()).getWebViewClient().onPageFinished(w(), url());
		idle(100);
		assertNotEquals(v(R.id.maintitle).isShown(), v(R.id.iv_title).isShown());
		return v(R.id.maintitle).isShown();
	}

	Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void downloadedConfigSetsBarsMoreThanFiveTabsLeftMenuAndPreloadPicture() throws Exception {
		String tabs = "";
		for (int i = 0; i < 7; i++) tabs += "<bottommenu name=\"T" + i + "\" weburl=\"" + HOME + i + "\"/>";
		File xml = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/xml/myxml.xml");
		xml.getParentFile().mkdirs();
		Files.write(xml.toPath(), new String(Files.readAllBytes(Paths.get("src/main/res/xml/myxml.xml")), "UTF-8")
				.replaceAll("<bottommenu[^>]*>", "").replaceFirst("<sidemenu", tabs + "<sidemenu")
				.replace("isRightMenu=\"1\"", "isRightMenu=\"0\"").replace("PhoneState=\"1\"", "PhoneState=\"0\"")
				.replace("IsLandscape=\"0\"", "IsLandscape=\"2\"").replace("TitleBarHeight=\"50\"", "TitleBarHeight=\"60\"")
				.replace("BottomMenuBarHeight=\"50\"", "BottomMenuBarHeight=\"40\"").replace("#00afb2", "#ff0000")
				.replace("#f8f8f8", "#00ff00").replaceAll("Preload(State|Img)=\"0\"", "Preload$1=\"1\"")
				.getBytes("UTF-8"));
		app.getSharedPreferences("filename", Context.MODE_PRIVATE).edit().putString("XmlVersions", "2.0").commit();
		main = AppStart.launch(("{'200893':{'id':'1','version':'0','appState':'','package_id':'3',"
				+ "'IsWifiUpdate':'1','UpdateMode':'1','AlerText':'','XmlVersion':'2.0','XmlNames':'myxml.xml',"
				+ "'XmlDataRootUrl':'','UpgradeRemindInfo':''}}").replace('\'', '"'));
		float dp = app.getResources().getDisplayMetrics().density;
		assertEquals((int) (60 * dp + 0.5f), v(R.id.layout_top).getLayoutParams().height);
		assertEquals(Color.RED, ((ColorDrawable) v(R.id.layout_top).getBackground()).getColor());
		assertEquals((int) (40 * dp + 0.5f), v(R.id.layout_bottom).getLayoutParams().height);
		assertEquals(Color.GREEN, ((ColorDrawable) v(R.id.radiogroup).getBackground()).getColor());
		assertEquals(View.VISIBLE, v(R.id.leftreleativeivset).getVisibility());
		assertNotEquals(View.VISIBLE, v(R.id.releativeivset).getVisibility());
		assertEquals("T00", id());
		assertTrue(v(R.id.releativeviewpager).isShown()); // the preload picture
		assertTrue(v(R.id.ivnewprogresscloud).isShown());
		shadowOf(w()).getWebViewClient().onPageFinished(w(), HOME + 0);
		idle(200);
		assertFalse(v(R.id.releativeviewpager).isShown());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
		assertNotEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals("More", text(R.id.radio_more));
		assertEquals(View.GONE, v(R.id.radio_eight).getVisibility());
		tap(R.id.radio_more);
		assertTrue(v(R.id.releative).isShown());
		back();
		assertFalse(v(R.id.releative).isShown());
		tap(R.id.radio_more);
		tap(R.id.radio_six);
		assertEquals("T55", id());
		assertFalse(v(R.id.releative).isShown());
		js("PopUp", "5", "3");
		idle(100);
		assertEquals("3", badge(R.id.releativesix));
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())));
		assertNull(started()); // FrontSliderState is 0: no guide
	}

	@Test
	public void adPictureCountsDownAndItsLinkOpensAPage() throws Exception {
		File ad = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/wta/ad.png");
		ad.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(ad)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		app.getSharedPreferences("filename", Context.MODE_PRIVATE).edit().putString("times", "3")
				.putString("iconlinks", "https://ad.example/").putLong("size", ad.length()).commit();
		open(new Intent(Intent.ACTION_MAIN), 2500);
		assertTrue(v(R.id.releativeadver).isShown());
		String count = text(R.id.advertext);
		idle(1000);
		assertEquals(Integer.parseInt(count) - 1, Integer.parseInt(text(R.id.advertext)));
		tap(R.id.iv);
		Intent link = started();
		assertEquals(NewAboutActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("https://ad.example/", link.getStringExtra("weburl"));
		assertFalse(v(R.id.releativeviewpager).isShown());
		assertEquals("Home0", id());
	}

	@Test
	public void tabsOpenTheirPagesWithTheirRefreshRules() throws Exception {
		main = AppStart.launch("{}");
		assertFalse(titleAfterLoad()); // the first tab: the logo
		ShadowWebView home = shadowOf(w());
		w().loadUrl(HOME + "a");
		home.setCanGoBack(true);
		tap(R.id.radio_news);
		assertEquals("News1", id());
		assertEquals(HOME + "news", url());
		assertTrue(titleAfterLoad());
		ShadowWebView news = shadowOf(w());
		int reloads = news.getReloadInvocations();
		tap(R.id.radio_produce);
		ShadowWebView about = shadowOf(w());
		w().loadUrl(ABOUT + "/team");
		tap(R.id.radio_first); // 0: the start again, if the page went on
		assertEquals(HOME, home.getLastLoadedUrl());
		tap(R.id.radio_news); // 1: reload
		assertEquals(reloads + 1, news.getReloadInvocations());
		tap(R.id.radio_produce); // 3: the start address again
		assertEquals(ABOUT, about.getLastLoadedUrl());
		home.setCanGoBack(false);
		tap(R.id.radio_first);
		assertFalse(titleAfterLoad());
		w().loadUrl(HOME + "b");
		tap(R.id.radio_news);
		tap(R.id.radio_first);
		assertNotEquals(HOME, home.getLastLoadedUrl());
	}

	@Test
	public void badgesSetByThePageShowOnTheirTabsAndComeBackAfterARestart() throws Exception {
		main = AppStart.launch("{}");
		js("PopUp", "1,0", "5,0");
		shadowOf(w()).getWebViewClient().shouldOverrideUrlLoading(w(), HOME + "?YDBSet=1&YDBPopUp=2,7");
		idle(100);
		assertEquals("5", badge(R.id.releativenews));
		assertEquals("7", badge(R.id.releativeproduce));
		assertEquals("", badge(R.id.releativefirst));
		main.finish();
		main = AppStart.launch("{}");
		assertEquals("5", badge(R.id.releativenews));
		assertEquals("7", badge(R.id.releativeproduce));
	}

	@Test
	public void aBadgeClearedWithAnEmptyCountStaysHiddenAfterARestart() throws Exception {
		main = AppStart.launch("{}");
		js("PopUp", "0", "4");
		js("PopUp", "2", "");
		main.finish();
		main = AppStart.launch("{}");
		assertEquals("4", badge(R.id.releativefirst));
		assertEquals("", badge(R.id.releativeproduce));
	}

	@Test
	public void titleBarButtonsAndTheSlidingSideMenu() throws Exception {
		main = AppStart.launch("{}");
		ShadowWebView web = shadowOf(w());
		w().scrollTo(0, 300);
		View top = v(R.id.layout_top);
		top.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(300, w().getScrollY());
		top.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(0, w().getScrollY());
		web.setCanGoBack(true);
		tap(R.id.image);
		assertEquals(1, web.getGoBackInvocations());
		web.setCanGoBack(false);
		tap(R.id.radio_news);
		tap(R.id.image);
		assertEquals("Home0", id());
		w().loadUrl(HOME + "x");
		tap(R.id.closetextview);
		assertEquals(HOME, web.getLastLoadedUrl());
		js("IsShareSet", "1");
		idle(100);
		tap(R.id.showreleativeivset);
		Intent share = started();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(HOME));
		tap(R.id.releativeivset);
		assertTrue(v(R.id.layout_right).isShown());
		assertTrue(margin() < 0);
		tap(R.id.layout_middle_top); // a tap beside the menu
		assertFalse(v(R.id.layout_right).isShown());
		assertEquals(0, margin());
		int w = main.getWindowManager().getDefaultDisplay().getWidth();
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w - 10, 200, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, w - 150, 200, 0));
		idle(400);
		assertTrue(v(R.id.layout_right).isShown());
		back();
		assertFalse(v(R.id.layout_right).isShown());
		assertEquals(0, margin());
	}

	@Test
	public void sideMenuItemsDoTheirTypes() throws Exception {
		main = AppStart.launch("{}");
		Field busy = ZitianNewsActivity.class.getDeclaredField("isversion");
		busy.setAccessible(true);
		for (int i = 0; i < 100 && busy.getBoolean(main); i++) idle(100); // the start's check is over
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		tap(R.id.releativeivset);
		ListView list = v(R.id.right_listview);
		list.performItemClick(null, 0, 0);
		assertEquals(GuanyuActivity.class.getName(), started().getComponent().getClassName());
		list.performItemClick(null, 1, 1);
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 3, 3);
		assertEquals(CaptureActivity.class.getName(), started().getComponent().getClassName());
		list.performItemClick(null, 4, 4);
		idle(200);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Clear the cache", ((TextView) ask.findViewById(R.id.savetext)).getText().toString());
		ask.findViewById(R.id.dialogconfirms).performClick();
		assertFalse(ask.isShowing());
		list.performItemClick(null, 2, 2);
		idle(400);
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		assertFalse(v(R.id.layout_right).isShown());
		tap(R.id.releativeivset);
		list.performItemClick(null, 5, 5);
		idle(400);
		assertEquals("Help5", id());
		assertEquals(HOME + "help", url());
		assertFalse(v(R.id.layout_right).isShown());
	}

	@Test
	public void backKeyGoesBackInThePageOrToItsStartOrToTheFirstTab() throws Exception {
		main = AppStart.launch("{}");
		ShadowWebView web = shadowOf(w());
		web.setCanGoBack(true);
		back();
		assertEquals(1, web.getGoBackInvocations());
		js("SetGlobal", "1", "1", "", "", "15", "m", "1", "0", "x");
		w().loadUrl(HOME + "x");
		back();
		assertEquals(1, web.getGoBackInvocations());
		assertEquals(HOME, web.getLastLoadedUrl());
		web.setCanGoBack(false);
		tap(R.id.radio_news);
		back();
		assertEquals("Home0", id());
		assertFalse(main.isFinishing());
	}

	@Test
	public void twoBackPressesWithinTwoSecondsOnTheFirstTabExit() throws Exception {
		main = AppStart.launch("{}");
		Activity home = AppStart.page(main);
		tap(R.id.radio_news);
		Activity news = AppStart.page(main);
		tap(R.id.radio_first);
		js("SetGlobal", "1", "1", "", "", "15", "m", "0", "0", "x,1");
		CookieManager.getInstance().setCookie(HOME, "sid=1");
		for (int i = 0; i < 2; i++) {
			back();
			assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
			Thread.sleep(2200);
			ShadowToast.reset();
		}
		back(); // long after the last press: a warning again
		assertFalse(main.isFinishing());
		back();
		assertTrue(main.isFinishing() && home.isFinishing() && news.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertNull(CookieManager.getInstance().getCookie(HOME));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		main = AppStart.launch("{}");
		js("OpenGPS", "u1");
		back();
		back();
		assertTrue(main.isFinishing());
		assertNull(shadowOf(app).getNextStoppedService());
	}

	@Test
	public void notificationOpensItsPageOrTheFirstTab() throws Exception {
		open(new Intent().putExtra("notice", "").putExtra("weburl", HOME + "msg/1"), 1500);
		assertEquals("webviewwebview", id());
		assertEquals(HOME + "msg/1", url());
		open(new Intent().putExtra("notices", ""), 1500);
		assertEquals("Homenewcloud", id());
		assertEquals(HOME, url());
	}
}
