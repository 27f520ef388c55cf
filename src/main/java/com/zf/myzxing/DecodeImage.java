package com.zf.myzxing;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class DecodeImage {

	/**
	 * 识别图片中的二维码，没有时返回null
	 */
	public static Result handleQRCodeFormBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return decode(new RGBLuminanceSource(width, height, pixels));
	}

	/**
	 * 识别相机预览帧(YUV)中的二维码，没有时返回null
	 */
	public static Result handleQRCodeFormPreview(byte[] data, int width, int height) {
		return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
	}

	private static Result decode(LuminanceSource source) {
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (Exception e) {
			return null;
		}
	}
}
