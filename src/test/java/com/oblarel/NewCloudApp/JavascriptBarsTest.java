package com.oblarel.NewCloudApp;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.provider.Settings.System.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.MyService;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.activity.ZitianNewsActivity;
import com.oblarel.NewCloudApp.appbywta.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The page's calls for bars and look, and for information. */
@RunWith(RobolectricTestRunner.class)
public class JavascriptBarsTest {
	static final String HOME = "https://www.example.com/";
	ZitianNewsActivity main;
	AboutActivity page;
	AboutActivity.Javascript js;

	void open(String record) throws Exception {
		main = AppStart.launch(record);
		page = AppStart.page(main);
		shadowOf(page).setParent(main); // as on Android
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		js = (AboutActivity.Javascript) shadowOf(AboutActivity.webView).getJavascriptInterface("YdbOpenJs");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	View view(int id) {
		return page.findViewById(id) != null ? page.findViewById(id) : main.findViewById(id);
	}

	void is(int visibility, int... ids) {
		idle();
		for (int id : ids) {
			assertEquals(visibility, view(id).getVisibility());
		}
	}

	int color(int id) {
		return ((ColorDrawable) view(id).getBackground()).getColor();
	}

	void height(int id, int dp) {
		assertEquals((int) (dp * main.getResources().getDisplayMetrics().density + 0.5f), view(id).getLayoutParams().height);
	}

	TextView title() {
		idle();
		return (TextView) main.findViewById(R.id.maintitle);
	}

	static String answer() {
		idle();
		return shadowOf(AboutActivity.webView).getLastLoadedUrl();
	}

	static WebViewClient client() {
		return shadowOf(AboutActivity.webView).getWebViewClient();
	}

	int flags() {
		idle();
		return main.getWindow().getAttributes().flags;
	}

	int orientation(String value) {
		js.screenOrientation(value);
		idle();
		return main.getRequestedOrientation();
	}

	static void transition(android.app.Activity a, int in, int out) {
		assertEquals(in, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
		assertEquals(out, shadowOf(a).getPendingTransitionExitAnimationResourceId());
	}

	void tap() {
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 310, 0));
		idle();
	}

	@Test
	public void headBarMenuBarMoreButtonAndDragRefresh() throws Exception {
		open("{}");
		js.SetHeadBar("0");
		is(GONE, R.id.layout_top);
		js.SetHeadBar("1", "#ff0000", "#00ff00", "60");
		is(VISIBLE, R.id.layout_top);
		assertEquals(Color.RED, title().getCurrentTextColor());
		assertEquals(Color.GREEN, color(R.id.layout_top));
		height(R.id.layout_top, 60);
		js.SetMenuBar("0");
		is(GONE, R.id.layout_bottom);
		js.SetMenuBar("1", "#0000ff", "#ff00ff", "70", "javascript:menuSet()");
		assertEquals("javascript:menuSet()", answer());
		assertEquals(Color.BLUE, color(R.id.radiogroup));
		assertEquals(Color.MAGENTA, color(R.id.viewmenubarline));
		height(R.id.layout_bottom, 70);
		js.SetMenuBar("1");
		is(VISIBLE, R.id.layout_bottom);
		js.SetMoreButton("0");
		is(GONE, R.id.releativeivset);
		js.SetMoreButton("1");
		is(VISIBLE, R.id.releativeivset);
		js.isRightMenu("0");
		is(GONE, R.id.releativeivset);
		is(VISIBLE, R.id.leftreleativeivset);
		js.ShowTopRightMenu();
		is(VISIBLE, R.id.layout_left);
		js.ImageViewState("1");
		is(GONE, R.id.layout_top, R.id.layout_bottom);
		tap();
		is(GONE, R.id.layout_top);
		js.MenuBarAutoHide("1");
		tap();
		is(VISIBLE, R.id.layout_top, R.id.layout_bottom);
		js.SetDragRefresh("0", "0", "1");
		assertTrue(AboutActivity.isrefresh);
		is(VISIBLE, R.id.releativelayoutprogress);
		is(GONE, R.id.imagegif);
		js.SetDragRefresh("1", "1", "3");
		assertFalse(AboutActivity.isrefresh);
		is(GONE, R.id.releativelayoutprogress);
		is(VISIBLE, R.id.imagegif);
	}

	@Test
	public void setGlobalIsKeptAndAppliedAtOnceAndOnLaterPages() throws Exception {
		open("{}");
		js.SetGlobal("0", "0", "", "", "1", "0", "1", "1", "Done,1,#123456");
		is(GONE, R.id.layout_top);
		assertTrue(AboutActivity.isrefresh);
		assertEquals(Color.parseColor("#123456"), shadowOf(AboutActivity.webView).getBackgroundColor());
		String kept = "";
		for (String k : "HeadBars CashTimes CashTimeUnits BackKeyUseTypes ShowCloseButton otherparam cookie backgroundcolors"
				.split(" ")) {
			kept += page.getSharedPreferences("headbar", Context.MODE_PRIVATE).getString(k, null) + " ";
		}
		assertEquals("0 1 0 1 1 Done 1 #123456 ", kept);
		main.findViewById(R.id.radio_news).performClick();
		assertNotSame(page, AppStart.page(main));
		is(GONE, R.id.layout_top);
		is(VISIBLE, R.id.closetextview);
		assertEquals("Done", ((TextView) view(R.id.textcolse)).getText().toString());
	}

	@Test
	public void coloursAndShareButton() throws Exception {
		open("{}");
		js.SetBgColor("#336699");
		idle();
		assertEquals(0xff336699, shadowOf(AboutActivity.webView).getBackgroundColor());
		assertEquals(0xff336699, color(R.id.refresh_view));
		js.SetTitleColor("#00ff00");
		assertEquals(Color.GREEN, title().getCurrentTextColor());
		js.SetTitleColor("nocolor");
		assertEquals(Color.WHITE, title().getCurrentTextColor());
		js.IsShareSet("1");
		is(VISIBLE, R.id.showreleativeivset);
		is(GONE, R.id.releativeivset);
		js.IsShareSet("0");
		is(GONE, R.id.showreleativeivset);
		is(VISIBLE, R.id.releativeivset);
	}

	@Test
	public void popUpPastTheTabsToastsOnceAndGoBackGoTop() throws Exception {
		open("{}");
		js.PopUp("1,7,9", "4,2,3");
		idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(page.getString(R.string.Indexnum), ShadowToast.getTextOfLatestToast());
		WebView web = AboutActivity.webView;
		shadowOf(web).setCanGoBack(true);
		js.GoBack();
		idle();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		web.scrollTo(0, 400);
		js.GoTop();
		idle();
		assertEquals(0, web.getScrollY());
	}

	@Test
	public void orientationStatusBarLandscapeFixedMenuAndReturnMode() throws Exception {
		open("{}");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, orientation("2"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, orientation("1"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, orientation("0"));
		js.statusBarHidden("0");
		assertTrue((flags() & FLAG_FULLSCREEN) != 0);
		js.statusBarHidden("1");
		assertEquals(0, flags() & FLAG_FULLSCREEN);
		java.lang.reflect.Field landscape = ZitianNewsActivity.class.getDeclaredField("islanfscape");
		landscape.setAccessible(true);
		js.IsShowLandcape("1");
		RuntimeEnvironment.setQualifiers("+land");
		AppStart.controller.configurationChange(); // rotated: the same screen and page
		assertSame(main, AppStart.controller.get());
		assertSame(page, AppStart.page(main));
		assertTrue(landscape.getBoolean(null));
		is(GONE, R.id.layout_bottom);
		RuntimeEnvironment.setQualifiers("+port");
		AppStart.controller.configurationChange();
		assertFalse(landscape.getBoolean(null));
		is(VISIBLE, R.id.layout_bottom);
		java.lang.reflect.Field isfix = ZitianNewsActivity.class.getDeclaredField("isfix");
		isfix.setAccessible(true);
		isfix.set(null, true);
		js.IsFixedBottomMenu("0");
		assertTrue((flags() & FLAG_LAYOUT_IN_SCREEN) != 0);
		js.SetReturnButtonMode("1");
		shadowOf(AboutActivity.webView).setCanGoBack(true);
		client().onPageFinished(AboutActivity.webView, HOME);
		is(VISIBLE, R.id.image);
		js.SetReturnButtonMode("0");
		is(View.INVISIBLE, R.id.image);
	}

	@Test
	public void animationWayAppliesToTheNextLinkAfterOpenNewWindow() throws Exception {
		open("{}");
		js.AnimationWay("1", "2");
		js.OpenNewWindow();
		WebView web = AboutActivity.webView;
		assertTrue(client().shouldOverrideUrlLoading(web, HOME + "next"));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewAboutActivity.class.getName(), next.getComponent().getClassName());
		transition(main, R.anim.from_down_up_in, R.anim.from_down_up_out);
		assertFalse(client().shouldOverrideUrlLoading(web, HOME + "other"));
		NewAboutActivity window = Robolectric.buildActivity(NewAboutActivity.class, next).setup().get();
		window.finish();
		transition(window, R.anim.from_left_right_in, R.anim.from_left_right_out);
	}

	@Test
	public void hardwareFontSizeAndBrightness() throws Exception {
		open("{}");
		WebView web = AboutActivity.webView;
		tap();
		assertEquals(View.LAYER_TYPE_SOFTWARE, web.getLayerType());
		js.SetHardware("1");
		tap();
		assertEquals(View.LAYER_TYPE_HARDWARE, web.getLayerType());
		int[] sizes = { R.id.xiaohao, R.id.zhonghao, R.id.biaozhun, R.id.dahao, R.id.tedahao };
		int[] zooms = { 50, 75, 100, 150, 200 };
		for (int i = 0; i < sizes.length; i++) {
			js.SetFontSize();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(sizes[i]).performClick();
			assertEquals(zooms[i], web.getSettings().getTextZoom());
			assertFalse(dialog.isShowing());
		}
		ContentResolver resolver = page.getContentResolver();
		putInt(resolver, SCREEN_BRIGHTNESS_MODE, 1);
		js.SetBrightness("0.5");
		idle();
		assertEquals(0, getInt(resolver, SCREEN_BRIGHTNESS_MODE));
		assertEquals(127, getInt(resolver, SCREEN_BRIGHTNESS));
		assertEquals(127 / 255f, main.getWindow().getAttributes().screenBrightness, 0.001);
	}

	@Test
	public void informationCallsAnswerThePage() throws Exception {
		open("{\"200893\":{\"id\":\"200893\",\"version\":\"0\",\"appState\":\"\",\"package_id\":\"3\","
				+ "\"IsWifiUpdate\":\"false\",\"UpdateMode\":\"1\",\"AlerText\":\"\",\"XmlVersion\":\"1.0\","
				+ "\"XmlNames\":\"myxml.xml\",\"XmlDataRootUrl\":\"\",\"UpgradeRemindInfo\":\"\","
				+ "\"createtime\":\"2024-05-06 10:20:30\"}}");
		for (int i = 0; i < 50 && !page.getSharedPreferences("filename", Context.MODE_PRIVATE).contains("createtime"); i++) {
			Thread.sleep(100);
			idle();
		}
		js.GetAppInfo("onInfo");
		assertEquals("javascript:onInfo({\"createtime\":\"20240506102030\",\"appid\":200893});", answer());
		shadowOf(page.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		js.GetDeviceInformation("onDevice");
		assertEquals("javascript:onDevice( '860000000000001' );", answer());
		ShadowConnectivityManager net = shadowOf(page.getSystemService(ConnectivityManager.class));
		assertEquals(3, js.NetState());
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(null, TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		net.setNetworkInfo(TYPE_WIFI, wifi);
		net.setActiveNetworkInfo(wifi);
		assertEquals(1, js.NetState());
		net.setNetworkInfo(TYPE_WIFI, null);
		net.setNetworkInfo(TYPE_MOBILE, null);
		net.setActiveNetworkInfo(null);
		assertEquals(2, js.NetState());
		PackageManager pm = page.getPackageManager();
		PackageStats stats = new PackageStats(page.getPackageName());
		stats.cacheSize = 3584 * 1024;
		shadowOf(pm).addPackage(pm.getPackageInfo(page.getPackageName(), 0), stats);
		js.GetCacheSize("onSize");
		assertEquals("javascript:onSize( '3.50M' );", answer());
		stats.cacheSize = 2048;
		js.GetCacheSize("onSize");
		assertEquals("javascript:onSize( '2.00KB' );", answer());
		js.ClearCache();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Clear the cache", ((TextView) ask.findViewById(R.id.savetext)).getText().toString());
		ask.findViewById(R.id.dialogconfirms).performClick();
		assertFalse(ask.isShowing());
		js.copyPasteboardText("copied text");
		assertEquals("copied text", page.getSystemService(ClipboardManager.class).getText().toString());
		js.OpenWithSafari("https://www.example.org/x");
		Intent out = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("https://www.example.org/x", out.getDataString());
	}

	@Test
	public void pageTitleRulesAndExitApp() throws Exception {
		open("{}");
		js.getTitleContent("页面标题为空");
		assertEquals("", title().getText().toString());
		js.getTitleContent("找不到网页");
		assertEquals("出错啦", title().getText().toString());
		client().shouldOverrideUrlLoading(AboutActivity.webView, HOME + "?YDBSetTitle=Fixed");
		js.getTitleContent("Other");
		assertEquals("Fixed", title().getText().toString());
		js.SetGlobal("1", "1", "", "", "1", "0", "0", "0", "Close,1");
		CookieManager.getInstance().setCookie(HOME, "sid=42");
		js.ExitApp();
		idle();
		assertNull(CookieManager.getInstance().getCookie(HOME));
		assertEquals("", page.getSharedPreferences("headbar", Context.MODE_PRIVATE).getString("HeadBars", null));
		assertTrue(page.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(MyService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}
}
