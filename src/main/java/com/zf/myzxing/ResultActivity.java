package com.zf.myzxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;

public class ResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_result);
		((TextView) findViewById(R.id.resulttext)).setText(getIntent().getStringExtra("saveresult"));
	}
}
