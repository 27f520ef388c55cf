package com.oblarel.NewCloudApp.dbhelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class HashmapToJson {

	/* List<Map> ---> JSON 数组 */
	public static String toJson(List<HashMap<String, Object>> list) {
		return new JSONArray(list).toString();
	}
}
