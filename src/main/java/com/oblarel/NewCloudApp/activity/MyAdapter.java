package com.oblarel.NewCloudApp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;

import java.util.List;
import java.util.Map;

//侧边菜单：名称和图标（logo文件夹里的list+序号.png）
public class MyAdapter extends BaseAdapter {
	private Context context;
	private List<InfoSort> mData;
	private String imagurlpathunzip;

	public MyAdapter(Context context, List<InfoSort> mData, List<Map<String, String>> receiveDate, String imagurlpathunzip) {
		this.context = context;
		this.mData = mData;
		this.imagurlpathunzip = imagurlpathunzip;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_listitem, parent, false);
		}
		((TextView) convertView.findViewById(R.id.listtext)).setText(mData.get(position).getName());
		ImageView listimage = (ImageView) convertView.findViewById(R.id.listimage);
		Bitmap icon = BaseActivity.getImageDrawable(imagurlpathunzip + "/list" + position + ".png");
		listimage.setImageBitmap(icon);
		listimage.setVisibility(icon != null ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
