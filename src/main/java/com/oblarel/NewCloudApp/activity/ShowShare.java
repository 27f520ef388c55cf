package com.oblarel.NewCloudApp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.oblarel.NewCloudApp.appbywta.R;

import java.io.File;
import java.io.FileOutputStream;

// 分享用的图片：应用图标存成一个 PNG 文件
public class ShowShare {
	String imagePath;

	public ShowShare(Context context) {
		imagePath = context.getExternalFilesDir(null) + "/zitian.png";
	}

	public String initImagePath(Context context) {
		File file = new File(imagePath);
		if (!file.exists()) {
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zitian);
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return imagePath;
	}
}
