package com.oblarel.NewCloudApp.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.PullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.CaptureActivity;
import java.util.HashMap;
import java.util.Timer;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements
		UploadUtil.OnUploadProcessListener,SurfaceHolder.Callback{

	static String path;
	public static String sharecallbacks;
	public static PullableWebView webView;
	public static boolean isrefresh = false;
	public static String morebutton = "1";
	public static boolean isOpenGps = false;
	public static boolean isconfig = false;
	public static boolean island = false;
	private Animation animShow;
	private Animation animHide;
	static boolean isclear=false;
	String platformname;
	String DoWithScans;
	PullToRefreshLayout linearlayout;
	private Timer mTimer;
	RelativeLayout releativeerror;
	RelativeLayout releativeselect;
	String scancallbackid;
	private SharedPreferences sharedPrefrences;
	Handler mHandler;
	int pos;
	boolean loadflag;
	String HeadBars;
	String menubar;
	String jsmorebutton;
	boolean isjsmorebutton;
	boolean isbarcheck;
	boolean isYDBSet;
	boolean isSetGlobal;
	boolean isbar;
	boolean barcheck;
	boolean iserror;
	boolean isclose;
	String newmypagetitle;
	boolean isreleativeerrror;
	boolean isbackimage;
	boolean isnewback;
	boolean isclosetextview;
	boolean ismaintitle;
	String uploadurl;
	boolean issetheadbar;
	String titles;
	String imagelurls;
	String conabstracts;
	String info;
	String imagePath;
	String refresh;
	String isfullscreen;
	String screenoreation;
	boolean issoftware;
	String newfrom;
	boolean statusBarHidden;

	public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			if (SinaWeibo.NAME.equals(platform.getName()) || ShortMessage.NAME.equals(platform.getName())) {

				if (titles == null || titles.equalsIgnoreCase("")) {
					titles=getResources().getString(R.string.appname);

				}
				paramsToShare.setText(titles + "---" + conabstracts + info);

			}

			if (ShortMessage.NAME.equals(platform.getName())) {
			 paramsToShare.setImagePath("");
			 paramsToShare.setImageUrl("");
			}

			if (AboutActivity.sharecallbacks != null) {
				platformname = platform.getName();
			}else{
				platformname="";
			}
		}


	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("abouttag", "aboutresume");

		if (!newfrom.equalsIgnoreCase("xiaomi")) {
		
		}
		Log.i("getheigfht", "onresume");
		try {
			if (mTimer != null) {
				mTimer.cancel();
				mTimer.purge();
				mTimer = null;
			}
			iserror = false;

			if (receiveDate != null) {
				if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
					ZitianNewsActivity.getTopvisible(false);
				} else {
					ZitianNewsActivity.getTopvisible(true);
				}
			} else {
				ZitianNewsActivity.getTopvisible(true);
			}

			if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
				ZitianNewsActivity.getimageset("0");
			} else {
				ZitianNewsActivity.getimageset("1");
			}

			webView = (PullableWebView) findViewById(R.id.pull_refresh_webview);

			path = Weburl;
			getTitleListner();
			Log.i("abouttag", "onresum" + path);

			if (path.contains("YDBSet")) {

				isYDBSet = true;
				Ydbset(path);

			}

			if (CaptureActivity.flag == true) {
				CaptureActivity.flag = false;
				if (DoWithScans != null && DoWithScans.length() != 0) {
					webView.loadUrl("javascript:" + DoWithScans + "( '" + jsStringContent(CaptureActivity.results) + " ');");
					DoWithScans = null;
				} else if (scancallbackid != null && scancallbackid.length() != 0) {
					String scanresult = "javascript:"+"wx.resultForCallback(" + scancallbackid + ",[{\"errMsg\":\"scanQRCode:ok\",\"resultStr\":\"{\"scan_code\": {\"scan_result\":\"" + jsStringContent(CaptureActivity.results) + "\"}}\"}]);";
					Message msg = new Message();
					msg.what = 14;
					msg.obj = scanresult;
					mHandler.sendMessage(msg);
					scancallbackid = null;
				}

			}

			getSpeechResult();

			if (Build.VERSION.SDK_INT > 19) {
				if (infosorts != null && infosorts.size() > 1) {
					issoftware = true;
					webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
			}
			if (ZitianNewsActivity.flag == true) {
				hasSurface = false;
			}

			if ((ZitianNewsActivity.flag == true) && ((ZitianNewsActivity.IsRefreshMenu.equalsIgnoreCase("0") && webView.canGoBack())
					|| ZitianNewsActivity.IsRefreshMenu.equalsIgnoreCase("3"))) {
				Log.i("abouttag", "onresumssss" + path);
				ZitianNewsActivity.isgoback = true;
				ZitianNewsActivity.flag = false;
				isclear=true;
				webView.loadUrl(path);

			} else {

				if (webView.canGoBack() == true
						|| !ZitianNewsActivity.name
								.equalsIgnoreCase(infosorts.get(0).getName() + "0")) {
					isbackimage = true;
					ismaintitle = false;
					isclosetextview = isclose;
					ZitianNewsActivity.getclosetextview(isclosetextview);
					if (isnewback == true && isbackimage == true) {
						ZitianNewsActivity.getbackimage(true);
					} else {
						ZitianNewsActivity.getbackimage(false);
					}
					ZitianNewsActivity.getmaintitle(false);
					ZitianNewsActivity.setmaintitle(newmypagetitle);
				} else {
					Log.i("abouttag", "abouttagonresume");
					isbackimage = false;
					ismaintitle = true;
					isclosetextview = false;
					ZitianNewsActivity.getclosetextview(false);
					ZitianNewsActivity.getbackimage(false);
					ZitianNewsActivity.getmaintitle(true);

				}

				if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
					morebutton = "0";
					ZitianNewsActivity.getimageset(morebutton);
				} else {
					morebutton = "1";
					ZitianNewsActivity.getimageset(morebutton);
				}

				if (isjsmorebutton == true) {
					ZitianNewsActivity.getimageset(jsmorebutton);

				}

				if (ZitianNewsActivity.flag == true
						&& ZitianNewsActivity.IsRefreshMenu.equalsIgnoreCase("1")) {
					ZitianNewsActivity.flag = false;
					if (isrefresh != true) {
						linearlayout.refreshFinish(0);
					}
					webView.reload();

				}

				ZitianNewsActivity.flag = false;

			}

			// 底部栏显示状态
			if (isconfig == true && island == true) {
				ZitianNewsActivity.getBottomvisible("0");
			} else {
				ZitianNewsActivity.getBottomvisible(menubar);
			}

			sharedPrefrences = getSharedPreferences("headbar",
					Context.MODE_PRIVATE);
			HeadBars = sharedPrefrences.getString("HeadBars", "");
			if (HeadBars.length() != 0) {

				isSetGlobal = true;
				if (HeadBars.equalsIgnoreCase("0")) {
					isbar = false;

					ZitianNewsActivity.getTopvisible(isbar);
				} else {
					isbar = true;

					ZitianNewsActivity.getTopvisible(isbar);
				}
			}

			if (isbarcheck == true) {
				ZitianNewsActivity.getTopvisible(issetheadbar);

			}

			if (isreleativeerrror) {
				releativeerror.setVisibility(View.VISIBLE);

			} else {
				releativeerror.setVisibility(View.GONE);

			}

			if (refresh.equalsIgnoreCase("0")) {
				isrefresh = true;

			} else {
				isrefresh = false;
			}
			pos=0;
			loadflag=false;
			 releativeselect.setVisibility(View.GONE); 
			 if (ZitianNewsActivity.isonresume==true) {
				 isclear=true;
				 ZitianNewsActivity.isgoback=false;
				 ZitianNewsActivity.isonresume=false;
				 receiveDate= Detail.getCache(null);
				 getview();
				 webView.loadUrl(path);
			 }
			 if (CropImageActivity.flag==true) {
				 CropImageActivity.flag=false;
				 String picpaths=CropImageActivity.imagepicPath;
				 if (picpaths!=null) {
					
					Log.i("bitmapimage", ""+picpaths);
					toUploadFile(picpaths,uploadurl);
				} else {
					Toast.makeText(AboutActivity.this, getResources().getString(R.string.uploadfailed), Toast.LENGTH_SHORT).show();
				}
			}
			  
			if (inCustomView()==true) {
				ZitianNewsActivity.getTopvisible(false);
				ZitianNewsActivity.getBottomvisible("0");
				setRequestedOrientation(0);
				setFullScreen();
				
			}
			if (statusBarHidden==true) {
				ZitianNewsActivity.setfullscreen(isfullscreen);
			}
			
			// 分享结果回调给页面
			SharedPreferences sh=getSharedPreferences("filename",Context.MODE_MULTI_PROCESS);
			String wxmini=sh.getString("sharestate","");
			if (sharecallbacks!=null&&wxmini.length()!=0&&platformname.length()!=0) {

				try {
					JSONObject jObject=new JSONObject();
					jObject.put("platform", platformname);
					jObject.put("state",wxmini);
					Editor editor=sh.edit();
					editor.putString("sharestate", "");
					editor.commit();
					String callbackresult="javascript:" + sharecallbacks
							+ "(" + jObject
							+ ");";

					Log.i("abouttag",callbackresult+"--response");
					Message msg = new Message();
					msg.what = 14;
					msg.obj = callbackresult;
					mHandler.sendMessage(msg);
					sharecallbacks=null;
					platformname="";
					

				} catch (Exception e) {
					e.printStackTrace();
				}

			}else{
				Editor editor=sh.edit();
				editor.putString("sharestate", "");
				editor.commit();
			}
			Log.i("abouttag", ""+screenoreation+"screenoreation");
			Message msg=new Message();
			msg.what=100;
			msg.obj=screenoreation;
			mHandler.sendMessage(msg);
			
		} catch (Exception e) {
		}
	}



	private static String jsStringContent(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1)
				.replace("'", "\\u0027").replace("%", "\\u0025");
	}

	private void initAnim() {
		animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animShow.setDuration(300);
		animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		animHide.setDuration(300);
	}
	private void InitLocation() {
				
	}

	
	public void getGps(String userid) {

		SharedPreferences sp = AboutActivity.this.getSharedPreferences(
				"filename", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("isOpenGps", isOpenGps + "");
		editor.putString("main", "about");
		editor.putString("userid", userid);
		editor.commit();
		// 启动service
		Intent intent = new Intent(this, MyService.class);
		startService(intent);

	}

	public void getSpeechResult() {
		
	}

	public void getSpecch() {
	
	}

	private boolean isAlive() {
		return barcheck;

	}
	
	
	// 微信授权登录
	public void SetWxlogin(String returnDataType, String accessUrl) {

	
	}
	

	private void loadWXUserInfo() {

	}
	
	
	// 点击分享按钮的时候显示的系统分享
	public void showshare(String title, String url) {

		String info = url;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (title == null || title.equalsIgnoreCase("")) {
			title=getResources().getString(R.string.appname);

		}
		intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder().append(title)
				.append("\r\n").append(info).toString());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent,getResources().getString(R.string.appname)));

	}
	
	
	
	// 点击分享按钮的时候显示的第三方分享
	private  void showShare(String title, String imagelur, String conabstract,
			String murl, boolean issilent, String myshareplatform,
			String Nativesharedcallback) {
		   sharecallbacks=Nativesharedcallback;
			ShowShare share = new ShowShare(this);
			titles = title;
			imagelurls = imagelur;
			conabstracts=conabstract;
			info = murl;
			imagePath = share.initImagePath(AboutActivity.this);
		
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		if (titles == null || titles.equalsIgnoreCase("")) {
			titles=getResources().getString(R.string.appname);
		}
		if (conabstracts == null || conabstracts.equalsIgnoreCase("")) {
			conabstracts=getResources().getString(R.string.appname);
		}

		// text是分享文本，所有平台都需要这个字段
		oks.setText(""+ conabstracts);
		// 网络图片用地址，否则用本地图片路径
		if (imagelurls == null || imagelurls.equalsIgnoreCase("")
				|| !(imagelurls.startsWith("http") || imagelurls.startsWith("https"))) {
			oks.setImagePath(imagePath);
		} else {
			oks.setImageUrl(imagelurls);
		}
	
		oks.setTitle(titles);
		oks.setTitleUrl(info);
		// url在微信、微博，Facebook等平台中使用
		oks.setUrl(info);
		oks.setComment(getResources().getString(R.string.share));
		oks.setSite(getResources().getString(R.string.appname));

		// siteUrl是分享此内容的网站地址，仅在QQ空间使用(官网)
		oks.setSiteUrl("http://www.appmaker.example");
		
		oks.setVenueName("appmaker.example");
		oks.setVenueDescription("www.appmaker.example");
		
		// 是否直接分享（true则直接分享）
		oks.setSilent(issilent);
		// 指定分享平台，和slient一起使用可以直接分享到指定的平台
		if (myshareplatform != null) {
		oks.setPlatform(myshareplatform);
		}
		
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		//回调函数
		oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int arg1, Throwable arg2) {
				if (sharecallbacks != null) {
					if (!ShortMessage.NAME.equals(platform.getName())) {

							try {
								JSONObject jObject=new JSONObject();
								jObject.put("platform", platform.getName().toString());
								jObject.put("state","fail");
								String callbackresult="javascript:" + sharecallbacks
										+ "(" + jObject
										+ ");";

								Log.i("abouttag",callbackresult+"--response");
								Message msg = new Message();
								msg.what = 14;
								msg.obj = callbackresult;
								mHandler.sendMessage(msg);
								sharecallbacks=null;

							}catch (Exception e) {
								e.printStackTrace();
							}


					}

				}
			}

			@Override
			public void onComplete(Platform platform, int arg1,
					HashMap<String, Object> arg2) {
				if (sharecallbacks != null) {
					if (!ShortMessage.NAME.equals(platform.getName())) {
						
							try {
								JSONObject jObject=new JSONObject();
								jObject.put("platform", platform.getName().toString());
								jObject.put("state","success");
								String callbackresult="javascript:" + sharecallbacks
										+ "(" + jObject
										+ ");";

								Log.i("abouttag",callbackresult+"--response");
								Message msg = new Message();
								msg.what = 14;
								msg.obj = callbackresult;
								mHandler.sendMessage(msg);
								sharecallbacks=null;
								

							} catch (Exception e) {
								e.printStackTrace();
							}
						

					}

				}
			}

			@Override
			public void onCancel(Platform platform, int arg1) {
			
				if (sharecallbacks != null) {
					if (!ShortMessage.NAME.equals(platform.getName())) {

							try {
								JSONObject jObject=new JSONObject();
								jObject.put("platform", platform.getName().toString());
								jObject.put("state","cancel");
								String callbackresult="javascript:" + sharecallbacks
										+ "(" + jObject
										+ ");";

								Log.i("abouttag",callbackresult+"--response");
								Message msg = new Message();
								msg.what = 14;
								msg.obj = callbackresult;
								mHandler.sendMessage(msg);
								sharecallbacks=null;
								
							} catch (Exception e) {
								e.printStackTrace();
							}


					}

				}

						}
		});


		oks.show(this);

	}
	
	private boolean hasSurface;
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
 	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

}
