package com.zf.myzxing;

import java.util.List;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * 后置相机预览到SurfaceView上，逐帧识别二维码，识别到后关闭相机并把文字发给handler(msg.what=what, msg.obj=文字)
 */
public class ScanCamera implements Camera.PreviewCallback {

	private Camera camera;
	private Handler handler;
	private int what;
	private int width, height;

	public ScanCamera(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	public void open(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			List<String> modes = parameters.getSupportedFocusModes();
			if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			width = parameters.getPreviewSize().width;
			height = parameters.getPreviewSize().height;
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			close();
		}
	}

	public void close() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		com.google.zxing.Result result = DecodeImage.handleQRCodeFormPreview(data, width, height);
		if (result != null) {
			close();
			handler.obtainMessage(what, result.getText()).sendToTarget();
		}
	}
}
