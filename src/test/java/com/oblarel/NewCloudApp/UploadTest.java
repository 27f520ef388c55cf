package com.oblarel.NewCloudApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.CropImageActivity;
import com.oblarel.NewCloudApp.activity.ZitianNewsActivity;
import com.oblarel.NewCloudApp.ansyimageutil.FileManager;
import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** UploadImage from the page, each path from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadTest {
	ZitianNewsActivity main;
	AboutActivity page;
	AboutActivity.Javascript js;

	void start() throws Exception {
		CropImageActivity.flag = false;
		main = AppStart.launch("{}");
		page = AppStart.page(main);
		js = (AboutActivity.Javascript) shadowOf(AboutActivity.webView).getJavascriptInterface("YdbOpenJs");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	String last() {
		return shadowOf(AboutActivity.webView).getLastLoadedUrl();
	}

	/** The argument of "javascript:fun('…')" as the page's script would receive it. */
	static String arg(String url, String fun) throws Exception {
		assertTrue(url, url.startsWith("javascript:" + fun + "("));
		String lit = url.substring(url.indexOf('\'') + 1, url.lastIndexOf('\''));
		assertFalse(lit.contains("%"));
		return new JSONArray("[\"" + lit + "\"]").getString(0);
	}

	/** The user leaves the page for another screen and comes back. */
	void comeBack() {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		idle();
	}

	Intent started() {
		return shadowOf(page).getNextStartedActivity();
	}

	static File picture(File file, int w, int h) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Test
	public void sourceChooserCameraAlbumAndCancel() throws Exception {
		start();
		String before = last();
		js.UploadImage("http://127.0.0.1:9/up", "show", "user:bob", "key:k", "0", "30", "20");
		idle();
		assertTrue(page.findViewById(R.id.releativeselect).isShown());
		page.findViewById(R.id.btn_cancel).performClick();
		assertFalse(page.findViewById(R.id.releativeselect).isShown());
		assertNull(started());
		assertEquals(before, last());
		js.UploadImage("http://127.0.0.1:9/up", "show", "user:bob", "key:k", "0", "30", "20", "0", "1");
		idle();
		page.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = started();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(FileManager.getSaveFilePath(), new File(out.getPath()).getParent());
		js.UploadImage("http://127.0.0.1:9/up", "show", "user:bob", "key:k", "0", "30", "20", "1", "1");
		idle();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().getAction());
		js.UploadImage("http://127.0.0.1:9/up", "show", "user:bob", "key:k", "0", "30", "20", "2", "1");
		idle();
		assertEquals(Intent.ACTION_PICK, started().getAction());
		assertFalse(page.findViewById(R.id.releativeselect).isShown());
		js.UploadImage("http://127.0.0.1:9/up", "show", "user:bob", "key:k", "0", "30", "20", "0", "1");
		idle();
		page.findViewById(R.id.btn_file).performClick();
		assertEquals(Intent.ACTION_GET_CONTENT, started().getAction());
	}

	@Test
	public void cameraPictureScaledAndUploadedWithProgress() throws Exception {
		ArrayBlockingQueue<byte[]> bodies = new ArrayBlockingQueue<>(1);
		CountDownLatch answer = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/up", ex -> {
			bodies.add(ex.getRequestBody().readAllBytes());
			try {
				answer.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] b = "{\"ok\":\"it's 100%\"}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		start();
		js.UploadImage("http://127.0.0.1:" + server.getAddress().getPort() + "/up", "showFun", "user:bob", "key:k9",
				"0", "30", "20", "1", "1");
		idle();
		Intent camera = started();
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 300, 200);
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
		byte[] body = bodies.poll(20, TimeUnit.SECONDS);
		String text = new String(body, "ISO-8859-1");
		assertTrue(text.contains("name=\"user\"\r\n\r\nbob\r\n"));
		assertTrue(text.contains("name=\"key\"\r\n\r\nk9\r\n"));
		int from = text.indexOf("\r\n\r\n", text.indexOf("name=\"file\"")) + 4;
		int to = text.lastIndexOf("\r\n--");
		Bitmap sent = BitmapFactory.decodeByteArray(body, from, to - from);
		assertEquals(30, sent.getWidth());
		assertEquals(20, sent.getHeight());
		idle();
		ProgressBar bar = (ProgressBar) page.findViewById(R.id.progressabout);
		assertTrue(page.findViewById(R.id.releativeprogress).isShown());
		assertEquals(to - from, bar.getMax());
		assertEquals(to - from, bar.getProgress());
		answer.countDown();
		for (int i = 0; i < 100 && !last().startsWith("javascript:showFun"); i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals("{\"ok\":\"it's 100%\"}", arg(last(), "showFun"));
		assertFalse(page.findViewById(R.id.releativeprogress).isShown());
		server.stop(0);
	}

	@Test
	public void albumPictureCroppedThenLocalPathOnReturn() throws Exception {
		start();
		js.UploadImage("http://127.0.0.1:9/up", "showFun", "user:bob", "key:k", "1", "40", "40", "2", "0");
		idle();
		Intent album = started();
		File pic = picture(new File(page.getCacheDir(), "album.png"), 120, 60);
		shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
		Intent crop = started();
		assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
		cropper.findViewById(R.id.cropconfirm).performClick();
		assertTrue(cropper.isFinishing());
		comeBack();
		String local = arg(last(), "showFun").trim();
		Bitmap cropped = BitmapFactory.decodeFile(local);
		assertEquals(40, cropped.getWidth());
		assertEquals(40, cropped.getHeight());
		assertTrue(local.startsWith(FileManager.getSaveFilePath()));
	}

	@Test
	public void fileGoesAsItIsBrokenPictureNoFileAndCancel() throws Exception {
		start();
		js.UploadImage("http://127.0.0.1:9/up", "showFun", "user:bob", "key:k", "1", "40", "40", "0", "0");
		idle();
		page.findViewById(R.id.btn_file).performClick();
		Intent pick = started();
		File doc = new File(page.getCacheDir(), "it's \"my\" 50% <b>.txt");
		java.nio.file.Files.write(doc.toPath(), "x".getBytes());
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
		idle();
		assertEquals(doc.getPath(), arg(last(), "showFun").trim());
		js.UploadImage("http://127.0.0.1:9/up", "showFun", "user:bob", "key:k", "1", "40", "40", "2", "0");
		idle();
		Intent album = started();
		File broken = new File(page.getCacheDir(), "broken.jpg");
		java.nio.file.Files.write(broken.toPath(), "not a picture".getBytes());
		shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
		Robolectric.buildActivity(CropImageActivity.class, started()).setup().get().findViewById(R.id.cropconfirm).performClick();
		comeBack();
		assertEquals(page.getString(R.string.uploadfailed), ShadowToast.getTextOfLatestToast());
		String before = last();
		assertFalse(before.contains("showFun"));
		ShadowToast.reset();
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, null);
		assertEquals(page.getString(R.string.unupload), ShadowToast.getTextOfLatestToast());
		assertNull(started());
		ShadowToast.reset();
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nobody/1")));
		assertEquals(page.getString(R.string.unupload), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		shadowOf(page).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(ShadowToast.getTextOfLatestToast());
		idle();
		assertEquals(before, last());
	}
}
