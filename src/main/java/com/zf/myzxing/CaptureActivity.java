package com.zf.myzxing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.appbywta.R;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	public static String results;
	public static boolean flag = false;
	ScanCamera scanCamera;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			results = (String) msg.obj;
			flag = true;
			if (!getIntent().hasExtra("DoWithScan")) {
				Intent intent = new Intent();
				if (results.startsWith("http")) {
					intent.putExtra("weburl", results);
					intent.setClass(CaptureActivity.this, NewAboutActivity.class);
				} else {
					intent.putExtra("saveresult", results);
					intent.setClass(CaptureActivity.this, ResultActivity.class);
				}
				startActivity(intent);
			}
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.layout_capture);
		scanCamera = new ScanCamera(mHandler, 1);
		((SurfaceView) findViewById(R.id.surfaceview)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		scanCamera.open(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		scanCamera.close();
	}
}
