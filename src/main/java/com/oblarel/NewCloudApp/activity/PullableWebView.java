package com.oblarel.NewCloudApp.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

//下拉刷新用的webview：在顶部时可下拉，在底部时可上拉
public class PullableWebView extends WebView {

	public PullableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean canPullDown() {
		return getScrollY() == 0;
	}

	public boolean canPullUp() {
		return getScrollY() >= getContentHeight() * getScale() - getMeasuredHeight();
	}
}
