package com.oblarel.NewCloudApp.utility;

import android.webkit.WebView;

/**
 * 下拉刷新：重新加载页面（页面加载完后由页面调用 refreshFinish）
 */
public class MyListener implements PullToRefreshLayout.OnRefreshListener {

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		((WebView) pullToRefreshLayout.getChildAt(1)).reload();
	}
}
