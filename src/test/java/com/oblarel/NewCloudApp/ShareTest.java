package com.oblarel.NewCloudApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.ShowShare;
import com.oblarel.NewCloudApp.activity.ZitianNewsActivity;
import com.oblarel.NewCloudApp.appbywta.R;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareTest.PageUrl.class)
public class ShareTest {
	static final String HOME = "https://www.example.com/";

	/** R.string.wechats set to an app id, as a build with WeChat sharing has it. */
	@Implements(Resources.class)
	public static class WechatAppId extends ShadowResources {
		@RealObject Resources real;

		@Implementation
		protected String getString(int id) {
			return id == R.string.wechats ? "wx4f2a0c1d9e8b7a65" : real.getText(id).toString();
		}
	}

	/** getUrl() is the page's address, as on a device (Robolectric's gives the last "javascript:" run too). */
	@Implements(WebView.class)
	public static class PageUrl extends ShadowWebView {
		String page;

		@Implementation
		protected void loadUrl(String url) {
			super.loadUrl(url);
			page = url.startsWith("javascript:") ? page : url;
		}

		@Implementation
		protected String getUrl() {
			return page;
		}
	}

	static AboutActivity.Javascript js() {
		return (AboutActivity.Javascript) shadowOf(AboutActivity.webView).getJavascriptInterface("YdbOpenJs");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The text handed to the system share sheet since the last call (null: none opened). */
	static String sheet() {
		Intent chooser = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			chooser = i;
		}
		if (chooser == null) {
			return null;
		}
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	static String answer() {
		return shadowOf(AboutActivity.webView).getLastLoadedUrl();
	}

	@Test
	public void pageShareOpensTheSystemSheet() throws Exception {
		AppStart.launch("{}");
		js().getTitleContent("");
		sheet();
		js().Share("", "", "", "");
		assertEquals("NewCloudApp\r\n" + HOME, sheet());
		js().Share("My%20page", "about%20it", "", "https://www.example.com/x", "onShared");
		assertEquals("My page\r\nhttps://www.example.com/x", sheet());
	}

	@Test
	public void sideMenuAndTitleBarShareThePage() throws Exception {
		ZitianNewsActivity main = AppStart.launch("{}");
		js().getTitleContent("Home page");
		sheet();
		main.findViewById(R.id.releativeivset).performClick();
		idle();
		ListView menu = (ListView) main.findViewById(R.id.right_listview);
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		idle();
		assertEquals("Home page\r\n" + HOME, sheet());
		js().IsShareSet("1");
		idle();
		View share = main.findViewById(R.id.showreleativeivset);
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		assertEquals("Home page\r\n" + HOME, sheet());
	}

	@Test
	public void singleShareAnswersThePageWithPlatformAndState() throws Exception {
		AppStart.launch("{}");
		String[] platforms = {"Wechat", "WechatMoments", "SinaWeibo", "QQ", "QZone", "ShortMessage"};
		for (int i = 0; i < platforms.length; i++) {
			sheet();
			js().SingleShare("T", "A", "", "https://www.example.com/s", "" + i, "onShared" + i);
			String text = sheet();
			idle();
			if (i == 2 || i == 5) {
				assertEquals("T---Ahttps://www.example.com/s\r\nhttps://www.example.com/s", text);
			} else {
				assertEquals("A\r\nhttps://www.example.com/s", text);
			}
			if (i < 5) {
				assertEquals("javascript:onShared" + i + "({\"platform\":\"" + platforms[i] + "\",\"state\":\"success\"});", answer());
			}
		}
		assertEquals("javascript:onShared4({\"platform\":\"QZone\",\"state\":\"success\"});", answer());
	}

	@Test
	public void shareThatNoAppTakesAnswersFail() throws Exception {
		AppStart.launch("{}");
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		js().SingleShare("T", "A", "", "https://www.example.com/s", "3", "onShared");
		idle();
		assertEquals("javascript:onShared({\"platform\":\"QQ\",\"state\":\"fail\"});", answer());
	}

	@Test
	@Config(shadows = {WechatAppId.class, PageUrl.class})
	public void withAnAppIdShareGoesThroughOnekeyShare() throws Exception {
		ZitianNewsActivity main = AppStart.launch("{}");
		js().getTitleContent("Home page");
		sheet();
		js().Share("T", "A", "", "https://www.example.com/s", "onShared");
		assertEquals("A\r\nhttps://www.example.com/s", sheet());
		idle();
		assertEquals("javascript:onShared({\"platform\":\"System\",\"state\":\"success\"});", answer());
		main.findViewById(R.id.showreleativeivset).performClick();
		assertEquals("NewCloudApp\r\n" + HOME, sheet());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareWritesTheAppIconAsTheSharePicture() throws Exception {
		ZitianNewsActivity main = AppStart.launch("{}");
		File picture = new File(main.getExternalFilesDir(null), "zitian.png");
		picture.delete();
		js().SingleShare("T", "A", "", "https://www.example.com/s", "3", "onShared");
		Bitmap icon = BitmapFactory.decodeResource(main.getResources(), R.drawable.zitian);
		Bitmap shared = BitmapFactory.decodeStream(new FileInputStream(picture));
		assertEquals(icon.getWidth() + "x" + icon.getHeight(), shared.getWidth() + "x" + shared.getHeight());
		assertEquals(picture.getPath(), new ShowShare(main).initImagePath(main));
	}
}
