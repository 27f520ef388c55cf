package com.oblarel.NewCloudApp.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.oblarel.NewCloudApp.appbywta.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class MyService extends Service {
	private static final String FILENAME = "filename";
	LocationManager locationManager;
	String userid;

	LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location location) {
			postGps(location);
		}
		public void onStatusChanged(String provider, int status, Bundle extras) {}
		public void onProviderEnabled(String provider) {}
		public void onProviderDisabled(String provider) {}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final SharedPreferences sharedPrefrence = getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		if (sharedPrefrence.getString("xml", "").equalsIgnoreCase("xml")) {
			sharedPrefrence.edit().putString("xml", "").commit();
			new Thread() {
				public void run() {
					ProgressDialogActivity.downloadXml(MyService.this, sharedPrefrence.getString("XmlDataRootUrl", ""),
							sharedPrefrence.getString("xmlname", ""), sharedPrefrence.getString("XmlVersions", ""),
							sharedPrefrence.getString("ResourceVersion", "0"), null);
				}
			}.start();
		}
		locationManager.removeUpdates(listener);
		if (sharedPrefrence.getString("isOpenGps", "").equalsIgnoreCase("true")) {
			userid = sharedPrefrence.getString("userid", "");
			try {
				String provider = locationManager.getBestProvider(new Criteria(), true);
				if (provider != null) {
					Location location = locationManager.getLastKnownLocation(provider);
					if (location != null) {
						postGps(location);
					}
					locationManager.requestLocationUpdates(provider, 30000, 0, listener);
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		locationManager.removeUpdates(listener);
		super.onDestroy();
	}

	// 把位置和用户id post 到 GpsPostUrl
	void postGps(final Location location) {
		final String url = getResources().getString(R.string.GpsPostUrl);
		final String userids = userid;
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					try (OutputStream out = conn.getOutputStream()) {
						out.write(("userid=" + URLEncoder.encode(userids, "UTF-8") + "&longitude=" + location.getLongitude()
								+ "&latitude=" + location.getLatitude()).getBytes("UTF-8"));
					}
					Log.i("abouttag", conn.getResponseCode() + "gpspost");
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
