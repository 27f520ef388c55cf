package com.oblarel.NewCloudApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.speech.RecognizerIntent;
import appserver.AppServer;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.MyService;
import com.oblarel.NewCloudApp.activity.ZitianNewsActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The page's calls on files, zip, database, Ajax, GPS and speech. */
@RunWith(RobolectricTestRunner.class)
public class JavascriptFilesTest {
	private static final String RECORD = "{\"200893\":{\"id\":\"200893\",\"version\":\"0\",\"isTimeOut\":\"0\","
			+ "\"appState\":\"\",\"package_id\":\"3\",\"IsWifiUpdate\":\"false\",\"UpdateMode\":\"1\",\"AlerText\":\"\","
			+ "\"XmlVersion\":\"1.0\",\"XmlNames\":\"myxml.xml\",\"XmlDataRootUrl\":\"\",\"UpgradeRemindInfo\":\"\"}}";
	private ZitianNewsActivity main;

	private AboutActivity.Javascript page() throws Exception {
		main = AppStart.launch(RECORD);
		return (AboutActivity.Javascript) shadowOf(AboutActivity.webView).getJavascriptInterface("YdbOpenJs");
	}

	/** What the page was last given, once it starts with prefix (answers come from other threads). */
	private static String answer(String prefix) throws Exception {
		String url = null;
		for (int i = 0; i < 200 && (url == null || !url.startsWith(prefix)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			url = shadowOf(AboutActivity.webView).getLastLoadedUrl();
		}
		return url;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void filesLiveInTheAppsZipFolder() throws Exception {
		AboutActivity.Javascript js = page();
		File root = new File(Environment.getExternalStorageDirectory(),
				"com.oblarel.NewCloudApp.jiuwei200893/zip/200893");
		assertEquals(new File(root, "notes/a.txt").getPath(), js.RelPath2AbsPath("notes/a.txt"));
		assertFalse(js.DirectoryExists("notes"));
		assertTrue(js.CreateDir("notes"));
		assertFalse(js.CreateDir("notes"));
		assertTrue(js.CreateFile("{\"path\":\"notes/a.txt\",\"default\":\"hello\"}"));
		assertTrue(js.CreateFile("{\"path\":\"notes/empty.txt\"}"));
		assertTrue(js.FileExists("notes/empty.txt"));
		assertTrue(js.WriteAllText("{\"filepath\":\"notes/b.txt\",\"filecontent\":\"one\"}"));
		String handle = js.FileOpen("{\"filepath\":\"notes/b.txt\"}");
		assertTrue(js.AppendText("{\"filepath\":\"notes/b.txt\",\"appendtext\":\",two\"}"));
		assertTrue(js.FileClose(handle));
		assertEquals("one,two", js.ReadAllText("{\"filepath\":\"notes/b.txt\"}"));
		assertEquals("one,two", read(new File(root, "notes/b.txt")));
		assertTrue(js.CopyTo("notes/a.txt", "copy/a.txt"));
		assertTrue(js.MoveTo("notes/b.txt", "moved/b.txt"));
		assertFalse(js.FileExists("notes/b.txt"));
		assertTrue(js.RenameFile("copy/a.txt", "copy/c.txt"));
		assertTrue(js.RenameDir("copy", "copies"));
		JSONArray dir = new JSONArray(js.ReadDir("{\"path\":\"copies\"}"));
		assertEquals(1, dir.length());
		assertEquals("c.txt", dir.getJSONObject(0).getString("Name"));
		assertEquals("no", dir.getJSONObject(0).getString("IsDir"));
		assertEquals("5B", dir.getJSONObject(0).getString("FileSize"));
		assertEquals("hello", js.ReadAllText("{\"filepath\":\"copies/c.txt\"}"));
		assertTrue(js.DeleteFile("moved/b.txt"));
		assertFalse(js.FileExists("moved/b.txt"));
		assertTrue(js.DeleteDir("copies"));
		assertFalse(js.DirectoryExists("copies"));
	}

	@Test
	public void missingFilesAndTakenNamesFail() throws Exception {
		AboutActivity.Javascript js = page();
		assertTrue(js.WriteAllText("{\"filepath\":\"a.txt\",\"filecontent\":\"a\"}"));
		assertTrue(js.WriteAllText("{\"filepath\":\"b.txt\",\"filecontent\":\"b\"}"));
		assertFalse(js.FileExists("none.txt"));
		assertEquals("", js.ReadAllText("{\"filepath\":\"none.txt\"}"));
		assertFalse(js.CopyTo("none.txt", "c.txt"));
		assertFalse(js.MoveTo("none.txt", "c.txt"));
		assertFalse(js.DeleteFile("none.txt"));
		assertFalse(js.DeleteDir("nodir"));
		assertFalse(js.RenameFile("a.txt", "b.txt"));
		assertFalse(js.RenameDir("nodir", "dir2"));
		assertEquals("b", js.ReadAllText("{\"filepath\":\"b.txt\"}"));
		File root = new File(js.RelPath2AbsPath(""));
		assertThrows(IllegalArgumentException.class,
				() -> js.WriteAllText("{\"filepath\":\"../../a.txt\",\"filecontent\":\"a\"}"));
		assertFalse(new File(root.getParentFile().getParentFile(), "a.txt").exists());
		File sibling = new File(root.getPath() + "0");
		assertTrue(sibling.mkdirs());
		assertThrows(IllegalArgumentException.class, () -> js.DeleteDir("../" + sibling.getName()));
		assertTrue(sibling.isDirectory());
	}

	@Test
	public void zipByNamesAndTypesAndUnzipWithPassword() throws Exception {
		AboutActivity.Javascript js = page();
		File root = new File(js.RelPath2AbsPath(""));
		for (String name : new String[] { "a.txt", "b.txt", "c.log" }) {
			js.WriteAllText("{\"filepath\":\"docs/" + name + "\",\"filecontent\":\"" + name + "\"}");
		}
		assertTrue(js.ArchiveZip("{\"dirname\":\"docs\",\"files\":[\"a.txt\",\"b.txt\"],\"targetname\":\"names.zip\"}"));
		assertTrue(js.ArchiveZip("{\"dirname\":\"docs\",\"filetype\":\".log\",\"targetname\":\"logs.zip\"}"));
		assertEquals(1, new ZipFile(new File(root, "docs/logs.zip")).getFileHeaders().size());
		assertTrue(js.UnArchiveZip("{\"filename\":\"docs/names.zip\",\"trgdir\":\"out\"}"));
		assertEquals("b.txt", read(new File(root, "out/b.txt")));
		assertTrue(js.UnArchiveZip("{\"filename\":\"docs/logs.zip\",\"trgdir\":\"out\"}"));
		assertEquals("c.log", read(new File(root, "out/c.log")));

		ZipParameters locked = new ZipParameters();
		locked.setEncryptFiles(true);
		locked.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
		new ZipFile(new File(root, "locked.zip"), "secret".toCharArray()).addFile(new File(root, "docs/a.txt"), locked);
		assertThrows(ZipException.class,
				() -> js.UnArchiveZip("{\"filename\":\"locked.zip\",\"password\":\"wrong\",\"trgdir\":\"bad\"}"));
		assertFalse(new File(root, "bad/a.txt").exists());
		assertThrows(ZipException.class, () -> js.UnArchiveZip("{\"filename\":\"none.zip\",\"trgdir\":\"bad\"}"));
		assertTrue(js.UnArchiveZip("{\"filename\":\"locked.zip\",\"password\":\"secret\",\"trgdir\":\"open\"}"));
		assertEquals("a.txt", read(new File(root, "open/a.txt")));
	}

	@Test
	public void databaseExecutesAndQueries() throws Exception {
		AboutActivity.Javascript js = page();
		assertFalse(js.IsTableExist("notes"));
		assertTrue(js.Execute("create table notes (id integer, title text)"));
		assertTrue(js.Execute("insert into notes values (1, 'milk')"));
		assertTrue(js.Execute("insert into notes values (2, 'tea')"));
		assertTrue(js.IsTableExist("notes"));
		JSONArray rows = new JSONArray(js.Query("select * from notes where id > 1"));
		assertEquals(1, rows.length());
		assertEquals(2, rows.getJSONObject(0).getInt("id"));
		assertEquals("tea", rows.getJSONObject(0).getString("title"));
		assertFalse(js.Execute("insert into nothing values (1)"));
	}

	@Test
	public void ajaxAnswersTheCallback() throws Exception {
		List<String> seen = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ exchange.getRequestHeaders().getFirst("X-Token") + " "
					+ new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			byte[] body = "{\"ok\":1}".getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		AboutActivity.Javascript js = page();
		try {
			js.Ajax("{\"url\":\"" + url + "/list?page=2\",\"method\":\"get\"}", "7");
			String got = answer("javascript:YdbOpen.resultForCallback(7,");
			assertTrue(got, got.startsWith("javascript:YdbOpen.resultForCallback(7,[{\"ok\":1},{"));
			assertTrue(got, got.contains("\"code\":\"200\""));
			assertEquals("GET /list?page=2 null ", seen.get(0));

			js.Ajax("{\"url\":\"" + url + "/save\",\"method\":\"post\",\"data\":{\"name\":\"Tom\"},"
					+ "\"headers\":{\"X-Token\":\"abc\"}}", "8");
			assertTrue(answer("javascript:YdbOpen.resultForCallback(8,").contains("[{\"ok\":1},{"));
			assertEquals("POST /save abc name=Tom", seen.get(1));

			js.WriteAllText("{\"filepath\":\"up/note.txt\",\"filecontent\":\"file body\"}");
			js.Ajax("{\"url\":\"" + url + "/upload\",\"method\":\"post\",\"data\":{\"name\":\"Tom\"},"
					+ "\"file\":{\"upfile\":\"" + js.RelPath2AbsPath("up/note.txt") + "\"}}", "9");
			assertTrue(answer("javascript:YdbOpen.resultForCallback(9,").contains("[{\"ok\":1},{"));
			assertTrue(seen.get(2), seen.get(2).contains("name=\"name\"\r\n\r\nTom\r\n"));
			assertTrue(seen.get(2), seen.get(2).contains("filename=\"note.txt\""));
			assertTrue(seen.get(2), seen.get(2).contains("\r\n\r\nfile body\r\n"));

			js.Ajax("{\"url\":\"" + url + "/list?page=2\",\"method\":\"get\",\"data\":{\"back\":\"http://x/a,b\"},"
					+ "\"headers\":{\"X-Token\":\"a:b\"}}", "11");
			answer("javascript:YdbOpen.resultForCallback(11,");
			assertEquals("GET /list?page=2&back=http%3A%2F%2Fx%2Fa%2Cb a:b ", seen.get(3));

			// a cancelled picker adds nothing; a file picked for the page's form goes with the next post only
			AboutActivity page = AppStart.page(main);
			ReflectionHelpers.callInstanceMethod(page, "onActivityResult", ClassParameter.from(int.class, 2),
					ClassParameter.from(int.class, Activity.RESULT_CANCELED), ClassParameter.from(Intent.class, null));
			shadowOf(AboutActivity.webView).getWebChromeClient().onShowFileChooser(AboutActivity.webView, picked -> { }, null);
			ReflectionHelpers.callInstanceMethod(page, "onActivityResult", ClassParameter.from(int.class, 100),
					ClassParameter.from(int.class, Activity.RESULT_OK),
					ClassParameter.from(Intent.class, new Intent().setData(Uri.fromFile(new File(js.RelPath2AbsPath("up/note.txt"))))));
			for (String id : new String[] { "12", "13" }) {
				js.Ajax("{\"url\":\"" + url + "/save\",\"method\":\"post\",\"data\":{\"name\":\"Tom\"}}", id);
				answer("javascript:YdbOpen.resultForCallback(" + id + ",");
			}
			assertTrue(seen.get(4), seen.get(4).contains("filename=\"note.txt\""));
			assertEquals("POST /save null name=Tom", seen.get(5));
		} finally {
			server.stop(0);
		}
		js.Ajax("{\"url\":\"" + url + "/gone\",\"method\":\"get\"}", "10");
		String got = answer("javascript:YdbOpen.resultForCallback(10,");
		assertTrue(got, got.contains("\"code\":\"0\"") && got.contains("网络信息异常"));
	}

	@Test
	public void gpsAnswersThePageAndMyServicePostsThePosition() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		AboutActivity.Javascript js = page();
		List<Boolean> allowed = new ArrayList<Boolean>();
		shadowOf(AboutActivity.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://www.example.com/",
				(origin, allow, retain) -> allowed.add(allow));
		assertTrue(allowed.isEmpty());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[false]", allowed.toString());
		js.GetGPS("DoWithGPS");
		// Robolectric gives the page and the service each a location manager of their own.
		shadowOf(locations(AppStart.page(main))).simulateLocation(location(30.5, 114.25));
		assertEquals("javascript:DoWithGPS(30.5,114.25);", answer("javascript:DoWithGPS"));

		File dir = Files.createTempDirectory("gps").toFile();
		AppServer server = AppServer.start(0, new File(dir, "none.json"), dir);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		js.OpenGPS("u42");
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MyService.class.getName(), start.getComponent().getClassName());
		MyService service = Robolectric.buildService(MyService.class, start).create().get();
		shadowOf(locations(service)).simulateLocation(location(30.5, 114.25));
		service.onStartCommand(start, 0, 1);
		for (int i = 0; i < 200 && server.posts.isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals("/GpsPost.aspx?userid=u42&longitude=114.25&latitude=30.5", server.posts.get(0));

		js.CloseGPS();
		service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
		shadowOf(locations(service)).simulateLocation(location(31, 115));
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		assertEquals(1, server.posts.size());
		server.stop();
	}

	private static LocationManager locations(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private static Location location(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void speechRecognitionAnswersTheRecognisedText() throws Exception {
		AboutActivity.Javascript js = page();
		js.SpeechRecognition("DoWithSpeechRecognition");
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		ArrayList<String> heard = new ArrayList<String>();
		heard.add("it's 100% \"ok\"");
		// Android hands the result to the page (the child that asked), then resumes the screen.
		main.getLocalActivityManager().dispatchPause(false);
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchActivityResult",
				ClassParameter.from(String.class, main.getLocalActivityManager().getCurrentId()),
				ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
				ClassParameter.from(Intent.class, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard)),
				ClassParameter.from(android.app.ComponentCaller.class, null), ClassParameter.from(String.class, "ACTIVITY_RESULT"));
		main.getLocalActivityManager().dispatchResume();
		assertEquals("javascript:DoWithSpeechRecognition( 'it\\u0027s 100\\u0025 \\\"ok\\\"' );",
				answer("javascript:DoWithSpeechRecognition"));
	}
}
