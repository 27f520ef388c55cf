package com.oblarel.NewCloudApp.NewStt;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.filedir.CopyFileOperate;
import com.oblarel.NewCloudApp.filedir.DeleteDirectory;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * 更新启动广告：从服务器的应用信息读取广告图片(AdverImg)、秒数(AdverTime)、链接(AdverLink)，
 * 图片下载到 <包名>/wta，秒数、链接和图片大小存入 filename 的 times、iconlinks、size，下次启动时显示；做完即停止
 * */
public class UpdateService extends IntentService {

	public UpdateService() {
		super("UpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			String jsonData = HttpDataUtils.getJsonData("http://api.example/Default.aspx?type=app&id="
					+ Integer.parseInt(getResources().getString(R.string.appsid)));
			if (jsonData == null) {
				return;
			}
			JSONObject json_data = new JSONObject(jsonData).getJSONArray("Table").getJSONObject(0);
			String adverimg = json_data.optString("AdverImg");
			SharedPreferences sharedPrefrences = getSharedPreferences("filename", Context.MODE_PRIVATE);
			long size = sharedPrefrences.getLong("size", 0);
			File file_dir = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/wta");
			File file = new File(file_dir, adverimg.substring(adverimg.lastIndexOf("/") + 1));
			if (adverimg.length() == 0 || !file.exists() || file.length() != size) {
				DeleteDirectory.deleteDir(file_dir);
				size = 0;
				if (adverimg.length() != 0) {
					file_dir.mkdirs();
					try (FileOutputStream out = new FileOutputStream(file)) {
						CopyFileOperate.copyStream(new URL(adverimg).openStream(), out);
					}
					size = file.length();
				}
			}
			SharedPreferences.Editor editor = sharedPrefrences.edit();
			editor.putString("times", json_data.optString("AdverTime"));
			editor.putString("iconlinks", json_data.optString("AdverLink"));
			editor.putLong("size", size);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
