package com.oblarel.NewCloudApp.activity;

import android.view.KeyEvent;

// 新窗口：单独打开的网页（新窗口链接、扫码结果、广告链接）
public class NewAboutActivity extends AboutActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK && !ZitianNewsActivity.isonkeydown) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return false;
	}
}
