package com.oblarel.NewCloudApp.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 角标缓存（index、count）
 */
public class CollectCach {

	private static List<Map<String, String>> cacheList = new ArrayList<Map<String, String>>();

	public static void setCache(Map<String, String> map) {
		cacheList.add(map);
	}

	public static List<Map<String, String>> getCache(List<Map<String, String>> list) {
		return cacheList;
	}
}
