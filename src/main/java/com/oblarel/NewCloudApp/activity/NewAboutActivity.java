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

	// 关闭时用打开它的页面设的退出动画（AnimationWay）
	@Override
	public void finish() {
		super.finish();
		if (getIntent().getIntExtra("R3", 0) != 0) {
			overridePendingTransition(getIntent().getIntExtra("R3", 0), getIntent().getIntExtra("R4", 0));
		}
	}
}
