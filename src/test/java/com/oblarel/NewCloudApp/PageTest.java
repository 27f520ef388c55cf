package com.oblarel.NewCloudApp;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.webkit.*;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblarel.NewCloudApp.activity.*;
import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;
import com.zf.myzxing.ResultActivity;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** The jobs of a page, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageTest {
	static final String HOME = "https://www.example.com/";
	String packageId = "3";
	ZitianNewsActivity main;
	AboutActivity page;

	/** Writes the bundled config, pairs replaced, as the downloaded one (server's XmlVersion 2.0). */
	static void config(String... edits) throws Exception {
		String xml = Files.readString(Paths.get("src/main/res/xml/myxml.xml"));
		for (int i = 0; i < edits.length; i += 2) {
			xml = xml.replace(edits[i], edits[i + 1]);
		}
		File file = new File(Environment.getExternalStorageDirectory(), app().getPackageName() + "/xml/myxml.xml");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), xml);
	}

	void launch(String... edits) throws Exception {
		config(edits);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		prefs("filename").putString("XmlVersions", "2.0").putString("package_id", packageId).commit();
		main = AppStart.launch("{200893:{id:200893,version:0,appState:'',package_id:" + packageId + ",IsWifiUpdate:false,"
				+ "UpdateMode:1,AlerText:'',XmlVersion:'2.0',XmlNames:'myxml.xml',XmlDataRootUrl:'',UpgradeRemindInfo:''}}");
		page = AppStart.page(main);
	}

	static android.app.Application app() { return RuntimeEnvironment.getApplication(); }
	static SharedPreferences.Editor prefs(String name) { return app().getSharedPreferences(name, Context.MODE_PRIVATE).edit(); }
	static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
	static WebView web() { return AboutActivity.webView; }
	static ShadowWebView shadow() { return shadowOf(AboutActivity.webView); }
	static WebViewClient client() { return shadow().getWebViewClient(); }
	static int reloads() { return shadow().getReloadInvocations(); }
	static Intent started() { return shadowOf(app()).getNextStartedActivity(); }
	String text(int id) { return ((TextView) main.findViewById(id)).getText().toString(); }

	static AboutActivity.Javascript js(String name) { return (AboutActivity.Javascript) shadow().getJavascriptInterface(name); }
	static int shown(Activity a, int id) { idle(); return a.findViewById(id).getVisibility(); }
	void click(int id) { page.findViewById(id).performClick(); idle(); }

	int await(int id, int state) throws Exception {
		for (int i = 0; i < 50 && shown(page, id) != state; i++) {
			Thread.sleep(100);
		}
		return shown(page, id);
	}

	static String newPage() { return opened(NewAboutActivity.class).getStringExtra("weburl"); }

	static Intent opened(Class<?> type) {
		Intent intent = started();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void loadSetsUpThePageTitleAndButtons() throws Exception {
		prefs("headbar").putString("ShowCloseButton", "1").commit();
		launch("LoaderImageType=\"2\"", "LoaderImageType=\"1\"", "UserAgentType=\"0\"", "UserAgentType=\"2\"",
				"UserAgentContent=\"\"", "UserAgentContent=\" F/1\"");
		assertTrue(web().getSettings().getUserAgentString().endsWith(" 0 CK 2.0 F/1"));
		assertEquals(WebSettings.LOAD_NO_CACHE, web().getSettings().getCacheMode());
		for (String name : "YdbOpenJs imagelistner weixinjs App9vCom".split(" ")) {
			assertNotNull(name, js(name));
		}
		client().onPageStarted(web(), HOME, null);
		assertEquals(VISIBLE, shown(page, R.id.releativeprogress));
		assertEquals(VISIBLE, shown(page, R.id.releativelayoutprogress));
		js("imagelistner").getTitleContent("Mine");
		js("YdbOpenJs").SetReturnButtonMode("1");
		shadow().setCanGoBack(true);
		client().onPageFinished(web(), HOME);
		assertEquals(GONE, shown(page, R.id.releativeprogress));
		assertEquals("Mine", text(R.id.maintitle));
		assertEquals(VISIBLE, shown(main, R.id.maintitle));
		assertEquals(VISIBLE, shown(main, R.id.image));
		assertEquals(VISIBLE, shown(main, R.id.closetextview));
	}

	@Test
	public void loadRulesPackageUserAgentCacheAndIndicators() throws Exception {
		packageId = "1";
		prefs("headbar").putString("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).commit();
		launch("UserAgentType=\"0\"", "UserAgentType=\"1\"", "LoaderImageType=\"2\"", "LoaderImageType=\"0\"");
		assertNull(js("YdbOpenJs"));
		assertTrue(web().getSettings().getUserAgentString().endsWith("CK 2.0MicroMessenger"));
		assertNotEquals(WebSettings.LOAD_NO_CACHE, web().getSettings().getCacheMode());
		assertEquals(VISIBLE, shown(page, R.id.releativegif));
		for (int[] type : new int[][] { { 3, R.id.imagegif }, { 2, R.id.releativecloud } }) {
			config("LoaderImageType=\"2\"", "LoaderImageType=\"" + type[0] + "\"");
			Activity other = Robolectric.buildActivity(NewAboutActivity.class, new Intent().putExtra("weburl", HOME)).setup().get();
			assertEquals(VISIBLE, shown(other, type[1]));
		}
	}

	@Test
	public void ydbSetParametersOfTheAddressApply() throws Exception {
		launch("weburl=\"" + HOME + "\"", "weburl=\"" + HOME + "?YDBSetTitle=Hi%20you&amp;YDBSetHeadBar=0&amp;"
				+ "YDBSetDragRefresh=0&amp;YDBSetMoreButton=0&amp;YDBPopUp=1,5\"");
		assertEquals("Hi you", text(R.id.maintitle));
		assertEquals(GONE, shown(main, R.id.layout_top));
		assertEquals(GONE, shown(main, R.id.releativeivset));
		assertEquals("5", ((TextView) ((ViewGroup) main.findViewById(R.id.releativenews)).getChildAt(0)).getText());
		int before = reloads();
		pull();
		assertEquals(before, reloads());
	}

	@Test
	public void pullRefreshesUnlessOffAndSetGlobalListsApply() throws Exception {
		launch();
		String keep = HOME + "keep", still = HOME + "still";
		js("YdbOpenJs").SetGlobal("0", "1", keep, still, "15", "m", "0", "0", "Close");
		int before = reloads();
		client().onPageFinished(web(), keep);
		assertEquals(VISIBLE, shown(main, R.id.layout_top));
		pull();
		assertEquals(before + 1, reloads());
		client().onPageFinished(web(), still);
		assertEquals(GONE, shown(main, R.id.layout_top));
		pull();
		assertEquals(before + 1, reloads());
	}

	@Test
	public void errorPageOnFailureAndTimeoutReloadsOnTap() throws Exception {
		launch();
		client().onReceivedError(web(), -2, "no host", HOME);
		assertEquals(VISIBLE, shown(page, R.id.imageView));
		int before = reloads();
		click(R.id.imageView);
		assertEquals(GONE, shown(page, R.id.imageView));
		assertEquals(before + 1, reloads());
		var timeout = AboutActivity.class.getDeclaredField("timeout");
		timeout.setAccessible(true);
		timeout.setLong(page, 200);
		client().onPageStarted(web(), HOME, null);
		assertEquals(VISIBLE, await(R.id.imageView, VISIBLE));
	}

	void pull() {
		View layout = page.findViewById(R.id.refresh_view);
		long t = SystemClock.uptimeMillis();
		for (int y = 10; y <= 1010; y += 50) {
			int action = y == 10 ? MotionEvent.ACTION_DOWN : y == 1010 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
		}
		idle();
	}

	@Test
	public void linksLeaveTheAppOrOpenANewPage() throws Exception {
		launch();
		for (String out : "tel:10086 mailto:a@b.cn".split(" ")) {
			assertTrue(client().shouldOverrideUrlLoading(web(), out));
			assertEquals(out, started().getDataString());
		}
		assertTrue(client().shouldOverrideUrlLoading(web(), "newtab:" + HOME + "a"));
		assertEquals(HOME + "a", newPage());
		js("YdbOpenJs").AnimationWay("1", "0");
		js("YdbOpenJs").OpenNewWindow();
		assertTrue(client().shouldOverrideUrlLoading(web(), HOME + "b"));
		assertEquals(HOME + "b", newPage());
		assertEquals(R.anim.from_down_up_in, shadowOf(page).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.from_down_up_out, shadowOf(page).getPendingTransitionExitAnimationResourceId());
		assertFalse(client().shouldOverrideUrlLoading(web(), HOME + "c"));
		shadow().getDownloadListener().onDownloadStart(HOME + "f.apk", "", "", "", 1);
		assertEquals(HOME + "f.apk", started().getDataString());
	}

	static byte[] png(String code) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		BitMatrix matrix = code == null ? new BitMatrix(240) : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
		for (int i = 0; i < 240 * 240; i++) {
			bitmap.setPixel(i % 240, i / 240, matrix.get(i % 240, i / 240) ? Color.BLACK : Color.WHITE);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	List<String> cookies = new ArrayList<>();

	/** Opens a page with a cookie on a server of the test's, serving /0.png, /1.png… holding those codes. */
	String pictures(String... codes) throws Exception {
		byte[][] files = new byte[codes.length][];
		for (int i = 0; i < codes.length; i++) {
			files[i] = png(codes[i]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
			byte[] body = files[exchange.getRequestURI().getPath().charAt(1) - '0'];
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		CookieManager.getInstance().setCookie(url, "sid=7");
		client().onPageFinished(web(), url);
		return url;
	}

	void longPress(String picture, int qrEntry) throws Exception {
		shadow().setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, picture));
		page.findViewById(R.id.savezxing).setVisibility(qrEntry == VISIBLE ? GONE : VISIBLE);
		shadow().getOnLongClickListener().onLongClick(web());
		assertEquals(VISIBLE, shown(page, R.id.releativesave));
		assertEquals(qrEntry, await(R.id.savezxing, qrEntry));
	}

	@Test
	public void longPressSavesPictureWithCookieAndOpensItsCode() throws Exception {
		launch();
		String url = pictures(HOME + "qr", "hi", null);
		longPress(url + "0.png", VISIBLE);
		click(R.id.savezxing);
		assertEquals(HOME + "qr", newPage());
		longPress(url + "0.png", VISIBLE);
		click(R.id.save);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogconfirm).performClick();
		for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(100);
			idle();
		}
		String saved = ShadowToast.getTextOfLatestToast().toString(), prefix = page.getString(R.string.picture);
		assertArrayEquals(png(HOME + "qr"), Files.readAllBytes(Paths.get(saved.substring(prefix.length()))));
		assertEquals("[sid=7, sid=7, sid=7]", cookies.toString());
		longPress(url.replace("127.0.0.1", "localhost") + "1.png", VISIBLE);
		assertEquals("[sid=7, sid=7, sid=7, null]", cookies.toString());
		longPress(url + "1.png", VISIBLE);
		click(R.id.savezxing);
		assertEquals("hi", opened(ResultActivity.class).getStringExtra("saveresult"));
		longPress(url + "2.png", GONE);
		click(R.id.savezxing);
		assertNull(started());
		assertEquals(page.getString(R.string.zxingresult), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void is9VImgOpensTheViewerAtThatPicture() throws Exception {
		launch();
		js("imagelistner").openImage("{root:[{url:\"http://127.0.0.1:9/a\"},{url:\"http://127.0.0.1:9/b\"}]}",
				"http://127.0.0.1:9/b");
		Activity viewer = Robolectric.buildActivity(ShowWebImageActivity.class, opened(ShowWebImageActivity.class)).setup().get();
		assertEquals("2/2", ((TextView) viewer.findViewById(R.id.showwebimagenum)).getText().toString());
	}

	@Test
	public void fullScreenVideoInAndBackOut() throws Exception {
		launch();
		View video = new View(page);
		int[] hidden = { 0 };
		shadow().getWebChromeClient().onShowCustomView(video, () -> hidden[0]++);
		assertEquals(VISIBLE, shown(page, R.id.framelayout));
		assertEquals(GONE, shown(main, R.id.layout_top));
		video.setFocusableInTouchMode(true);
		video.requestFocus();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(GONE, shown(page, R.id.framelayout));
		assertEquals(1, hidden[0]);
		assertEquals(VISIBLE, shown(main, R.id.layout_top));
		ZitianNewsActivity.isonkeydown = false;
	}

	@Test
	public void fileChooserHandsTheChosenFileBack() throws Exception {
		launch();
		List<Uri[]> answers = new ArrayList<>();
		Runnable input = () -> shadow().getWebChromeClient().onShowFileChooser(web(), answers::add, null);
		input.run();
		assertEquals(VISIBLE, shown(page, R.id.releativeselect));
		click(R.id.btn_take_photo);
		Intent camera = started();
		Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(Paths.get(shot.getPath()), png(null));
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
		input.run();
		click(R.id.btn_file);
		shadowOf(page).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(shot));
		input.run();
		click(R.id.btn_cancel);
		assertEquals(GONE, shown(page, R.id.releativeselect));
		assertEquals(3, answers.size());
		assertTrue(new File(answers.get(0)[0].getPath()).isFile() && new File(answers.get(1)[0].getPath()).isFile());
		assertNull(answers.get(2));
	}
}
