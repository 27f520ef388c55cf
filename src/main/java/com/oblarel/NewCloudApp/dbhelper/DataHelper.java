package com.oblarel.NewCloudApp.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 网页的数据库(data.db)：表由网页用 Execute 建立
 * */
public class DataHelper extends SQLiteOpenHelper {

	public DataHelper(Context context) {
		super(context, "data.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean tabIsExist(String tabName) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"select count(*) from sqlite_master where type='table' and name=?",
				new String[] { tabName });
		cursor.moveToFirst();
		boolean result = cursor.getInt(0) > 0;
		cursor.close();
		return result;
	}

	public boolean executeSQL(String sql) {
		try {
			getWritableDatabase().execSQL(sql);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/* 查询结果每行一个 Map，转成 JSON 数组 */
	public String readSqlInfo(String sql, String[] selectionArgs) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				int type = cursor.getType(i);
				map.put(cursor.getColumnName(i), type == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(i)
						: type == Cursor.FIELD_TYPE_FLOAT ? (Object) cursor.getDouble(i) : cursor.getString(i));
			}
			list.add(map);
		}
		cursor.close();
		return HashmapToJson.toJson(list);
	}
}
