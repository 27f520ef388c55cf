package com.oblarel.NewCloudApp.ansyimage;

import java.io.File;
import java.io.FileOutputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.oblarel.NewCloudApp.ansyimageutil.FileManager;

/**
 * 生成图片的缩小副本（保存在 FileManager 的目录）
 */
public class GetImage {

	private Context context;

	public GetImage(Context context) {
		this.context = context;
	}

	// 按屏幕大小缩小的副本，失败返回 null
	public File DisplayImage(String path) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return save(decode(path, dm.widthPixels, dm.heightPixels));
	}

	// 缩放为 width × height 的副本路径，失败返回 null（isCut 为 "1" 时由 CropImageActivity 裁剪，这里只缩放）
	public String displayImage(String path, int width, int height, String isCut) {
		Bitmap bitmap = decode(path, width, height);
		File file = bitmap == null ? null : save(Bitmap.createScaledBitmap(bitmap, width, height, true));
		return file == null ? null : file.getPath();
	}

	// 解码时按 2 的倍数缩小，但不小于 width × height
	private Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private File save(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		try {
			File dir = new File(FileManager.getSaveFilePath());
			dir.mkdirs();
			File file = new File(dir, System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
