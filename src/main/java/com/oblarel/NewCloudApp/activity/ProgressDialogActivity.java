package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.filedir.CompressUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ProgressDialogActivity extends Activity {
	private static final String FILENAME = "filename";
	ProgressBar progressbar;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				progressbar.setMax(msg.arg2);
				progressbar.setProgress(msg.arg1);
				break;
			case 2:
				if (msg.arg1 == 0) {
					Toast.makeText(ProgressDialogActivity.this, R.string.xmlupdatefailed, Toast.LENGTH_SHORT).show();
				}
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_progress);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		final Intent intent = getIntent();
		new Thread() {
			public void run() {
				boolean isdone = downloadXml(ProgressDialogActivity.this, intent.getStringExtra("XmlDataRootUrl"),
						intent.getStringExtra("xmlname"), intent.getStringExtra("XmlVersions"),
						intent.getStringExtra("ResourceVersion"), mHandler);
				mHandler.sendMessage(mHandler.obtainMessage(2, isdone ? 1 : 0, 0));
			}
		}.start();
	}

	/**
	 * 下载资源更新: XmlNames 的每个 xml 文件 (XmlDataRootUrl + 文件名) 放到 <package>/xml,
	 * 图片包 XmlDataRootUrl + ResourceVersion + ".zip" (ResourceVersion 为 "0" 时没有) 解压到 <package>/logo;
	 * 完成后保存 XmlVersions, 主界面 onResume 时重建. handler 收进度 (MyService 后台下载时为 null)
	 */
	public static boolean downloadXml(Context context, String XmlDataRootUrl, String xmlname,
			String XmlVersions, String ResourceVersion, Handler handler) {
		String root = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
		String[] xmls = xmlname.split(",");
		boolean islogo = !ResourceVersion.equals("0");
		int count = islogo ? xmls.length + 1 : xmls.length;
		try {
			for (int i = 0; i < xmls.length; i++) {
				download(XmlDataRootUrl + xmls[i], new File(root + "/xml", xmls[i]), i, count, handler);
			}
			if (islogo) {
				File zip = new File(root, ResourceVersion + ".zip");
				download(XmlDataRootUrl + zip.getName(), zip, xmls.length, count, handler);
				CompressUtil.unzip(zip.getPath(), root + "/logo", null);
				zip.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE).edit();
		editor.putString("XmlVersions", XmlVersions);
		editor.commit();
		ZitianNewsActivity.isResume = true;
		return true;
	}

	private static void download(String url, File file, int index, int count, Handler handler) throws IOException {
		file.getParentFile().mkdirs();
		File temp = new File(file.getPath() + ".tmp");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		long length = conn.getContentLength();
		try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(temp)) {
			byte[] buffer = new byte[8192];
			long done = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				if (handler != null && length > 0) {
					handler.sendMessage(handler.obtainMessage(1, (int) (index * 100 + done * 100 / length), count * 100));
				}
			}
		}
		temp.renameTo(file);
	}
}
