package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ViewFlipper;

import com.oblarel.NewCloudApp.appbywta.R;

// 首次启动的引导页：点击翻到下一页，最后一页后关闭
public class TopicProductActivity extends Activity {
	ViewFlipper viewflipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_topicproduct);
		viewflipper = (ViewFlipper) findViewById(R.id.viewflipper);
		viewflipper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (viewflipper.getDisplayedChild() == viewflipper.getChildCount() - 1) {
					finish();
				} else {
					viewflipper.showNext();
				}
			}
		});
	}
}
