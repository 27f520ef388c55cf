package com.oblarel.NewCloudApp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.ZitianNewsActivity;
import com.oblarel.NewCloudApp.appbywta.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheFirstTabOfTheBundledConfig() throws Exception {
		ZitianNewsActivity main = AppStart.launch("{}");
		assertEquals("Home0", main.getLocalActivityManager().getCurrentId());
		assertEquals("https://www.example.com/", AppStart.page(main).getIntent().getStringExtra("weburl"));
		assertEquals(AboutActivity.webView, AppStart.page(main).findViewById(R.id.pull_refresh_webview));
		assertEquals("News", ((TextView) main.findViewById(R.id.radio_news)).getText().toString());
	}
}
