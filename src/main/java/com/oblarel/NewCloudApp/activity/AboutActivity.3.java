package com.oblarel.NewCloudApp.activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.CollectCach;
import com.oblarel.NewCloudApp.utility.HorizontalProgressBarWithNumber;
import com.oblarel.NewCloudApp.utility.MyListener;
import com.oblarel.NewCloudApp.utility.PullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class AboutActivity extends BaseActivity implements
		UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
	public static PullableWebView webView;
	static String myPageTitle = "";
	public static boolean isrefresh = false;// 用来设置下拉刷新
	public static String morebutton = "1";// 用来设置显示更多按钮
	public static boolean isheadbar = true;
	LinearLayout ll_webview;
	private RelativeLayout releativegif;
	ImageView imagegif;
	BitmapDrawable gifhuds01;
	BitmapDrawable gifhuds02;
	BitmapDrawable gifhuds03;
	BitmapDrawable gifhuds04;
	public static boolean isRefreshtype = false;
	private Timer mTimer; // 显示空白页的时间控件
	public RelativeLayout back_layout;
	RelativeLayout layout_middle;
	RelativeLayout releativecloud;
	RelativeLayout releativeprogress;
	RelativeLayout releativeselect;
	PullToRefreshLayout linearlayout; // 下拉刷新
	RelativeLayout dialogLayout;// 本地图片选取窗口
	private RelativeLayout takePhotoBtn;// 相机
	private RelativeLayout pickPhotoBtn;// 相册
	RelativeLayout releativeview;
	ImageView imageView;
	RelativeLayout releativeerror;
	RelativeLayout cancel;
	HorizontalProgressBarWithNumber progressabout;
	RelativeLayout releativelayoutprogress;
	View view1;
	// 分割线
	View view2;
	// 图库按钮
	private RelativeLayout btn_file;
	RelativeLayout save;
	private RelativeLayout cancelBtn;
	RelativeLayout savereleative;
	RelativeLayout releative;
	View viewzxing;
	RelativeLayout savezxing;
	ProgressBar progresscloud;
	ImageView progressimageicon;// 网页进度条icon
	private FrameLayout frameLayout;
	private View myView;
	public static boolean isconfig = false;
	public static boolean island = false;
	public MyListener listener;
	String id;
	public WebChromeClient mychrome;
	String HeadBars;
	String DrageRefreshs;
	String HeadBarExceptionLists;
	String DragRefreshExceptionLists;
	String menubar;
	boolean ismenuautos;
	boolean isbarcheck;
	boolean isbarchecked;
	boolean isbar;
	boolean issetheadbar;
	String refresh;
	String ishardwareas;
	boolean issoftware;
	String screenoreation;
	Handler mHandler;
	// 触摸按下时的坐标
	float x;
	float y;
	boolean loadflag;
	boolean isSetGlobal;
	String YDBtitle;
	String[] temp;
	List<Map<String, String>> receiveDates;
	String newmypagetitle;

	@Override
	public void getview() {
		// 获取img的保存路径
		imagurlpathunzip = Environment.getExternalStorageDirectory() + "/"
				+ getPackageName() + "/logo/";
		back_layout = (RelativeLayout) findViewById(R.id.back_layout);
		releativecloud = (RelativeLayout) findViewById(R.id.releativecloud);
		ll_webview = (LinearLayout) findViewById(R.id.ll_webview);
		releativegif = (RelativeLayout) findViewById(R.id.releativegif);
		imagegif = (ImageView) findViewById(R.id.imagegif);
		layout_middle = (RelativeLayout) findViewById(R.id.layout_middle);
		releativeprogress = (RelativeLayout) findViewById(R.id.releativeprogress);
		dialogLayout = (RelativeLayout) findViewById(R.id.dialog_layout);
		releativeselect = (RelativeLayout) findViewById(R.id.releativeselect);
		takePhotoBtn = (RelativeLayout) findViewById(R.id.btn_take_photo);
		pickPhotoBtn = (RelativeLayout) findViewById(R.id.btn_pick_photo);
		progressabout = (HorizontalProgressBarWithNumber) findViewById(R.id.progressabout);
		releativelayoutprogress = (RelativeLayout) findViewById(R.id.releativelayoutprogress);
		view1 = findViewById(R.id.view);
		view2 = findViewById(R.id.view2);
		btn_file = (RelativeLayout) findViewById(R.id.btn_file);

		cancelBtn = (RelativeLayout) findViewById(R.id.btn_cancel);
		save = (RelativeLayout) findViewById(R.id.save);
		cancel = (RelativeLayout) findViewById(R.id.cancel);
		savezxing = (RelativeLayout) findViewById(R.id.savezxing);
		savereleative = (RelativeLayout) findViewById(R.id.savereleative);
		viewzxing = findViewById(R.id.viewzxing);
		releative = (RelativeLayout) findViewById(R.id.releativesave);
		linearlayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		releativeview = (RelativeLayout) findViewById(R.id.releativeview);
		imageView = (ImageView) findViewById(R.id.imageView);

		// 显示空白图片
		String emptyviewpath = imagurlpathunzip + "/empty_view.png";
		Bitmap emptyviewdrawable = getImageDrawable(emptyviewpath);
		if (emptyviewdrawable != null) {
			imageView.setImageBitmap(emptyviewdrawable);
		} else {
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.empty_view));
		}
		// 设置webview背景：0 使用背景图片，否则按颜色值设置
		if (receiveDate.get(0).containsKey("webviewbg")) {
			String webviewbg = (String) receiveDate.get(0).get("webviewbg");
			if (webviewbg.equalsIgnoreCase("0")) {
				String webviewimgpath = imagurlpathunzip + "/webviewimg.png";
				Log.i("abouttag", webviewimgpath + "abouttag");
				Bitmap webviewimgdrawable = getImageDrawable(webviewimgpath);
				if (webviewimgdrawable != null) {
					BitmapDrawable bd = new BitmapDrawable(webviewimgdrawable);
					Log.i("abouttag", bd + "bdabouttag");
					ll_webview.setBackgroundDrawable(bd);
					linearlayout.setBackgroundDrawable(bd);
				} else {
					ll_webview.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.webviewimg));
					linearlayout.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.webviewimg));
				}
			} else {
				ll_webview.setBackgroundColor(Color.parseColor(webviewbg));
				linearlayout.setBackgroundColor(Color.parseColor(webviewbg));
			}

		}
		frameLayout = (FrameLayout) findViewById(R.id.framelayout);
		releativeerror = (RelativeLayout) findViewById(R.id.releativeerror);
		progressimageicon = (ImageView) findViewById(R.id.progressimageicon);
		progresscloud = (ProgressBar) findViewById(R.id.progresscloud);
		imageView.setOnClickListener(this);
		// 加载时是否显示关闭按钮
		if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
			back_layout.setVisibility(View.VISIBLE);
		}
		releativeview.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		releativeerror.setVisibility(View.GONE);
		cancel.setOnClickListener(this);
		save.setOnClickListener(this);
		savezxing.setOnClickListener(this);
		releative.setOnClickListener(this);
		linearlayout.setOnRefreshListener(listener);
		cancelBtn.setOnClickListener(this);
		pickPhotoBtn.setOnClickListener(this);
		takePhotoBtn.setOnClickListener(this);
		releativeselect.setOnClickListener(this);
		btn_file.setOnClickListener(this);
		screenoreation = receiveDate.get(0).get("IsLandscape");
		if ((receiveDate != null && receiveDate.size() != 0)
				&& receiveDate.get(0).get("IsLandscape")
						.equalsIgnoreCase("1")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else if ((receiveDate != null && receiveDate.size() != 0)
				&& receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (receiveDate.get(0).get("RefresImageType").equalsIgnoreCase("0")) {
			isRefreshtype = false;
		} else {
			isRefreshtype = true;
		}
		// 加载框样式：0 gif图；1 进度条；3 帧动画；其余 图标
		if (receiveDate.get(0).get("LoaderImageType").equalsIgnoreCase("0")) {

			Log.i("mNames", "0");
			mHandler.sendEmptyMessage(9);
		} else if (receiveDate.get(0).get("LoaderImageType")
				.equalsIgnoreCase("1")) {
			mHandler.sendEmptyMessage(10);
		} else if (receiveDate.get(0).get("LoaderImageType")
				.equalsIgnoreCase("3")) {
			mHandler.sendEmptyMessage(18);
		} else {
			mHandler.sendEmptyMessage(11);
		}

		// 1.是否显示更多按钮
		if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
			morebutton = "0";
		} else {
			morebutton = "1";
		}
		// 2.是否显示标题栏框
		if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
			isheadbar = false;
		} else {
			isheadbar = true;
		}
		// 加载动画：优先使用下载的帧图片，没有则使用内置动画
		AnimationDrawable frameAnim = new AnimationDrawable();
		Log.i("abouttag", imagurlpathunzip + "abouttag");
		try {
			String frameAnimimgpath01 = imagurlpathunzip
					+ "/gifhuds01.png";
			Bitmap frameAnimdrawable01 = getImageDrawable(frameAnimimgpath01);
			if (frameAnimdrawable01 != null) {
				gifhuds01 = new BitmapDrawable(frameAnimdrawable01);
				frameAnim.addFrame(gifhuds01, 100);
			}
			String frameAnimimgpath02 = imagurlpathunzip
					+ "/gifhuds02.png";
			Bitmap frameAnimdrawable02 = getImageDrawable(frameAnimimgpath02);
			if (frameAnimdrawable02 != null) {
				gifhuds02 = new BitmapDrawable(frameAnimdrawable02);
				frameAnim.addFrame(gifhuds02, 100);
			}
			String frameAnimimgpath03 = imagurlpathunzip
					+ "/gifhuds03.png";
			Bitmap frameAnimdrawable03 = getImageDrawable(frameAnimimgpath03);
			if (frameAnimdrawable03 != null) {
				gifhuds03 = new BitmapDrawable(frameAnimdrawable03);
				frameAnim.addFrame(gifhuds03, 100);
			}
			String frameAnimimgpath04 = imagurlpathunzip
					+ "/gifhuds04.png";
			Bitmap frameAnimdrawable04 = getImageDrawable(frameAnimimgpath04);
			if (frameAnimdrawable04 != null) {
				gifhuds04 = new BitmapDrawable(frameAnimdrawable04);
				frameAnim.addFrame(gifhuds04, 100);
			}
			if (gifhuds01 != null) {
				frameAnim.setOneShot(false);
				imagegif.setBackgroundDrawable(frameAnim);
			} else {
				imagegif.setBackgroundResource(R.anim.webviewanim);
			}
		} catch (Exception e) {
			Log.i("abouttag", e + "abouttag");
			imagegif.setBackgroundResource(R.anim.webviewanim);
		}
		((AnimationDrawable) imagegif.getBackground()).start();// 开始动画
	}

	// 显示加载错误页
	private void Load404Page() {
		if (mTimer != null) {
			mTimer.cancel(); // 中断mTimer
			mTimer.purge(); // 移除所有任务
			mTimer = null; // 赋空值

		}

		releativeview = (RelativeLayout) findViewById(R.id.releativeview);
		imageView = (ImageView) findViewById(R.id.imageView);

		back_layout.setVisibility(View.GONE);
		releativeview.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		webView.saveState(outState);
	}

	public void setheadbar(String IsVisiable) {
		if (IsVisiable.equalsIgnoreCase("0")) {
			issetheadbar = false;
			ZitianNewsActivity.getTopvisible(issetheadbar);

		} else {
			issetheadbar = true;
			ZitianNewsActivity.getTopvisible(issetheadbar);
		}
	}

	// 屏幕旋转
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
			if (island) {
				isconfig = true;
				ZitianNewsActivity.getBottomvisible("0");

			} else {
				isconfig = true;
				ZitianNewsActivity.getBottomvisible(menubar);
			}
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
			isconfig = false;
			ZitianNewsActivity.getBottomvisible(menubar);
		}
	}

	// 监听屏幕touch
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			loadflag = false;
			x = ev.getX();
			y = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			float x1 = ev.getX();
			float y1 = ev.getY();
			float deltaX = x1 - x;
			float deltaY = y1 - y;
			float absDeltaX = Math.abs(deltaX);
			float absDeltaY = Math.abs(deltaY);
			if (ismenuautos) {
				if (webView.canPullDown() || webView.canPullUp()) {
					ZitianNewsActivity.getTopvisible(isheadbar);
					if (isbarchecked) {
						ZitianNewsActivity.getTopvisible(isheadbar);
					}
					if (isSetGlobal) {
						ZitianNewsActivity.getTopvisible(isbar);
					}
					if (isbarcheck) {
						ZitianNewsActivity.getTopvisible(issetheadbar);
					}
					ZitianNewsActivity.getBottomvisible(menubar);
				} else {
					if (y1 - y < 0) {
						if (menubar.equalsIgnoreCase("1")) {
							ZitianNewsActivity.getBottom();
						}
					} else {

						if (receiveDate != null
								&& receiveDate.get(0)
										.get("TitleBarIsShow")
										.equalsIgnoreCase("1")) {
							ZitianNewsActivity.getTop();
						}

						if (isbarchecked && isheadbar) {
							ZitianNewsActivity.getTop();
						}
						// js设置的标题头
						if (isSetGlobal && isbar) {
							ZitianNewsActivity.getTop();
						}
						if (isbarcheck && issetheadbar) {
							ZitianNewsActivity.getTop();
						}

						ZitianNewsActivity.getBottomvisible("0");
					}
				}
			}

			// 区分点击事件与滑动事件
			if (absDeltaY >= 50) {
				loadflag = false;
			} else {
				loadflag = true;
			}
			if (Build.VERSION.SDK_INT > 19) {
				if (ishardwareas.equalsIgnoreCase("1") && issoftware) {
					issoftware = false;
					webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				}
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	// 设置YDB带指定参数事件点
	public void Ydbset(String url) {
		if (url.contains("YDBSet")) {
			int num = url.indexOf("YDBSet");
			String str = url.substring(num);
			String value = url.substring(0, num);
			temp = str.split("&");
			for (int i = 0; i < temp.length; i++) {
				if (temp[i].contains("YDBPopUp=")) {
					int p = temp[i].indexOf("=");
					int end = temp[i].indexOf(",");
					String index = temp[i].substring(p + 1, end);
					String count = temp[i].substring(end + 1);
					getMap(index, count);
					int qipao = Integer.parseInt(index);
					if (qipao < infosorts.size()) {
						ZitianNewsActivity.getqipao(index, count);
					} else {
						Toast.makeText(this, R.string.Indexnum,
								Toast.LENGTH_SHORT).show();
					}
				} else if (temp[i].contains("YDBSetTitle=")) {
					int titlenum = temp[i].indexOf("=");
					YDBtitle = temp[i].substring(titlenum + 1);
					if (YDBtitle != null && YDBtitle.length() != 0) {
						myPageTitle = getURLDecoder(YDBtitle);
						newmypagetitle = myPageTitle;
						ZitianNewsActivity.setmaintitle(myPageTitle);
					}
				}

			}
			if (str.contains("YDBSetHeadBar")) {
				isbarchecked = true;
				if (str.contains("YDBSetHeadBar=0")) {
					isheadbar = false;
					ZitianNewsActivity.getTopvisible(isheadbar);

				} else {
					isheadbar = true;
					ZitianNewsActivity.getTopvisible(isheadbar);
				}
			}
			if (str.contains("YDBSetDragRefresh")) {
				if (str.contains("YDBSetDragRefresh=0")) {
					refresh = "0";
					isrefresh = true;
				} else {
					refresh = "1";
					isrefresh = false;
				}
			}
			if (str.contains("YDBSetMoreButton")) {
				if (str.contains("YDBSetMoreButton=0")) {
					ZitianNewsActivity.getimageset("0");
				} else {
					ZitianNewsActivity.getimageset("1");
				}
			}
		}
	}

	public void getMap(String index, String count) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("index", index);
		map.put("count", count);
		CollectCach.setCache(map);
		receiveDates = CollectCach.getCache(null);
		getList(receiveDates);
		String indexes = "";
		String countes = "";
		for (int i = 0; i < receiveDates.size(); i++) {
			indexes += receiveDates.get(i).get("index") + ",";
			countes += receiveDates.get(i).get("count") + ",";
		}
		SharedPreferences pre = getSharedPreferences("headbar", MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("index", indexes);
		editor.putString("countes", countes);
		editor.commit();
	}

	public void getList(List src) {
		List<String> mapIndex = new ArrayList<String>();
		List<Map<String, String>> map_temp = new ArrayList<Map<String, String>>();
		int time = src.size();

		for (int i = 0; i < src.size(); i++) {
			Map<String, String> map = (Map<String, String>) src.get(i);
			String id = map.get("index");
			if (!mapIndex.contains(id)) {
				mapIndex.add(id);
			} else {
				src.remove(i);
				map_temp.add(map);
			}
		}

		for (int i = 0; i < src.size(); i++) {
			Map<String, String> map = (Map<String, String>) src.get(i);
			String index = map.get("index");
			String s = map.get("count");
			for (int j = 0; j < map_temp.size(); j++) {
				String id1 = map_temp.get(j).get("index");
				String num1 = map_temp.get(j).get("count");
				if (index.equals(id1)) {
					map.put("index", id1);
					map.put("count", num1);
				}

			}
		}

	}

	private void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	public boolean inCustomView() {
		return (myView != null);
	}

	public void hideCustomView() {
		mychrome.onHideCustomView();
	}

	public void gettarget(WebView view) {
		// 加载js获取link标签的target的属性，将blank改为self
		view.loadUrl("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for ("
				+ "i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); "
				+ "if (target && target == '_blank') {link.setAttribute('target','_self');link.href = 'newtab:'"
				+ "+link.href;}}}");
	}

	public void getVisibleJS() {
		String url = "javascript: var div=document.getElementById('ever_toolbar'); if(null!=div&&undefined!=div) div.parentNode.removeChild(div);";
		webView.loadUrl(url);
	}

	// 获取网页标题
	private void getTitleListner() {
		try {
			String getTieleUrl = "javascript:(function(){" + "pageTitle = document.title; "
					+ "if(pageTitle==\"\") {" + "pageTitle=\"页面标题为空\"; "
					+ "}" + " window.imagelistner.getTitleContent(pageTitle);    "
					+ "} " + ")()";
			webView.loadUrl(getTieleUrl.toString());
		} catch (Exception e) {
		}

	}

	// 按例外列表设置标题栏和下拉刷新
	public void setYDB(String url) {
		if (HeadBars.equalsIgnoreCase("0")) {
			if (HeadBarExceptionLists.length() != 0) {
				if (HeadBarExceptionLists.contains(url)) {
					isheadbar = true;
					ZitianNewsActivity.getTopvisible(isheadbar);
				} else {
					isheadbar = false;
					ZitianNewsActivity.getTopvisible(isheadbar);
				}

			} else {
				isheadbar = false;
				ZitianNewsActivity.getTopvisible(isheadbar);
			}
		} else {
			if (HeadBarExceptionLists.length() != 0) {
				if (HeadBarExceptionLists.contains(url)) {
					isheadbar = false;
					ZitianNewsActivity.getTopvisible(isheadbar);
				} else {
					isheadbar = true;
					ZitianNewsActivity.getTopvisible(isheadbar);
				}
			} else {
				isheadbar = true;
				ZitianNewsActivity.getTopvisible(isheadbar);
			}
		}
		if (DrageRefreshs.equalsIgnoreCase("0")) {
			if (DragRefreshExceptionLists.length() != 0) {
				if (DragRefreshExceptionLists.contains(url)) {
					refresh = "1";
					isrefresh = false;
				} else {
					refresh = "0";
					isrefresh = true;
				}
			} else {
				refresh = "0";
				isrefresh = true;
			}
		} else {
			if (DragRefreshExceptionLists.length() != 0) {
				if (DragRefreshExceptionLists.contains(url)) {
					refresh = "0";
					isrefresh = true;
				} else {
					refresh = "1";
					isrefresh = false;
				}
			} else {
				refresh = "1";
				isrefresh = false;
			}

		}
	}

}
