package com.oblarel.NewCloudApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.activity.ZitianNewsActivity;
import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;
import com.zf.myzxing.CaptureActivity;
import com.zf.myzxing.ResultActivity;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The app's QR scanner, Robolectric's camera fed frames made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
	static final String ODD = "it's \"q\" 50% \\ </script> 你好";
	ZitianNewsActivity main;
	AboutActivity page;
	AboutActivity.Javascript js;

	void start() throws Exception {
		CaptureActivity.flag = false;
		main = AppStart.launch("{}");
		page = AppStart.page(main);
		js = (AboutActivity.Javascript) shadowOf(AboutActivity.webView).getJavascriptInterface("YdbOpenJs");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String last() {
		return shadowOf(AboutActivity.webView).getLastLoadedUrl();
	}

	void comeBack() {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		idle();
	}

	/** The argument of "javascript:DoWithScan( '…')" as the page's script would receive it. */
	static String arg(String url) throws Exception {
		assertTrue(url, url.startsWith("javascript:DoWithScan("));
		String lit = url.substring(url.indexOf('\'') + 1, url.lastIndexOf('\''));
		assertFalse(lit.contains("%"));
		return new JSONArray("[\"" + lit + "\"]").getString(0);
	}

	static BitMatrix qr(String text, int size) throws Exception {
		return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
	}

	/** The surface appears (Android calls this), then the camera sees a frame holding text. */
	static Camera show(SurfaceView view, Object owner) {
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
			cb.surfaceCreated(holder);
		}
		Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(owner, "scanCamera"), "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		return camera;
	}

	static void see(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		int w = size.width, h = size.height;
		byte[] frame = new byte[w * h * 3 / 2];
		shadowOf(camera).invokePreviewCallback(frame.clone());
		assertFalse(shadowOf(camera).isReleased());
		BitMatrix m = qr(text, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				frame[y * w + x] = (byte) (x < h && m.get(x, y) ? 16 : 235);
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		assertTrue(shadowOf(camera).isReleased());
		idle();
	}

	static Intent scan(Intent intent, String text) throws Exception {
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		see(show((SurfaceView) capture.findViewById(R.id.surfaceview), capture), text);
		assertTrue(capture.isFinishing());
		return shadowOf(capture).getNextStartedActivity();
	}

	@Test
	public void sideMenuScanOpensAddressOrText() throws Exception {
		start();
		main.findViewById(R.id.releativeivset).performClick();
		idle();
		ListView menu = (ListView) main.findViewById(R.id.right_listview);
		menu.performItemClick(null, 3, 3);
		Intent capture = shadowOf(main).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
		Intent opened = scan(capture, "http://127.0.0.1/a?x=1");
		assertEquals(NewAboutActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://127.0.0.1/a?x=1", opened.getStringExtra("weburl"));
		opened = scan(capture, ODD);
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, opened).setup().get();
		assertEquals(ODD, ((TextView) result.findViewById(R.id.resulttext)).getText().toString());
	}

	@Test
	public void pageGetScanAnswersOnReturnScanOpensResult() throws Exception {
		start();
		js.GetScan("DoWithScan");
		Intent capture = shadowOf(page).getNextStartedActivity();
		assertNull(scan(capture, ODD));
		comeBack();
		assertEquals(ODD, arg(last()));
		js.Scan();
		Intent opened = scan(shadowOf(page).getNextStartedActivity(), "plain text");
		assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
		comeBack();
		assertFalse(last().contains("DoWithScan"));
	}

	@Test
	public void halfScanOverThePageAndCloseScan() throws Exception {
		start();
		float density = page.getResources().getDisplayMetrics().density;
		js.GetHalfScan("DoWithScan", "10", "200");
		idle();
		SurfaceView view = (SurfaceView) page.findViewById(R.id.surfaceview);
		assertTrue(view.isShown());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals((int) (10 * density + 0.5f), params.topMargin);
		assertEquals((int) (200 * density + 0.5f), params.height);
		see(show(view, page), ODD);
		assertEquals(ODD, arg(last()));
		assertEquals(View.GONE, view.getVisibility());
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceDestroyed(view.getHolder());
		}
		js.GetHalfScan("DoWithScan", "0", "0");
		idle();
		Camera camera = show(view, page);
		js.CloseScan();
		idle();
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(View.GONE, view.getVisibility());
	}

	@Test
	public void pictureWithNoCodeHasNoQrEntry() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xffffffff);
			if (ex.getRequestURI().getPath().equals("/qr.png")) {
				try {
					BitMatrix m = qr("http://127.0.0.1/q", 200);
					for (int y = 0; y < 200; y++) {
						for (int x = 0; x < 200; x++) {
							b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
						}
					}
				} catch (Exception e) {
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.PNG, 100, png);
			ex.sendResponseHeaders(200, png.size());
			ex.getResponseBody().write(png.toByteArray());
			ex.close();
		});
		server.start();
		start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		View entry = page.findViewById(R.id.savezxing);
		for (String picture : new String[] { "/qr.png", "/plain.png" }) {
			boolean code = picture.equals("/qr.png");
			shadowOf(AboutActivity.webView).setHitTestResult(
					ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, base + picture));
			shadowOf(AboutActivity.webView).getOnLongClickListener().onLongClick(AboutActivity.webView);
			for (int i = 0; i < 100 && (entry.getVisibility() == View.VISIBLE) != code; i++) {
				Thread.sleep(100);
				idle();
			}
			assertTrue(picture, page.findViewById(R.id.releativesave).isShown());
			assertEquals(code, entry.getVisibility() == View.VISIBLE);
		}
		server.stop(0);
	}
}
