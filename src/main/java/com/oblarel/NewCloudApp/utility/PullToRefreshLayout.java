package com.oblarel.NewCloudApp.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.PullableWebView;

/**
 * 下拉刷新：子视图 0 为刷新头（固定高度，藏在顶部之上），子视图 1 为 PullableWebView。
 * 内容在顶部时下拉超过刷新头高度再松手，回调 onRefresh；refreshFinish 收起刷新头。
 * 页面关闭了下拉刷新（AboutActivity.isrefresh）时不能下拉。
 */
public class PullToRefreshLayout extends RelativeLayout {

	private OnRefreshListener onRefreshListener;
	private float downY;
	private int pullDistance;
	private boolean refreshing;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	// 刷新结束，收起刷新头（refreshResult：0 成功）
	public void refreshFinish(int refreshResult) {
		refreshing = false;
		pullDistance = 0;
		requestLayout();
	}

	private boolean canPull() {
		return !refreshing && !AboutActivity.isrefresh && ((PullableWebView) getChildAt(1)).canPullDown();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop() && canPull();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && canPull()) {
			pullDistance = (int) Math.max(0, (ev.getY() - downY) / 2);
			requestLayout();
		}
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !refreshing) {
			int headHeight = getChildAt(0).getHeight();
			if (pullDistance > 0 && pullDistance >= headHeight) {
				refreshing = true;
				pullDistance = headHeight;
				requestLayout();
				onRefreshListener.onRefresh(this);
			} else {
				refreshFinish(0);
			}
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View head = getChildAt(0);
		View content = getChildAt(1);
		head.layout(0, pullDistance - head.getMeasuredHeight(), r - l, pullDistance);
		content.layout(0, pullDistance, r - l, pullDistance + content.getMeasuredHeight());
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);
	}
}
