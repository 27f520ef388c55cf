package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// 查看网页图片：从点击的那张开始，左右滑动或点击切换
public class ShowWebImageActivity extends Activity {
	ImageView imageview;
	TextView textview;
	List<String> urls = new ArrayList<String>();
	Bitmap[] bitmaps;
	int pos;
	float downx;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == pos) {
				imageview.setImageBitmap(bitmaps[pos]);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_showwebimage);
		imageview = (ImageView) findViewById(R.id.showwebimage);
		textview = (TextView) findViewById(R.id.showwebimagenum);
		String imgurl = getIntent().getStringExtra("imgurl");
		try {
			// {root:[{title:'...',url:"..."},...]}
			JSONArray root = new JSONObject(getIntent().getStringExtra("image")).getJSONArray("root");
			for (int i = 0; i < root.length(); i++) {
				urls.add(root.getJSONObject(i).getString("url"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!urls.contains(imgurl)) {
			urls.add(imgurl);
		}
		bitmaps = new Bitmap[urls.size()];
		imageview.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downx = event.getX();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					showImage(event.getX() - downx > 30 ? pos - 1 : pos + 1);
				}
				return true;
			}
		});
		showImage(urls.indexOf(imgurl));
	}

	void showImage(int index) {
		pos = (index + urls.size()) % urls.size();
		textview.setText((pos + 1) + "/" + urls.size());
		imageview.setImageBitmap(bitmaps[pos]);
		if (bitmaps[pos] == null) {
			final int i = pos;
			new Thread() {
				@Override
				public void run() {
					bitmaps[i] = AboutActivity.getBitmap(urls.get(i));
					handler.sendEmptyMessage(i);
				}
			}.start();
		}
	}
}
