package com.oblarel.NewCloudApp.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缓存：第一项为应用设置，其后为角标（index、count）
 */
public class Detail {

	private static List<Map<String, String>> cacheList = new ArrayList<Map<String, String>>();

	public static void setCache(Map<String, String> map) {
		cacheList.add(map);
	}

	public static List<Map<String, String>> getCache(List<Map<String, String>> list) {
		return cacheList;
	}
}
