package com.oblarel.NewCloudApp.ansyimageutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 GIF 图（android.graphics.Movie）
 */
public class GifView extends View {

	private Movie movie;
	private long startTime;
	private boolean isplay;
	private int showWidth, showHeight;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setGifImage(int resId) {
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		requestLayout();
	}

	// 按给定宽高显示
	public void setShowDimension(int width, int height) {
		showWidth = width;
		showHeight = height;
		requestLayout();
	}

	public void showAnimation() {
		isplay = true;
		startTime = SystemClock.uptimeMillis();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = showWidth > 0 ? showWidth : movie != null ? movie.width() : 0;
		int height = showHeight > 0 ? showHeight : movie != null ? movie.height() : 0;
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null || movie.width() == 0 || movie.height() == 0) {
			return;
		}
		int duration = movie.duration();
		movie.setTime(isplay && duration > 0 ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0);
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		canvas.scale((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) movie.width(),
				(getHeight() - getPaddingTop() - getPaddingBottom()) / (float) movie.height());
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (isplay) {
			postInvalidateOnAnimation();
		}
	}
}
