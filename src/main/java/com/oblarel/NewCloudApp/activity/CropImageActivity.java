package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.oblarel.NewCloudApp.ansyimageutil.FileManager;
import com.oblarel.NewCloudApp.appbywta.R;

import java.io.File;
import java.io.FileOutputStream;

// 裁剪图片：从中间裁出 width×height 的比例并缩放到该大小，确认后保存，返回页面时上传
public class CropImageActivity extends Activity {
	public static String imagepicPath;
	public static boolean flag = false;
	Bitmap cropbitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_cropimage);
		Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		try {
			int width = Integer.parseInt(getIntent().getStringExtra("width"));
			int height = Integer.parseInt(getIntent().getStringExtra("height"));
			float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
			int cutwidth = Math.round(width / scale);
			int cutheight = Math.round(height / scale);
			Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cutwidth) / 2,
					(bitmap.getHeight() - cutheight) / 2, cutwidth, cutheight);
			cropbitmap = Bitmap.createScaledBitmap(cut, width, height, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((ImageView) findViewById(R.id.cropimage)).setImageBitmap(cropbitmap);
		findViewById(R.id.cropconfirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imagepicPath = null;
				if (cropbitmap != null) {
					try {
						new File(FileManager.getSaveFilePath()).mkdirs();
						String picPath = FileManager.getSaveFilePath() + "/" + System.currentTimeMillis() + ".jpg";
						FileOutputStream b = new FileOutputStream(picPath);
						cropbitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
						b.close();
						imagepicPath = picPath;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				flag = true;
				finish();
			}
		});
	}
}
