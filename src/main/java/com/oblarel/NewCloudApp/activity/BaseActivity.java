package com.oblarel.NewCloudApp.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseActivity extends ActivityGroup implements View.OnClickListener {
	public static List<InfoSort> infosorts;// 底部菜单
	public static String Weburl;// 最后打开的页面地址
	static RadioGroup radiogroup;
	static View viewmenubarline;
	static RelativeLayout releativeivset, leftreleativeivset, showreleativeivset, back_image, closetextview,
			releativemaintitle, releativetitle, layout_middle_top, releative;
	static ImageView iv_title;
	static TextView maintitle;
	// 角标：0-3 前四个按钮，4 更多按钮，5-10 更多里的按钮
	static List<TextView> textviews;
	static List<RelativeLayout> releatives;
	List<InfoSort> mData;// 侧边菜单
	List<Map<String, String>> receiveDate;
	String imagurlpathunzip;
	Intent intent;
	int poses = 0;
	boolean isExit = false, hasTask = false;

	// 读取配置：优先下载的xml，否则内置的xml
	public void initeViews() {
		imagurlpathunzip = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/logo/";
		infosorts = getXmlInfo(R.xml.myxml, true, "myxml.xml");
		if (infosorts == null || infosorts.size() == 0) {
			infosorts = getXmlInfo(R.xml.myxml, false, "myxml.xml");
		}
	}

	// 解析配置xml：设置存入Detail（第一项），侧边菜单存入mData，返回底部菜单
	public List<InfoSort> getXmlInfo(int xmlRes, boolean fromSd, String fileName) {
		HashMap<String, String> settings = new HashMap<String, String>();
		List<InfoSort> menus = new ArrayList<InfoSort>();
		List<InfoSort> lists = new ArrayList<InfoSort>();
		try {
			XmlPullParser parser;
			FileInputStream in = null;
			if (fromSd) {
				File file = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/xml/" + fileName);
				if (!file.exists()) {
					return null;
				}
				in = new FileInputStream(file);
				parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
			} else {
				parser = getResources().getXml(xmlRes);
			}
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("settings")) {
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						settings.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
				} else if (parser.getName().equals("bottommenu") || parser.getName().equals("sidemenu")) {
					InfoSort info = new InfoSort(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "weburl"),
							parser.getAttributeValue(null, "refreshmenu"), parser.getAttributeValue(null, "type"));
					(parser.getName().equals("bottommenu") ? menus : lists).add(info);
				}
			}
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		mData = lists;
		receiveDate = Detail.getCache(null);
		if (receiveDate.size() == 0) {
			Detail.setCache(settings);
		} else {
			receiveDate.set(0, settings);
		}
		return menus;
	}

	// 底部菜单：超过五项时第五个按钮为“更多”，其余在弹出的releative里
	public void getMenu() {
		int[] radios = { R.id.radio_first, R.id.radio_news, R.id.radio_produce, R.id.radio_about, R.id.radio_more,
				R.id.radio_five, R.id.radio_six, R.id.radio_seven, R.id.radio_eight, R.id.radio_nine, R.id.radio_ten };
		int[] badges = { R.id.releativefirst, R.id.releativenews, R.id.releativeproduce, R.id.releativeabout,
				R.id.releativemore, R.id.releativefive, R.id.releativesix, R.id.releativeseven, R.id.releativeeight,
				R.id.releativenine, R.id.releativeten };
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		viewmenubarline = findViewById(R.id.viewmenubarline);
		releative = (RelativeLayout) findViewById(R.id.releative);
		releative.setOnClickListener(this);
		radiogroup.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("BottomMenuBarBackColor")));
		viewmenubarline.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("MenuBarLineColor")));
		textviews = new ArrayList<TextView>();
		releatives = new ArrayList<RelativeLayout>();
		int size = infosorts.size();
		for (int i = 0; i < radios.length; i++) {
			TextView radio = (TextView) findViewById(radios[i]);
			RelativeLayout badge = (RelativeLayout) findViewById(badges[i]);
			textviews.add((TextView) badge.getChildAt(0));
			releatives.add(badge);
			boolean more = i == 4 && size > 5;
			int item = i > 4 ? i - 1 : i;
			boolean shown = i < 5 ? i < size : size > 5 && item < size;
			radio.setVisibility(shown ? View.VISIBLE : View.GONE);
			((View) badge.getParent()).setVisibility(shown ? View.VISIBLE : View.GONE);
			radio.setOnClickListener(this);
			if (!shown) {
				continue;
			}
			radio.setText(more ? getString(R.string.more) : infosorts.get(item).getName());
			Bitmap icon = getImageDrawable(imagurlpathunzip + "/menu" + (more ? "more" : "" + item) + ".png");
			if (icon != null) {
				radio.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), icon), null, null);
			}
		}
		radiogroup.check(R.id.radio_first);
	}

	// 在本地activity管理器里打开页面，id为name+index
	public void jumpToPage(String index, String name, String weburl) {
		Weburl = weburl;
		ZitianNewsActivity.name = name + index;
		intent.setClass(this, AboutActivity.class);
		intent.putExtra("weburl", weburl);
		View page = getLocalActivityManager().startActivity(name + index, intent).getDecorView();
		ViewGroup main = (ViewGroup) findViewById(R.id.main);
		main.removeAllViews();
		main.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void full(boolean enable) {
		if (enable) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public static Bitmap getImageDrawable(String path) {
		if (!new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	// 页面的views，由AboutActivity实现
	public void getview() {
	}
}
