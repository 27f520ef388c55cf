package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;

// 关于：应用图标、名称和版本
public class GuanyuActivity extends Activity {
	TextView guanyuversion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guanyu);
		guanyuversion = (TextView) findViewById(R.id.guanyuversion);
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			guanyuversion.setText(getResources().getString(R.string.guanyuversion, info.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		findViewById(R.id.guanyuback).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
