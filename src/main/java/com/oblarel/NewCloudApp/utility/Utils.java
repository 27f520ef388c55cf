package com.oblarel.NewCloudApp.utility;

import android.graphics.BitmapFactory;

public class Utils {

	// 文件能否解码为图片
	public static boolean IsImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options.outWidth > 0 && options.outHeight > 0;
	}
}
