package com.oblarel.NewCloudApp.activity;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

//记录打开的activity，退出时全部关闭
public class SysApplication {
	private static SysApplication instance;
	private List<Activity> activitys = new LinkedList<Activity>();

	public static SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activitys.add(activity);
	}

	public void exit() {
		for (Activity activity : activitys) {
			activity.finish();
		}
		activitys.clear();
	}
}
