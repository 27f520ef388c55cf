package com.oblarel.NewCloudApp.ansyimageutil;

import android.os.Environment;

import com.oblarel.NewCloudApp.jiuwei200893.BuildConfig;

public class FileManager {

	// 拍照及图片副本的保存目录：<SD卡>/<包名>/image
	public static String getSaveFilePath() {
		return Environment.getExternalStorageDirectory() + "/" + BuildConfig.class.getPackage().getName() + "/image";
	}
}
