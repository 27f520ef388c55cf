package com.oblarel.NewCloudApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.oblarel.NewCloudApp.NewStt.UpdateService;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.ansyimageutil.FileManager;
import com.oblarel.NewCloudApp.ansyimageutil.GifView;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.dbhelper.DataHelper;
import com.oblarel.NewCloudApp.dbhelper.HashmapToJson;
import com.oblarel.NewCloudApp.filebrowse.FormFile;
import com.oblarel.NewCloudApp.filebrowse.SocketHttpRequester;
import com.oblarel.NewCloudApp.filedir.CompressUtil;
import com.oblarel.NewCloudApp.filedir.CopyFileOperate;
import com.oblarel.NewCloudApp.filedir.DeleteDirectory;
import com.oblarel.NewCloudApp.filedir.ReadFromFile;
import com.oblarel.NewCloudApp.filedir.RenameFileOperate;
import com.oblarel.NewCloudApp.plugin.BrightnessTools;
import com.oblarel.NewCloudApp.utility.CollectCach;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.GetPathFromUri;
import com.oblarel.NewCloudApp.utility.HorizontalProgressBarWithNumber;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;
import com.oblarel.NewCloudApp.utility.MyListener;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.PullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.TypegifView;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.CaptureActivity;
import com.zf.myzxing.DecodeImage;
import com.zf.myzxing.ResultActivity;
import com.zf.myzxing.ScanCamera;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.lingala.zip4j.exception.ZipException;
import net.tsz.afinal.http.HttpHandler;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *「关于」的Activity
 * */
public class AboutActivity extends BaseActivity implements
		UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
	private final static int SDK_PAY_FLAG = 1;
	private final static int SDK_CHECK_FLAG = 2;
	private static final String FILENAMES = "headbar";
	public static final String KEY_PHOTO_PATH = "photo_path";
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	public static final int TO_SELECT_PHOTO = 3;
	public static final int TO_SELECT_PIC = 6;
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	static String path;
	static String pathurl;
	static boolean flag = true;
	static String myPageTitle = "";
	public static String sharecallbacks;
	public static boolean isheadbar = true;
	public  static boolean isconfig=false;
	public   static  boolean island=false;
	static boolean isclear=false;
	public static String cookie="";
	public RelativeLayout back_layout;
	TextView tv_title;
	AlertDialog build;
	AlertDialog buildreload;

	boolean isback;
	 public static PullableWebView webView;
	private static final String FILENAME = "filename";

	public MyListener listener = new MyListener();
	ProgressBar progresscloud;
	View view1, view2;
	View viewzxing;
	RelativeLayout progressimage;
	public boolean getviewpager;
	RelativeLayout releative;
	ValueCallback<Uri> mUploadMessage;
	RelativeLayout releativecloud;
	LinearLayout ll_webview;
	RelativeLayout releativeview;
	WebSettings settings;
	Runnable stoprunnable;
	Runnable runnable;
	boolean ispause;
	String otherparamesters;
	int choosecallbackid;
	String GetCacheSizes;
	String callfunctions;
	Intent myintent;
	HorizontalProgressBarWithNumber progressabout;
	RelativeLayout releativelayoutprogress;
	boolean loadflag;
	int kk;
	RelativeLayout layout_top, layout_middle;
	private Animation animShow, animHide;
	String scancallbackid;
	com.google.zxing.Result aboutresult;
	int pos;
	boolean isjsmorebutton=false;
	RelativeLayout releativeselect;
	RelativeLayout releativeprogress;
	RelativeLayout releativeerror;
	boolean iserror;
	boolean isreleativeerrror;
	private RelativeLayout releativegif;
	boolean ismenuautos=false;
	boolean ismenubar=false;
	boolean isbarcheck;
	boolean isbarchecked;
	TypegifView view;
	ImageView imageView;
	ImageView imagegif;
	RelativeLayout cancel;
	RelativeLayout save;
	BitmapDrawable gifhuds01;
	BitmapDrawable gifhuds02;
	BitmapDrawable gifhuds03;
	BitmapDrawable gifhuds04;
	private RelativeLayout cancelBtn;
	RelativeLayout savereleative;
	File file;
	String fileName;
	String filepath;
	private FileOutputStream fos;
	HttpHandler handle;
	GetImage newgetimage;
	File temps;
	RelativeLayout  savezxing;
	String resolution;
	String id;
	String mainurl;
	String imgurl;

	private Uri photoUri;
	private String photoUrl;
	private String picPath;
	private String mypicPath;
	Uri resulturi;
	private SharedPreferences sharedPrefrences;
	private Timer newmTimer;
	private long timeout = 20000L;
	private long newtimeout = 3000L;
	// assigned in the constructor
	private final int MSG_PAGE_TIMEOUT;
	private final int MSG_CONNECT_TIMEOUT;
	private final int MSG_CONNECT_SUCCESS;

	boolean isYDBSet;
	private Intent lastIntent;
	String YDBtitle;
	

	int DOUBLE_CLICK_TIME_SPACE;
	long lastClickTime;
	String ishardwareas = "0";
	boolean iszxing;
	boolean ischooseimage;

	String [] temp;
	boolean isshown;
	boolean barcheck;

	List<Map<String,String>> receiveDates;
	String CashTimes;
	String CashTimeUnits;
	String times;
	String otherparameters;
	String[] otherparam;
	String ShowCloseButton;
	boolean isclose;
	boolean isclosetextview;
	String newmypagetitle;

	boolean isbackimage;
	
	boolean ismaintitle;
	
	public boolean isopennewwindow;
	private View myView;
	private WebChromeClient.CustomViewCallback myCallBack;
	private FrameLayout frameLayout;
	String backgroundcolor;
	String titles;
	String imagelurls;
	String conabstracts;
	String info;
	String imagePath;
	String local_version_name;
	String singleDisInfo;
	String UserAgentTypes;
	String myuseragent;
	String UserAgentContents;
	private boolean hasSurface;
	int margintopheight;
	String nativeurl;
	ArrayList<String> list = new ArrayList<String>();
	boolean isaddlist;
	String platformname;
	String isfullscreen;
	String isShowLandcape;
	String screenoreation;
	boolean issoftware;
	String newfrom;
	boolean statusBarHidden;
	private Handler showController;
	String url;
	String speechresults;
	SurfaceView surfaceView;

	public AboutActivity() {
		MSG_PAGE_TIMEOUT = 101;
		MSG_CONNECT_TIMEOUT = 102;
		MSG_CONNECT_SUCCESS = 103;
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MSG_PAGE_TIMEOUT && mTimer != null) {
				Load404Page();
			}
			switch (msg.what) {
			case 14:
				webView.loadUrl(msg.obj.toString());
				break;
			case 5:
				setheadbar(headbar);
				break;
			case 6:
				// 图片来源：1 相机，2 相册，其余 选择框
				if (sourceTypes.equalsIgnoreCase("1")) {
					takePhoto();
				} else if (sourceTypes.equalsIgnoreCase("2")) {
					pickPhoto();
				} else {
					releativeselect.setVisibility(View.VISIBLE);
				}
				break;
			case 7:
				try {
					webView.setBackgroundColor(Color.parseColor(backgroundcolors));
					linearlayout.setBackgroundColor(Color.parseColor(backgroundcolors));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 9:
			case 10:
			case 11:
			case 18:
				// 加载框样式：9 gif图，10 进度条，11 图标，18 帧动画
				releativegif.setVisibility(msg.what == 9 ? View.VISIBLE : View.GONE);
				releativelayoutprogress.setVisibility(msg.what == 10 ? View.VISIBLE : View.GONE);
				releativecloud.setVisibility(msg.what == 11 ? View.VISIBLE : View.GONE);
				imagegif.setVisibility(msg.what == 18 ? View.VISIBLE : View.GONE);
				break;
			case 12:
				if (webView.canGoBack()) {
					webView.goBack();
				}
				break;
			case 13:
				webView.scrollTo(0, 0);
				break;
			case 15:
				ZitianNewsActivity.getTopvisible(false);
				ZitianNewsActivity.getBottomvisible("0");
				break;
			case 19:
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
				params.topMargin = margintopheight;
				params.height = height;
				surfaceView.setLayoutParams(params);
				surfaceView.setVisibility(View.VISIBLE);
				break;
			case 16:
				webView.loadUrl("javascript:" + DoWithScans + "( '" + jsStringContent(msg.obj.toString()) + "' );");
				surfaceView.setVisibility(View.GONE);
				break;
			case 20:
				scanCamera.close();
				surfaceView.setVisibility(View.GONE);
				break;
			case 100:
				String orieobj = String.valueOf(msg.obj);
				if (orieobj.equalsIgnoreCase("1")) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				} else if (orieobj.equalsIgnoreCase("2")) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				break;
			case 0x15:
				savezxing.setVisibility(iszxing ? View.VISIBLE : View.GONE);
				viewzxing.setVisibility(iszxing ? View.VISIBLE : View.GONE);
				break;
			}
		}
	};
	// 半屏扫描：识别出的文字用 16 发给 mHandler
	ScanCamera scanCamera = new ScanCamera(mHandler, 16);

	// 上传图片：开始（文件大小），进度，完成（服务器的返回）
	private Handler mhandlers = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPLOAD_INIT_PROCESS:
				isshown = releativelayoutprogress.getVisibility() == View.VISIBLE;
				progressabout.setMax(msg.arg1);
				progressabout.setProgress(0);
				releativelayoutprogress.setVisibility(View.VISIBLE);
				releativeprogress.setVisibility(View.VISIBLE);
				break;
			case UPLOAD_IN_PROCESS:
				progressabout.setProgress(msg.arg1);
				break;
			case UPLOAD_FILE_DONE:
				releativeprogress.setVisibility(View.GONE);
				releativelayoutprogress.setVisibility(isshown ? View.VISIBLE : View.GONE);
				progressabout.setMax(100);
				webView.loadUrl("javascript:" + showFunS + "(" + toJsStringLiteral(String.valueOf(msg.obj)) + ");");
				break;
			}
		}
	};

	public WebViewClient myclient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("newtab:") || isopennewwindow) {
				isopennewwindow = false;
				Intent intent = new Intent(AboutActivity.this, NewAboutActivity.class);
				intent.putExtra("weburl", url.startsWith("newtab:") ? url.substring(7) : url);
				intent.putExtra("R3", R3).putExtra("R4", R4);
				startActivity(intent);
				(getParent() != null ? getParent() : AboutActivity.this).overridePendingTransition(R1, R2);
				return true;
			}
			if (url.startsWith("tel:") || url.startsWith("mailto:")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
			if (url.contains("YDBSet")) {
				Ydbset(url);
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			releativeprogress.setVisibility(View.VISIBLE);
			if (mTimer != null) {
				mTimer.cancel();
			}
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(MSG_PAGE_TIMEOUT);
				}
			}, timeout);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
			AboutActivity.this.url = url;
			releativeprogress.setVisibility(View.GONE);
			back_layout.setVisibility(View.GONE);
			releativeerror.setVisibility(View.GONE);
			isreleativeerrror = false;
			linearlayout.refreshFinish(0);
			cookie = CookieManager.getInstance().getCookie(url);
			if (isclear) {
				isclear = false;
				view.clearHistory();
			}
			if (isSetGlobal && HeadBarExceptionLists != null) {
				setYDB(url);
			}
			getTitleListner();
			addImageClickListner();
			gettarget(view);
			// 能后退或不在第一个标签时显示返回、关闭按钮和网页标题
			isbackimage = view.canGoBack()
					|| !ZitianNewsActivity.name.equalsIgnoreCase(infosorts.get(0).getName() + "0");
			isclosetextview = isclose && isbackimage;
			ZitianNewsActivity.getclosetextview(isclosetextview);
			ZitianNewsActivity.getbackimage(isnewback && isbackimage);
			ZitianNewsActivity.getmaintitle(!isbackimage);
			// 页面加载完成后关闭启动图
			if (ZitianNewsActivity.isviewpager && ZitianNewsActivity.releativeviewpager != null
					&& ZitianNewsActivity.releativeviewpager.isShown()) {
				ZitianNewsActivity.getreleativeviewpager(true);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Load404Page();
		}
	};

	public WebChromeClient mychrome = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressabout.setProgress(newProgress);
		}

		// 全屏播放视频
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			if (myView != null) {
				callback.onCustomViewHidden();
				return;
			}
			myView = view;
			myCallBack = callback;
			frameLayout.addView(view);
			frameLayout.setVisibility(View.VISIBLE);
			ZitianNewsActivity.getTopvisible(false);
			ZitianNewsActivity.getBottomvisible("0");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setFullScreen();
		}

		@Override
		public void onHideCustomView() {
			if (myView == null) {
				return;
			}
			frameLayout.removeView(myView);
			frameLayout.setVisibility(View.GONE);
			myView = null;
			myCallBack.onCustomViewHidden();
			quitFullScreen();
			ZitianNewsActivity.getTopvisible(isheadbar);
			ZitianNewsActivity.getBottomvisible(menubar);
			mHandler.sendMessage(mHandler.obtainMessage(100, screenoreation));
		}

		// <input type=file>：选择拍照、相册或文件
		@Override
		public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			mUploadMessage = new ValueCallback<Uri>() {
				@Override
				public void onReceiveValue(Uri value) {
					filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
				}
			};
			isupload = false;
			releativeselect.setVisibility(View.VISIBLE);
			return true;
		}

		// 网站要定位：先问用户
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			new AlertDialog.Builder(AboutActivity.this).setMessage(getString(R.string.geolocation, origin)).setCancelable(false)
					.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, true, false);
						}
					}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					}).show();
		}

		// 新窗口：下一个链接用 NewAboutActivity 打开
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			isopennewwindow = true;
			WebView newwebview = new WebView(AboutActivity.this);
			newwebview.setWebViewClient(myclient);
			((WebView.WebViewTransport) resultMsg.obj).setWebView(newwebview);
			resultMsg.sendToTarget();
			return true;
		}
	};
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
            Uri uri;
            try {
                uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(AboutActivity.this, R.string.isBrowser, Toast.LENGTH_SHORT).show();
            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_topic);
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            newfrom = appInfo.metaData.getString("YUNDABAO_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
            newfrom="default";
        }

        if (!newfrom.equalsIgnoreCase("xiaomi")) {
         }
         Intent updateIntent = new Intent(this, UpdateService.class);
         startService(updateIntent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        SysApplication.getInstance().addActivity(this);
        newgetimage = new GetImage(this);
        receiveDate = null;
        receiveDate = Detail.getCache(receiveDate);
        if (receiveDate == null
                || receiveDate.size() == 0) {
            receiveDate = null;
        }
        infosorts = null;
        infosorts = getXmlInfo(R.xml.myxml, true, "myxml.xml");
        if (infosorts == null || infosorts.size() == 0) {
            infosorts = getXmlInfo(R.xml.myxml, false, "myxml.xml");
        }
        getgifview();
        webView = (PullableWebView) findViewById(R.id.pull_refresh_webview);
        getview();
        initAnim();
        getwebsetting();
        sharedPrefrences = getSharedPreferences("headbar", Context.MODE_PRIVATE);
        ShowCloseButton = sharedPrefrences.getString("ShowCloseButton", "");
        otherparamesters = sharedPrefrences.getString("otherparam", "");

        if (ShowCloseButton.length() == 0) {
            isclosetextview = false;
            ShowCloseButton = "0";
        }
        if (ShowCloseButton.equalsIgnoreCase("0")) {
            isclose = false;
        } else {
            isclose = true;
        }
        if (otherparamesters.length() == 0) {
            otherparamesters = getResources().getString(R.string.close);

        } else {
            try {
                otherparamesters = getURLDecoder(otherparamesters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ZitianNewsActivity.closetext(otherparamesters);

        path = getIntent().getStringExtra("weburl");
        if (NetUtil.isNetworkConnected(this)) {
            getcache();
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (path.contains("YDBSet")) {
            isYDBSet = true;
            Ydbset(path);
        }
        webView.loadUrl(path);
        webView.setWebViewClient(myclient);
        webView.setWebChromeClient(mychrome);
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webView.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                   WebView.HitTestResult result=webView.getHitTestResult();
                   if(result!=null){
                       int i=result.getType();
                       if(i==WebView.HitTestResult.IMAGE_TYPE||i==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                           imgurl=result.getExtra();

                           // Decode a possible QR code from the pressed image off the UI thread
                           new Thread(){
                               @Override
                               public void run() {
                                   decodeImage(imgurl);
                                   mHandler.sendEmptyMessage(0x15);
                               }
                           }.start();
                           Log.i("abouttag", imgurl.toString()+"imageurl");
                       }else{
                           return false;
                       }
                   }
                   AboutActivity.this.releative.setVisibility(View.VISIBLE);
                   AboutActivity.this.releative.clearAnimation();
                   AboutActivity.this.releative.startAnimation(animShow);
                return false;
            }
        });
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
           }
    }
   private boolean decodeImage(String sUrl) {
       try{
           aboutresult=DecodeImage.handleQRCodeFormBitmap(AboutActivity.getBitmap(sUrl));
       }catch (Exception e) {
           aboutresult=null;
       }
       if(aboutresult==null)
        iszxing=false;
       else
       iszxing=true;
       Log.i("abouttag", aboutresult+"--result");
       return iszxing;
   }

    public static Bitmap getBitmap(String sUrl) {

       try{
           URL url = new URL(sUrl);
           HttpURLConnection conn = (HttpURLConnection) url.openConnection();
           conn.setConnectTimeout(5 * 1000);
           conn.setRequestMethod("GET");
           String cookie = CookieManager.getInstance().getCookie(sUrl);// 图片所在网站的cookie，不是页面的
           if(cookie != null && cookie.length()!= 0)
           {
               conn.setRequestProperty("Cookie", cookie);
           }
           if (conn.getResponseCode() == 200) {
               InputStream inputStream = conn.getInputStream();
               Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
               inputStream.close();
               conn.disconnect();
               return bitmap;
           }
       }catch (Exception e){
           e.printStackTrace();
       }
       return null;
   }

    public void getgifview() {

        float SCALE = getResources().getDisplayMetrics().density;
        int paddingPx = (int) (50 * SCALE + 0.5f);
        int paddinghorizontal = (int) (10 * SCALE + 0.5f);
        GifView gifview = (GifView) findViewById(R.id.imageview);
        if (SCALE > 2.0) {
            gifview.setPadding(0, 0, paddinghorizontal, paddinghorizontal);
            gifview.setShowDimension(paddingPx, paddingPx);
        }

        gifview.setGifImage(R.drawable.af);
        gifview.showAnimation();
    }

    public static void getpath() {
        isclear = true;
        webView.loadUrl(path);
    }

    @SuppressLint("NewApi")
    public void getwebsetting() {

        webView.getSettings().setDatabaseEnabled(true);

        String dir = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();

        settings = webView.getSettings();
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        if (receiveDate.get(0).containsKey("ismorewindow"))
            if (receiveDate.get(0).get("ismorewindow").equalsIgnoreCase(
                    "1")) {
                webView.getSettings().setSupportMultipleWindows(true);
            }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }else{
            getControlls();
        }


        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1 && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        SharedPreferences sharedPrefrences = getSharedPreferences("filename",
                Context.MODE_PRIVATE);
        ZitianNewsActivity.package_id = sharedPrefrences.getString(
                "package_id", "3");
        Log.i("abouttag", ZitianNewsActivity.package_id + " ZitianNewsActivity.package_id");
        if (ZitianNewsActivity.package_id != null
                && ZitianNewsActivity.package_id.length() != 0) {
            if (Integer.parseInt(ZitianNewsActivity.package_id) > 1) {

                webView.addJavascriptInterface(new Javascript(this),
                        "weixinjs");
                webView.addJavascriptInterface(new Javascript(this),
                        "imagelistner");
                webView.addJavascriptInterface(new Javascript(this),
                        "App9vCom");

                webView.addJavascriptInterface(new Javascript(this),
                        "YdbOpenJs");
            }
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);

            local_version_name = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String mUserAgent = webView.getSettings().getUserAgentString()
                .toString();
        if (receiveDate.get(0)
                .containsKey("UserAgentType")) {

            UserAgentTypes = receiveDate.get(0)
                    .get("UserAgentType");
        }
        if (UserAgentTypes.equalsIgnoreCase("1")) {
            myuseragent = mUserAgent + " " + local_version_name + " CK 2.0" + "MicroMessenger";
        } else if (UserAgentTypes.equalsIgnoreCase("2")) {
            if (receiveDate.get(0)
                    .containsKey("UserAgentContent")) {
                UserAgentContents = receiveDate.get(0).get(
                        "UserAgentContent");
            }
            myuseragent = mUserAgent + " " + local_version_name + " CK 2.0" + UserAgentContents;
        } else {
            myuseragent = mUserAgent + " " + local_version_name + " CK 2.0";

        }
        webView.getSettings().setUserAgentString(myuseragent);
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setTextZoom(100);
    }
    // Pre-Honeycomb: look up the hidden zoom controller through reflection
    private void getControlls() {
        try {
            Class webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");

            method.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getcache() {

        try {
            String getrefresh = "0";
            if (infosorts != null && infosorts.size() != 0) {
                getrefresh = infosorts.get(0).getRefreshMenu();
            }


            if (ZitianNewsActivity.isgetcache && !getrefresh.equalsIgnoreCase("2")) {

                webView.getSettings().setCacheMode(
                        WebSettings.LOAD_NO_CACHE);
            }
        } catch (Exception e) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }
	public static boolean isrefresh = false;// 用来设置下拉刷新
	public static String morebutton = "1";// 用来设置显示更多按钮
	private Timer mTimer; // 显示空白页的时间控件
	PullToRefreshLayout linearlayout; // 下拉刷新
	RelativeLayout dialogLayout;// 本地图片选取窗口
	private RelativeLayout takePhotoBtn;// 相机
	private RelativeLayout pickPhotoBtn;// 相册
	// 图库按钮
	private RelativeLayout btn_file;
	ImageView progressimageicon;// 网页进度条icon
	// 触摸按下时的坐标
	float x;
	float y;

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
			String webviewbg = receiveDate.get(0).get("webviewbg");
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
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		surfaceView.getHolder().addCallback(this);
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
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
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
				isjsmorebutton = true;
				jsmorebutton = str.contains("YDBSetMoreButton=0") ? "0" : "1";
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogcancel: {
                build.dismiss();
                break;
            }
            case R.id.dialogconfirm: {
                build.dismiss();
                new SaveImage().execute();
                break;
            }
            case R.id.releativereload: {
                releativeview.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
                    back_layout.setVisibility(View.VISIBLE);
                }
                loadflag = false;
                isback = true;
                webView.reload();
                buildreload.dismiss();
                break;
            }
            case R.id.releativego: {
                buildreload.dismiss();
                loadflag = false;
                isback = true;
                break;
            }
            case R.id.cancel: {
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }
                });
                releative.clearAnimation();
                releative.startAnimation(animHide);
                break;
            }
            case R.id.save: {
                releative.setVisibility(View.GONE);
                showDialog(this, 1);
                break;
            }
            case R.id.savezxing: {
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }
                });
                releative.clearAnimation();
                releative.startAnimation(animHide);
                if (aboutresult != null) {
                    if (aboutresult.getText().startsWith("http") || aboutresult.getText().startsWith("https")) {
                        Intent intent = new Intent();
                        intent.putExtra("weburl", aboutresult.getText());
                        intent.setClass(AboutActivity.this, NewAboutActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("saveresult", aboutresult.getText());
                        intent.setClass(AboutActivity.this, ResultActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(AboutActivity.this, getResources().getString(R.string.zxingresult), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.imageView: {
                releativeview.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
                    back_layout.setVisibility(View.VISIBLE);
                }
                loadflag = false;
                isback = true;
                iserror = true;
                isreleativeerrror = true;
                releativeerror.setVisibility(View.VISIBLE);
                webView.reload();
                break;
            }

            case R.id.releativeselect: {
                releativeselect.setVisibility(View.GONE);
                if (mUploadMessage != null)
                    mUploadMessage.onReceiveValue(null);
                break;
            }

            case R.id.releativesave: {
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }
                });
                releative.clearAnimation();
                releative.startAnimation(animHide);
                break;
            }
            case R.id.btn_take_photo: {
                releativeselect.setVisibility(View.GONE);
                takePhoto();
                break;
            }
            case R.id.btn_pick_photo: {
                releativeselect.setVisibility(View.GONE);
                pickPhoto();
                break;
            }

            case R.id.btn_file: {
                releativeselect.setVisibility(View.GONE);
                pickFile();
                break;
            }
            default: {
                releativeselect.setVisibility(View.GONE);
                if (mUploadMessage != null)
                    mUploadMessage.onReceiveValue(null);
                break;
            }
        }
    }

    public void showDialog(Context context, int type) {
        switch (type) {
            case 1:
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(AboutActivity.this).inflate(R.layout.layout_dialog, null);
                build = new AlertDialog.Builder(context).create();
                build.setCancelable(false);
                build.show();
                build.getWindow().setContentView(layout);
                RelativeLayout dialogcancel = (RelativeLayout) build.findViewById(R.id.dialogcancel);
                RelativeLayout dialogconfirm = (RelativeLayout) build.findViewById(R.id.dialogconfirm);
                dialogcancel.setOnClickListener(this);
                dialogconfirm.setOnClickListener(this);
                break;
            case 2:
                RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(AboutActivity.this).inflate(R.layout.layout_submitdialog, null);
                final AlertDialog buildes = new AlertDialog.Builder(AboutActivity.this).create();
                buildes.show();
                buildes.setCancelable(false);
                buildes.getWindow().setContentView(layouts);
                TextView savetext = (TextView) buildes.findViewById(R.id.savetext);
                savetext.setText(getResources().getString(R.string.isclear) + getResources().getString(R.string.cache));
                RelativeLayout dialogcancels = (RelativeLayout) buildes.findViewById(R.id.dialogcancels);
                RelativeLayout dialogconfirms = (RelativeLayout) buildes.findViewById(R.id.dialogconfirms);
                dialogcancels.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildes.dismiss();
                    }
                });
                dialogconfirms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZitianNewsActivity.clearsize(AboutActivity.this, ZitianNewsActivity.packageName);
                        buildes.dismiss();
                    }
                });
                break;
            case 3:
                RelativeLayout layoutreload = (RelativeLayout) LayoutInflater.from(AboutActivity.this).inflate(R.layout.layout_reloaddialog, null);
                buildreload = new AlertDialog.Builder(context).create();
                buildreload.setCancelable(false);
                buildreload.show();
                buildreload.getWindow().setContentView(layoutreload);
                RelativeLayout releativereload = (RelativeLayout) buildreload.findViewById(R.id.releativereload);
                RelativeLayout releativego = (RelativeLayout) buildreload.findViewById(R.id.releativego);
                releativereload.setOnClickListener(this);
                releativego.setOnClickListener(this);
                break;
            default:
                break;
        }

    }


    @SuppressWarnings("deprecation")
    private void takePhoto() {
        File path = new File(FileManager.getSaveFilePath());
        if (!path.exists()) {
            path.mkdirs();
        }
        if (path.exists()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动照相机
            filepath = FileManager.getSaveFilePath() + "/" + System.currentTimeMillis() + ".jpg";
            File files = new File(filepath);
            Uri uri = Uri.fromFile(files);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 110);
        } else {
            Toast.makeText(AboutActivity.this, R.string.permissions, Toast.LENGTH_LONG).show();
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    private void pickFile() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 120) {
            if (resultCode == RESULT_OK) {
                speechresults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            }
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
                try {
                    resulturi = data.getData();
                    picPath = GetPathFromUri.getPath(this, resulturi);
                } catch (Exception e) {
                    e.printStackTrace();
                    picPath = null;
                }
            } else {
                if (requestCode == 110) {
                    picPath = filepath;
                } else {
                    try {
                        picPath = null;
                        resulturi = data != null && resultCode == RESULT_OK ? data.getData() : null;
                        if (resulturi != null) {
                            if (resulturi.toString().startsWith("file:")) {
                                picPath = resulturi.getPath();
                            } else {
                                picPath = GetPathFromUri.getPath(this, resulturi);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        picPath = null;
                    }
                }
            }
            if (picPath != null && (picPath.endsWith(".jpg") || picPath.endsWith(".png") || picPath.endsWith(".jpeg") || picPath.endsWith(".gif") || picPath.endsWith(".bmp"))) {
                if (isupload) {
                    if (IsCutS.equalsIgnoreCase("1")) {
                        if (requestCode == 3) {
                            if (temps != null) {
                                Uri uri = Uri.fromFile(temps);
                                setPicToView(uri);
                            }
                        } else {
                            temps = newgetimage.DisplayImage(picPath);
                            startPhotoZoom(temps == null ? null : Uri.fromFile(temps));
                        }
                    } else {
                        int width = Integer.parseInt(CutWidthS);
                        int height = Integer.parseInt(CutHeightS);
                        picPath = newgetimage.displayImage(picPath, width, height, "0");
                        toUploadFile(picPath, uploadurl);
                    }
                } else {
                    File file = newgetimage.DisplayImage(picPath);
                    if (file != null) {
                        Uri result = Uri.fromFile(file);
                        if (mUploadMessage == null) {
                            return;
                        }
                        releativeselect.setVisibility(View.GONE);
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    } else {
                        Toast.makeText(this, R.string.uploadfailed, Toast.LENGTH_SHORT).show();
                        mUploadMessage.onReceiveValue(null);
                    }
                }
            } else if (resulturi != null) {
                if (isupload) {
                    if (null != picPath) {
                        Log.i("picPath", picPath + uploadurl);
                        toUploadFile(picPath, uploadurl);
                    } else {
                        Toast.makeText(this, R.string.unupload, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (mUploadMessage == null) {
                        return;
                    }
                    releativeselect.setVisibility(View.GONE);
                    mUploadMessage.onReceiveValue(resulturi);
                    mUploadMessage = null;
                }
            } else {
                Toast.makeText(this, R.string.unupload, Toast.LENGTH_SHORT).show();
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
        if (resultCode == RESULT_OK && picPath != null) {// 取消或没有文件时不加
            picPathList.add(picPath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 缩放
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        intent.putExtra("path", picPath);
        intent.putExtra("width", "" + CutWidthS);
        intent.putExtra("height", "" + CutHeightS);
        intent.putExtra("about", "about");
        intent.setClass(AboutActivity.this, CropImageActivity.class);
        startActivity(intent);
    }

    private void setPicToView(Uri uri) {
        try {
            // 取得裁剪过后的图片.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
            picPath = FileManager.getSaveFilePath() + "/" + System.currentTimeMillis() + ".jpg";
            FileOutputStream b = new FileOutputStream(picPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
            toUploadFile(picPath, uploadurl);
            bitmap.recycle();
            b.flush();
            b.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        mhandlers.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        mhandlers.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        mhandlers.sendMessage(msg);
    }

    public void toUploadFile(String path, String url) {
        if (istouploads.equalsIgnoreCase("0")) {
            if (ischooseimage) {
                try {
                    JSONArray array = new JSONArray();
                    JSONArray newarray = new JSONArray();
                    newarray.put(path);
                    JSONObject jsonobject = new JSONObject();
                    jsonobject.put("tempFilePaths", newarray);
                    jsonobject.put("errMsg", "chooseImage:ok");
                    array.put(jsonobject);
                    String str = "javascript:window.frames['service'].wx.resultForCallback(" + choosecallbackid + "," + array + ");";
                    ischooseimage = false;
                    Log.i("abouttag", str + "--choose");
                    Message message = new Message();
                    message.what = 14;
                    message.obj = str;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String jsurl = "javascript:" + showFunS + "( " + toJsStringLiteral(path + " ") + ");";
                Message message = new Message();
                message.what = 14;
                message.obj = jsurl;
                mHandler.sendMessage(message);
            }
        } else {
            String fileKey = "file";
            UploadUtil uploadUtil = UploadUtil.getInstance();
            uploadUtil.setOnUploadProcessListener(this);
            Map<String, String> params = new HashMap<String, String>();
            params.put(usernames, usernamevalues);
            params.put(userkeys, userkeyvalues);
            uploadUtil.uploadFile(path, fileKey, url, params);
        }
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '.' || c == '_' || c == '-' || c == '/') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!newfrom.equalsIgnoreCase("xiaomi")) {

        }
        try {
            if (webView != null) {
                if (releativeselect.isShown()) {
                    releativeselect.setVisibility(View.GONE);
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        String myUrl = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var mydata=\"{root:[\";for(var j=0;j<objs.length;j++){if(objs[j].parentElement.tagName=='A'||objs[j].attributes['Is9VImg']==undefined||objs[j].attributes['Is9VImg'].nodeValue.toLowerCase()!='true') continue; mydata+=\"{title:'\"+objs[j].title+\"',url:\\\"\"+objs[j].src+\"\\\"},\";}var lastIndDot = mydata.lastIndexOf(',');if((lastIndDot+1)== mydata.length) mydata = mydata.substring(0,lastIndDot);mydata+=\"]}\";for(var i=0;i<objs.length;i++)  {objs[i].onclick=function(){ if(this.parentElement.tagName!='A'&&(this.attributes['Is9VImg']!=undefined&&this.attributes['Is9VImg'].nodeValue.toLowerCase()=='true')) window.imagelistner.openImage(mydata,this.src);  } }})()";
        webView.loadUrl(myUrl);
    }

    public String getURLDecoder(String targetUrl) {
        String decodestr;
        try {
            decodestr = URLDecoder.decode(targetUrl, "utf-8");
        } catch (Exception e01) {
            e01.printStackTrace();
            try {
                decodestr = new String(targetUrl.getBytes(), "UTF-8");
            } catch (Exception e02) {
                e02.printStackTrace();
                decodestr = targetUrl;
            }
        }
        return decodestr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (inCustomView()) {
                ZitianNewsActivity.isonkeydown = true;
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                hideCustomView();// 隐藏全屏
                quitFullScreen();
                ZitianNewsActivity.getBottomvisible(menubar);
            } else if (releativeselect.isShown()) {
                ZitianNewsActivity.isonkeydown = true;
                releativeselect.setVisibility(View.GONE);
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            } else if (releative.isShown()) {
                ZitianNewsActivity.isonkeydown = true;
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }
                });
                releative.clearAnimation();
                releative.startAnimation(animHide);
            } else if (list.size() >= 2) {
                isaddlist = true;
                ZitianNewsActivity.isonkeydown = true;
                String str = list.get(list.size() - 2).toString();
                Log.i("abouttag", str + "list");
                Message message = new Message();
                message.what = 14;
                message.obj = str;
                mHandler.sendMessage(message);
                Message message1 = new Message();
                message1.what = 14;
                message1.obj = str;
                mHandler.sendMessage(message1);
                webView.clearHistory();
            } else {
                ZitianNewsActivity.isonkeydown = false;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!newfrom.equalsIgnoreCase("xiaomi")) {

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
					webView.loadUrl("javascript:" + DoWithScans + "( '" + jsStringContent(CaptureActivity.results) + "' );");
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

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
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
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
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
		final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		LocationListener locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				locationManager.removeUpdates(this);
				if (poses == 0) {
					poses++;
					String jsurl = "javascript:" + DoWithGPSes + "(" + location.getLatitude() + ","
							+ location.getLongitude() + ");";
					Message message = new Message();
					message.what = 14;
					message.obj = jsurl;
					mHandler.sendMessage(message);
				}
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		try {
			for (String provider : locationManager.getProviders(true)) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null) {
					locationListener.onLocationChanged(location);
					return;
				}
				locationManager.requestLocationUpdates(provider, 1000, 0, locationListener, Looper.getMainLooper());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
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
		if (speechresults != null) {
			webView.loadUrl("javascript:" + DoWithSpeechRecognitions + "( '" + jsStringContent(speechresults) + "' );");
			speechresults = null;
		}
	}

	public void getSpecch() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		try {
			startActivityForResult(intent, 120);
		} catch (Exception e) {
			e.printStackTrace();
		}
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

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (title == null || title.equalsIgnoreCase("")) {
			title=getResources().getString(R.string.appname);

		}
		intent.putExtra(Intent.EXTRA_TEXT, title + "\r\n" + url);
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
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			scanCamera.open(holder);
		}
 	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		scanCamera.close();

	}

    ArrayList<String> picPathList = new ArrayList<String>();// 存放图片list


    class MyAsyncTask extends AsyncTask<String, Integer, String> {
        @SuppressWarnings("unused")
        private ProgressDialog pd;
        String namew = null;
        private Context context;
        private Activity activity;
        FormFile formFile = null;
        ArrayList<String> picPathList = new ArrayList<String>(AboutActivity.this.picPathList);// 本次上传的文件

        public MyAsyncTask(final Activity ac) {
            this.activity = ac;
            this.context = activity;
            pd = new ProgressDialog(context);
        }

        String strResult = null;

        @Override
        protected String doInBackground(String... parames) {
            StringBuffer result = new StringBuffer();
            String urls = null;
            String values = null;
            String contentType = null;
            String myUrl = "";
            int count = 0;
            int codeResult = 0;
            String msgResult = null;
            String headerstr = "";
            String ajaxArg = parames[0];
            String callbackId = parames[1];
            if (url == null) {
                System.out.println("读取url地址失败");
            }

            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                Map<String, String> map_params = new HashMap<String, String>();
                JSONObject jsonObject = new JSONObject(ajaxArg);
                if (jsonObject.has("url")) {
                    urls = jsonObject.getString("url");
                }
                HttpPost httpurl = new HttpPost(urls);
                if (jsonObject.has("tag")) {
                    jsonObject.getString("tag");
                }
                if (jsonObject.has("method")) {
                    values = jsonObject.getString("method");
                }
                if (jsonObject.has("cache")) {
                    jsonObject.getString("cache");
                }
                if (jsonObject.has("timeout")) {
                    jsonObject.getString("timeout");
                }
                if (jsonObject.has("dataType")) {
                    jsonObject.getString("dataType");
                }
                if (jsonObject.has("charset")) {
                    jsonObject.getString("charset");
                }
                if (jsonObject.has("headers")) {
                    headerstr = jsonObject.getString("headers");
                    JSONObject headers = new JSONObject(headerstr);
                    for (Iterator<String> it = headers.keys(); it.hasNext();) {
                        String header = it.next();
                        httpurl.addHeader(header, headers.getString(header));
                    }

                }
                if (jsonObject.has("report")) {
                    jsonObject.getString("report");
                }
                if (jsonObject.has("returnAll")) {
                    jsonObject.getString("returnAll");

                }

                if (jsonObject.has("file")) {
                    namew = (jsonObject.getString("file"));
                    JSONObject fileObject = new JSONObject(namew);
                    for (Iterator<String> it = fileObject.keys(); it.hasNext();) {
                        String name = it.next();
                        File files = new File(fileObject.getString(name));
                        if (files.exists()) {
                            count++;
                            picPathList.add(files.getPath());
                            Uri uri = Uri.fromFile(files);
                            ContentResolver cR = getApplication()
                                    .getContentResolver();
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String contenttype = mime.getExtensionFromMimeType(cR
                                    .getType(uri));
                            formFile = new FormFile(name, files, null, contenttype);
                        }

                    }
                }
                if (jsonObject.has("data")) {

                    String datajson = (jsonObject.getString("data"));
                    JSONObject data = new JSONObject(datajson);
                    for (Iterator<String> it = data.keys(); it.hasNext();) {
                        String key = it.next();
                        params.add(new BasicNameValuePair(key, data.getString(key)));
                        map_params.put(key, data.getString(key));
                    }
                }
                if (values.equalsIgnoreCase("post")) {
                    AboutActivity.this.picPathList.removeAll(picPathList);// 选过的图片只随一次post上传
                    try {
                        httpurl.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if (picPathList.size() > 0) {
                        // 每张图片对应一个上传文件
                        FormFile[] fromFiles = new FormFile[picPathList.size()];
                        for (int i = 0; i < picPathList.size(); i++) {
                            File picFile = new File(picPathList.get(i)
                                    .toString());
                            Uri uri = Uri.fromFile(picFile);
                            ContentResolver cR = getApplication()
                                    .getContentResolver();
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String contenttype = mime.getExtensionFromMimeType(cR
                                    .getType(uri));
                            formFile = new FormFile(picFile.getName(),
                                    picFile, null, contenttype);
                            fromFiles[i] = formFile;
                        }
                        Map map_strResult = SocketHttpRequester.post(urls, map_params, fromFiles);
                        strResult = map_strResult.get("msg").toString();
                        contentType = map_strResult.get("Content-Type").toString();
                        codeResult = Integer.parseInt(map_strResult.get("code").toString());
                    } else {
                        try {
                            HttpResponse httpResponse = new DefaultHttpClient()
                                    .execute(httpurl);
                            codeResult = httpResponse.getStatusLine()
                                    .getStatusCode();
                            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                                strResult = EntityUtils.toString(httpResponse
                                        .getEntity());

                            } else {
                                strResult = EntityUtils.toString(httpResponse
                                        .getEntity());

                            }
                            contentType = httpResponse
                                    .getFirstHeader("Content-Type").toString();
                        } catch (ClientProtocolException e) {
                            msgResult = "网络信息异常";
                            e.printStackTrace();
                        } catch (IOException e) {
                            msgResult = "网络信息异常";
                            e.printStackTrace();
                        }
                    }
                } else {

                    HttpGet httpRequest = new HttpGet(params.isEmpty() ? urls
                            : urls + (urls.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, "UTF-8"));
                    httpRequest.setHeaders(httpurl.getAllHeaders());
                    try {
                        HttpResponse httpResponse = new DefaultHttpClient()
                                .execute(httpRequest);
                        codeResult = httpResponse.getStatusLine()
                                .getStatusCode();
                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                            strResult = EntityUtils.toString(httpResponse
                                    .getEntity());

                        } else {
                            strResult = EntityUtils.toString(httpResponse.getEntity());

                        }
                        contentType = httpResponse
                                .getFirstHeader("Content-Type").toString();
                    } catch (ClientProtocolException e) {
                        msgResult = "网络信息异常";
                        e.printStackTrace();
                    } catch (IOException e) {
                        msgResult = "网络信息异常";
                        e.printStackTrace();
                    } catch (Exception e) {
                        msgResult = "网络信息异常";
                        e.printStackTrace();
                    }

                }
                String result1;
                if (contentType != null && contentType.length() > 0) {
                    contentType.split(";");
                    if (contentType.contains("json")) {
                        result1 = strResult;

                    } else if (contentType.contains("xml")) {
                        result1 = strResult;
                    } else if (contentType.contains("text")) {
                        result1 = strResult;
                    } else {
                        result1 = null;
                    }
                } else {
                    result1 = "";
                }
                // 头数据回调给网页
                HashMap map = new HashMap();
                map.put("code", codeResult);
                map.put("msg", msgResult);
                map.put("statusCode", codeResult);
                String hashjson = hashMapToJson(map);
                String respstr2 = result1 + "," + hashjson;
                myUrl = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[" + respstr2 + "]);";
                mHandler.sendMessage(mHandler.obtainMessage(14, myUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result.toString();
        }


        private String hashMapToJson(HashMap map) {
            String string = "{";
            for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry e = (Map.Entry) it.next();
                string += "\"" + e.getKey() + "\":";
                string += "\"" + e.getValue() + "\",";
            }
            string = string.substring(0, string.lastIndexOf(","));
            string += "}";
            return string;
        }

        @Override
        protected void onPostExecute(String jsonData) {
        }
    }

    public class Javascript {
        private Context context;
        DataHelper db = new DataHelper(AboutActivity.this);
        String trgFileabs;
        String discussgroupid = "";

        public Javascript(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void screenOrientation(String str) {
            screenoreation = str;
            Log.i("abouttag", str + "--str");
            Message message = new Message();
            message.what = 100;
            message.obj = str;
            mHandler.sendMessage(message);
        }

        /**
         * 获取app的创建时间及id
         *
         * @param callbackFun
         */
        @JavascriptInterface
        public void GetAppInfo(String callbackFun) {
            SharedPreferences preferences = getSharedPreferences("filename", MODE_PRIVATE);
            int appid = Integer.parseInt(getResources().getString(R.string.appsid));
            String createtime = preferences.getString("createtime", "");
            if (createtime != null && createtime.length() != 0) {

                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(createtime);
                createtime = matcher.replaceAll("");
            }
            try {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("createtime", createtime);
                jsonobject.put("appid", appid);
                String str = "javascript:" + callbackFun + "(" + jsonobject + ");";
                Log.i("abouttag", str + "--response");
                Message message = new Message();
                message.what = 14;
                message.obj = str;
                mHandler.sendMessage(message);
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void IsShowLandcape(String str) {
            isShowLandcape = str;
            island = str.equalsIgnoreCase("1");
            Log.i("abouttag", isShowLandcape + "javascript");
        }

        @JavascriptInterface
        public void copyPasteboardText(String string) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setText(string);
        }

        /**
         * 是否隐藏状态栏
         *
         * @param str
         */
        @JavascriptInterface
        public void statusBarHidden(String str) {
            isfullscreen = str;
            statusBarHidden = true;
            if (str.equalsIgnoreCase("0")) {
                ZitianNewsActivity.setfullscreen("0");

            } else {
                ZitianNewsActivity.setfullscreen("1");

            }

        }

        @JavascriptInterface
        public void SetBrightness(String string) {
            ContentResolver resolver = getContentResolver();
            // 如果是自动调节亮度，则停止
            if (BrightnessTools.isAutoBrightness(resolver)) {
                BrightnessTools.stopAutoBrightness(AboutActivity.this);
            }

            double lightValue1 = Double.parseDouble(string);
            // 获取当前亮度
            BrightnessTools.getScreenBrightness(AboutActivity.this);
            int lightValue = (int) (255 * lightValue1);
            BrightnessTools.setBrightness(AboutActivity.this, lightValue);
            BrightnessTools.saveBrightness(resolver, lightValue);
        }

        @JavascriptInterface
        public void SetFontSize() {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater
                    .from(AboutActivity.this).inflate(R.layout.layout_size, null);
            build = new AlertDialog.Builder(context).create();
            build.setCancelable(false);
            build.show();
            build.getWindow().setContentView(relativeLayout);
            TextView xiaohao = (TextView) build.findViewById(R.id.xiaohao);// 小号
            TextView zhonghao = (TextView) build.findViewById(R.id.zhonghao);// 中号
            TextView biaozhun = (TextView) build.findViewById(R.id.biaozhun);// 标准
            TextView dahao = (TextView) build.findViewById(R.id.dahao);// 大号
            TextView tedahao = (TextView) build.findViewById(R.id.tedahao);// 特大号
            RelativeLayout dialogcancel = (RelativeLayout) build
                    .findViewById(R.id.dialogcancel);
            dialogcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    build.dismiss();
                }
            });
            xiaohao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settings.setTextSize(WebSettings.TextSize.SMALLEST);
                    build.dismiss();
                }
            });
            zhonghao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settings.setTextSize(WebSettings.TextSize.SMALLER);
                    build.dismiss();
                }
            });
            biaozhun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settings.setTextSize(WebSettings.TextSize.NORMAL);
                    build.dismiss();
                }
            });
            dahao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settings.setTextSize(WebSettings.TextSize.LARGER);
                    build.dismiss();
                }
            });
            tedahao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settings.setTextSize(WebSettings.TextSize.LARGEST);
                    build.dismiss();
                }
            });

        }

        @JavascriptInterface
        public void SetHardware(String ishardware) {
            Log.i("abouttag", ishardware + "--ishardware");
            ishardwareas = ishardware;
        }

        @JavascriptInterface
        public void QQLogin(String pathUrl) {
        }

        @JavascriptInterface
        public void GetWifiSsid(String DoWithWifiSsid) {
        }

        @JavascriptInterface
        public void Call(String name, int callbackId, String callfunction) {
        }

        @JavascriptInterface
        public void Ajax(String ajaxArg, String callbackId) {
            new MyAsyncTask(AboutActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ajaxArg, callbackId);
        }

        @JavascriptInterface
        public boolean IsTableExist(String parameter) {
            boolean table = db.tabIsExist(parameter);
            return table;

        }

        @JavascriptInterface
        public boolean Execute(String parameter) {
            boolean table = db.executeSQL(parameter);
            return table;
        }


		
		String  sdpath = Environment.getExternalStorageDirectory().toString()
				+ File.separator+getPackageName()+File.separator
				+ "zip/" + getResources().getString(R.string.appsid)
				+ "/";

		// 页面给的路径不能用..跳出sdpath
		private String insdpath(String path) {
			String normal = new File(new File(path).toURI().normalize()).getPath();
			if (!(normal + "/").startsWith(new File(sdpath).getPath() + "/")) {
				throw new IllegalArgumentException(path);
			}
			return path;
		}

		/*
		 * 此注解必加，否则捕获不到js的调用 function：数据查询
		 * */
		@JavascriptInterface
		public String Query(String parameter) {
			
			return db.readSqlInfo(parameter, null);

		}

		@JavascriptInterface
		public boolean IsOpen(String parameter){
			boolean isopen=true;
			
			return isopen;
		}
		@JavascriptInterface
		public boolean Open(String parameter) {
			boolean isOpenSuc = true;
			return isOpenSuc;
		}
		
		@JavascriptInterface
		public boolean Close(String parameter){
			boolean isclose=true;
			
			
			return isclose;
		}
		
		
		@JavascriptInterface
		public boolean DirectoryExists(String parameter) {
			
			File file = new File(insdpath(sdpath + parameter.replace("\"", "").trim()));
			boolean isexists=false;
			isexists=file.exists();
			return isexists;
		}

		@JavascriptInterface
		public boolean CreateDir(String parameter) {
			boolean iscreate = false;
			File file = new File(insdpath(sdpath + parameter.replace("\"", "").trim()));
			if (file.exists()) {
				iscreate = false;
			} else {
				file.mkdirs();
				iscreate = true;
			}
			return iscreate;
		}

		@JavascriptInterface
		public boolean CreateFile(String parameter) throws JSONException {
			boolean cresu = false;
			JSONObject jsonObject = new JSONObject(parameter);
			String Path = null, Default = "", Encoding = "utf-8";
			if (jsonObject.has("path")) {
				Path = jsonObject.getString("path");
			}
			if (jsonObject.has("default")) {
				Default = jsonObject.getString("default");
			}
			if (jsonObject.has("encoding")) {
				Encoding = jsonObject.getString("encoding");
			}
			try {

				String crestr = insdpath(sdpath + Path.replace("\"", "").trim());
				crestr.substring(0, crestr.lastIndexOf("/"));
				File file1 = new File(crestr.substring(0,
						crestr.lastIndexOf("/")));
				if (file1.exists()) {
				} else {
					file1.mkdirs();
				}

				File file = new File(insdpath(sdpath + Path));
				if (file.exists()) {

				} else {
					file.createNewFile();
				}
				OutputStreamWriter write = new OutputStreamWriter(
						new FileOutputStream(file), Encoding);
				BufferedWriter writer = new BufferedWriter(write);
				writer.write(Default);
				writer.close();
				cresu = true;
			} catch (Exception e) {
			}
			return cresu;
		}
		
	    @JavascriptInterface
		public boolean FileExists(String parameter) {
			File f = new File(insdpath(sdpath + parameter.replace("\"", "").trim()));
			return f.exists();
			
		}

		@JavascriptInterface
		public boolean DeleteDir(String parameter) {
			boolean isde = true;
			String delpath = insdpath(sdpath + parameter.replace("\"", " ").trim());
			File delectdir = new File(delpath);
			isde = DeleteDirectory.deleteDir(delectdir);
			
			return isde;
		}

		@JavascriptInterface
		public boolean DeleteFile(String parameter) {

			boolean issu = true;
			String delpath = insdpath(sdpath + parameter.replace("\"", " ").trim());
			issu = DeleteDirectory.doDeleteEmptyDir(delpath);

			return issu;
		}

		@JavascriptInterface
		public boolean CopyTo(String oldPath, String newPath) {

			boolean isok = true;
			String oldf = insdpath(sdpath + oldPath.replace("\"", "").trim());
			String newf = insdpath(sdpath + newPath.replace("\"", "").trim());
			isok = CopyFileOperate.copyFile(oldf, newf);
			return isok;
		}
		
		@JavascriptInterface
		public boolean MoveTo(String oldPath, String newPath){
			boolean ismov=false;
			String oldf = insdpath(sdpath + oldPath.replace("\"", "").trim());
			String newf = insdpath(sdpath + newPath.replace("\"", "").trim());
			String oldstr= oldf.substring(0, oldf.lastIndexOf("/"));
			String trgstr=newf.substring(0, newf.lastIndexOf("/"));
			
			File trgfile = new File(trgstr);
			if(!trgfile.exists()){
				trgfile.mkdirs();
			}
			File oldfile = new File(oldstr);
			if(!oldfile.exists()){
				oldfile.mkdirs();
			} 
			
			File oldfl=new File(oldf);
			File newfl=new File(newf);
			
		    ismov= oldfl.renameTo(newfl);
			return ismov;
		}

		@JavascriptInterface
		public boolean RenameDir(String oldPath, String newPath) {

			boolean isok = true;
			String oldf = insdpath(sdpath + oldPath.replace("\"", "").trim());
			String newf = insdpath(sdpath + newPath.replace("\"", "").trim());
			isok = RenameFileOperate.renameDirectory(oldf, newf);
			return isok;
		}

		@JavascriptInterface
		public boolean RenameFile(String oldPath, String newPath) {

			boolean isok = true;
			String oldf = insdpath(sdpath + oldPath.replace("\"", "").trim());
			String newf = insdpath(sdpath + newPath.replace("\"", "").trim());
			isok = RenameFileOperate.renameFile(oldf, newf);
			return isok;
		}
		
		@JavascriptInterface
		public String ReadDir(String parameter) throws JSONException {
			JSONObject jsonObject = new JSONObject(parameter);
			String Path = null, ReadType = null;
			String result = null;
			if (jsonObject.has("path")) {
				Path = jsonObject.getString("path");
			}
			if (jsonObject.has("filetype")) {
				ReadType = jsonObject.getString("filetype");
			}
			String filepath = insdpath(sdpath + Path.replace("\"", "").trim());
			
			File f = new File(filepath);
			
			String[] files = f.list();
			
			HashMap<String,Object> map=new HashMap<String, Object>();
			ArrayList<HashMap<String, Object>> filesList=new ArrayList<HashMap<String,Object>>();
			for(int i=0;i<files.length;i++){
				HashMap<String,Object> map_files=new HashMap<String, Object>();
				File temp=new File(filepath+File.separator+files[i]);
				
				String Name=null,ModifyDate=null,IsDir=null,FileSize=null;
				
				
				if(temp.isDirectory()){
					Name=temp.getName();
					Calendar cal=Calendar.getInstance();
					long time=temp.lastModified();
					SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					cal.setTimeInMillis(time);
					ModifyDate=formatter.format(cal.getTime());
					IsDir="yes";
					FileSize=null;
				}else{
					Name=temp.getName();
					Calendar cal=Calendar.getInstance();
					long time=temp.lastModified();
					SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					cal.setTimeInMillis(time);
					ModifyDate=formatter.format(cal.getTime());
					IsDir="no";
					FileSize=CopyFileOperate.FormetFileSize(temp.length());
				}
				
				map_files.put("Name", Name);
				map_files.put("ModifyDate", ModifyDate);
				map_files.put("IsDir", IsDir);
				map_files.put("FileSize", FileSize);
				
				filesList.add(map_files);
				
			}
			if(filesList!=null && filesList.size()>0){
				result=HashmapToJson.toJson(filesList);
			}

			return result;
		}
		
		@JavascriptInterface
		public String ReadAllText(String parameter) throws JSONException, IOException {
			JSONObject jsonObject = new JSONObject(parameter);
			String FilePath = null, Encoding = "utf-8";
			String result = null;
			if (jsonObject.has("filepath")) {
				FilePath = jsonObject.getString("filepath");
			}
			if (jsonObject.has("encoding")) {
				Encoding = jsonObject.getString("encoding");
			}
			String filestr = insdpath(sdpath + FilePath.replace("\"", "").trim());
			
			result=ReadFromFile.read(filestr,Encoding);
			return result;
		}
		
		
		@JavascriptInterface
		public String FileOpen(String parameter) throws JSONException, IOException {
			JSONObject jsonObject = new JSONObject(parameter);
			String FilePath = null, Encoding = null;
			
			if(jsonObject.has("filepath")){
				FilePath=jsonObject.getString("filepath");
			}
			if(jsonObject.has("encoding")){
				Encoding=jsonObject.getString("encoding");
			}
			
			String file_path = sdpath + FilePath.replace("\"", "").trim();
			
			return file_path;
		}
		
		@JavascriptInterface
		public boolean AppendText(String parameter) throws JSONException, IOException {
			boolean flag=false;
			JSONObject jsonObject = new JSONObject(parameter);
			String FileHand=null,AppendText=null,Encoding="UTF-8";
			
			if(jsonObject.has("filepath")){
				FileHand=jsonObject.getString("filepath");
			}
			if(jsonObject.has("appendtext")){
				AppendText=jsonObject.getString("appendtext");
			}
			if(jsonObject.has("encoding")){
				Encoding=jsonObject.getString("encoding");
			}
			String file_path = insdpath(sdpath + FileHand.replace("\"", "").trim());
			flag=ReadFromFile.write(file_path, ReadFromFile.read(file_path, Encoding) + AppendText, Encoding);
			return flag;
		}
		
		@JavascriptInterface
		public boolean FileClose(String parameter){
			boolean flag=true;

			return flag;
		}
		
		@JavascriptInterface
		public boolean ArchiveZip(String parameter) throws JSONException, ZipException {
			boolean results=false;
			JSONObject jsonObject = new JSONObject(parameter);
			String DirName=null,TargetName=null,
					Files=null,FileType=null,
					PassWord=null;
			
			String[] arrFiles=null,arrType=null;
			
			if(jsonObject.has("dirname")){
				DirName=jsonObject.getString("dirname").replace("\"", "");
			}
			
			if(jsonObject.has("files")){
				Files=jsonObject.getString("files");
				arrFiles=Files.substring(Files.indexOf("[") + 1, Files.lastIndexOf("]")).split(",");
			}
			if(jsonObject.has("filetype")){
				FileType=jsonObject.getString("filetype");
				arrType=FileType.split(";");
			}
			
			if(jsonObject.has("password")){
				PassWord=jsonObject.getString("password");
			}
			if(jsonObject.has("targetname")){
				TargetName=jsonObject.getString("targetname").replace("\"", "").trim();
			}
			String dirPath = insdpath(sdpath+DirName);
			
			File f=new File(dirPath);
			File[] fList = f.listFiles();
			
			ArrayList<String> arrChoose=new ArrayList<String>();
			if (arrFiles != null && arrFiles.length > 0) {
					for (int i = 0; i < arrFiles.length; i++) {
						arrChoose.add(insdpath(dirPath + File.separator+ arrFiles[i].replace("\"", "")));
					}
				
			}
			if(arrType!=null){
				for(int j=0;j<arrType.length;j++){
					for (int i = 0; i < fList.length; i++) {
						if(fList[i].isFile()&&fList[i].getName().endsWith(arrType[j])){
							arrChoose.add(fList[i].getAbsolutePath());
									
						}
					}
				}
			}

			String tarPath=insdpath(sdpath+DirName+File.separator+TargetName);
			results=CompressUtil.AddFilesDeflateComp(arrChoose, tarPath); 
			
			return results;
		}
		
		@JavascriptInterface
		public boolean UnArchiveZip(String parameter) throws JSONException, ZipException {
			
			JSONObject jsonObject = new JSONObject(parameter);
			String FileName=null,PassWord=null,TrgDir=null;
			String orderZip=null;
			if(jsonObject.has("filename")){
				FileName=jsonObject.getString("filename");//压缩文件名
			}
			if(jsonObject.has("password")){
				PassWord=jsonObject.getString("password");//压缩包密码
			}
			if(jsonObject.has("trgdir")){
				TrgDir=jsonObject.getString("trgdir");//解压目录
			}
			
			orderZip = insdpath(sdpath +FileName.replace("\"", "").trim());
			String trgFile=insdpath(sdpath+TrgDir.replace("\"", "").trim());
			trgFileabs=trgFile;
			
			File[] files=CompressUtil.unzip(orderZip, trgFile, PassWord);
			
		 return files.length>0;

		}
		
		@JavascriptInterface
		public boolean WriteAllText(String parameter) throws JSONException {
			boolean llflag = false;
			JSONObject jsonObject = new JSONObject(parameter);
			String FilePath = null, FileContent=null, Encoding = "utf-8";
			if (jsonObject.has("filepath")) {
				FilePath = jsonObject.getString("filepath");
			}
			if (jsonObject.has("filecontent")) {
				FileContent = jsonObject.getString("filecontent");
			}
			if (jsonObject.has("encoding")) {
				Encoding = jsonObject.getString("encoding");
			}
			
			String filestr=insdpath(sdpath+FilePath.replace("\"", "").trim());
			llflag=ReadFromFile.write(filestr, FileContent, Encoding);
			return llflag;
		}
		
		
		@JavascriptInterface
		public int NetState(){
			
			int netstate=3;
			
			if(NetUtil.isWifiContected(context)){//上网方式
				if(NetUtil.detect(context)){//是否能联网
					netstate=1;
				}else{
					if(NetUtil.isNetContected(context)){
						if(!NetUtil.detect(context)){
							netstate=2;
						}
					}else{
						netstate=0;
					}
				}
			}else{
				if(NetUtil.isNetContected(context)){
					if(!NetUtil.detect(context)){
						netstate=2;
					}
				}else{
					netstate=2;
				}
			}
			
			return netstate;
		}
		
		@JavascriptInterface
		public String RelPath2AbsPath( String parameter ){
			String absPath="";
			
			absPath=sdpath+parameter.replace("\"", "").trim();
			
			return absPath;
		}
		
		@JavascriptInterface
		public String Download( String sourceurl,String trgpath ){
			return trgpath;
		}
		
		/*将Map--->JSON*/
		@JavascriptInterface
		public String hashMapToJson(HashMap map) {
			String string = "{";
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				string += "\"" + e.getKey() + "\":";
				string += "\"" + e.getValue() + "\",";
			}
			string = string.substring(0, string.lastIndexOf(","));
			string += "}";
			return string;
		}	
		
		@JavascriptInterface
		public void getTitleContent(String title) {
			
		  myPageTitle="";
		  if(	YDBtitle==null || YDBtitle.length()==0){
			
		  if (title!=null 
				  &&!title.equalsIgnoreCase("页面标题为空"))
			{myPageTitle=title;
			 if(myPageTitle.equalsIgnoreCase("找不到网页")){ 
				myPageTitle="出错啦";
				 }
			}
			newmypagetitle=myPageTitle;
			ZitianNewsActivity.setmaintitle(myPageTitle);
		  }		
		}
		

		@JavascriptInterface
		public void openImage(String img,String imgurl) {
			 Log.i("abouttag", img+"abouttagimg"+imgurl);
			 Intent intent = new Intent();
			 intent.putExtra("image", img);
			 intent.putExtra("imgurl",imgurl);
			 intent.setClass(context, ShowWebImageActivity.class); 
			 context.startActivity(intent);
		}
		
		
		  @JavascriptInterface
	    public void IsFixedBottomMenu(String IsFixedBottomMenu) {
		  if (ZitianNewsActivity.isfix  ) {
		        ZitianNewsActivity.getisFixKeyboard(IsFixedBottomMenu);
		  		}
		  }
		   @JavascriptInterface
		    public void OpenWithSafari(String url) {
			     try {
			      Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			      AboutActivity.this.startActivity(in);	
			     } catch (Exception e) {
			     }
		    }
		  @JavascriptInterface
		    public void PushMsgConfig(String username) {
			  HttpDataUtils.PushMsgConnection(username,AboutActivity.this );

		  	  }

		  @JavascriptInterface
		    public void SetAlipayInfo(String ProductName, String Desicript,
					String Price, String Outtradeno) {
		  	  }
		  @JavascriptInterface
		    public void SetWxpayInfo(String ProductName, String Desicript,
					String Price, String Outtradeno, String attach) {
		  	  }
		  @JavascriptInterface
		    public void WXLogin(final String returnDataType ,final String accessUrl) {
			 AboutActivity.this.SetWxlogin( returnDataType , accessUrl);
		  	  }

		@JavascriptInterface
		public void OpenBluetooth() {

		}
		  @JavascriptInterface
		    public void SetReturnButtonMode(String image) {
			  Log.i("abouttag", "SetReturnButtonMode"+image );
			  if(image.equalsIgnoreCase("0")){
				  isnewback=false;
			  }else{
				  isnewback=true;
			  }
			  if(isnewback&&isbackimage ){
				  ZitianNewsActivity.getbackimage(true);
			  }else{
				  ZitianNewsActivity.getbackimage(false);
			  }
			}
		  
		  @JavascriptInterface
		    public void GetDeviceInformation(String DoWithDeviceInformation) {
		    	 
		            TelephonyManager tm = (TelephonyManager) context
		            .getSystemService( Context.TELEPHONY_SERVICE );                    
		            String DeviceID ="";
		            DeviceID=tm.getDeviceId();
		            
		            String jsurl="javascript:" + DoWithDeviceInformation 
							+ "( '"+DeviceID+"' );";
					Message	message = new Message();
					message.what = 14;
					message.obj = jsurl;
					mHandler.sendMessage(message);
					
		    	 }
		    	 
		  /****
		  * 方法名称:分享单一平台
		  * @param title
		  * @param conabstract
		  * @param imageurl
		  * @param url
		  * @param platform
		  * @param sharecallback
		  */
		  @JavascriptInterface
		    public void SingleShare(String title, String conabstract,
		                     String imageurl, String url,String platform, String sharecallback)  {
		  			 
						 String curplatform;
		        		switch (Integer.parseInt(platform)) {
						case 0:
						  curplatform=Wechat.NAME;//微信好友
						  showShare(title,imageurl, conabstract,url,false,curplatform,sharecallback);
						  break;
						case 1:
						  curplatform=WechatMoments.NAME;//微信朋友圈
						  showShare( title, imageurl,conabstract,url,false,curplatform,sharecallback);
						  break;
						case 2:
						  curplatform=SinaWeibo.NAME;
						  showShare( title,  imageurl,conabstract,url,false,curplatform,sharecallback);
						  break;
						case 3:
						  curplatform=QQ.NAME;
						  showShare( title, imageurl,conabstract,url,false,curplatform,sharecallback);
						  break;
						case 4:
						  curplatform=QZone.NAME;
						 showShare( title,  imageurl,conabstract,url,false,curplatform,sharecallback);
						  break;
						case 5:
						  curplatform=ShortMessage.NAME;
						  showShare( title, imageurl, conabstract,url,false,curplatform,sharecallback);
						  break;
						 default:
							 break;
		        		}
					 
		        }
		  /****
		  * 方法名称:转发分类带回调函数
		  * @param title
		  * @param conabstract
		  * @param imageurl
		  * @param url 
		  * @param sharecallback
		  */
		    @JavascriptInterface
		    public void Share(String title,  String conabstract,
	                     String imageurl, String url,String sharecallback)  {
				
				try {
					if (url == null || url.equalsIgnoreCase(""))
						url = webView.getUrl();
					if (title == null || title.equalsIgnoreCase(""))
						title = myPageTitle;
					else
						title = getURLDecoder(title);
					if (conabstract.length() != 0)
						conabstract = getURLDecoder(conabstract);
					if (imageurl == null || imageurl.length()==0)
						imageurl = "";
					
					if(getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")){
						showshare(  title,url);
					}else{
					showShare(title, imageurl.trim(),
							conabstract, url ,false,null,sharecallback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
	 
	    	}

		   /****
		  * 方法名称:转发分类
		  * @param title
		  * @param conabstract
		  * @param imageurl
		  * @param url 
		  */
		    @JavascriptInterface
		    public void Share(String title,  String conabstract,
	                     String imageurl, String url)  {
				
				try {
					if (url == null || url.equalsIgnoreCase(""))
						url = webView.getUrl();
					if (title == null || title.equalsIgnoreCase(""))
						title =myPageTitle;
					else
						title = getURLDecoder(title);
					if (conabstract.length() != 0)
						conabstract = getURLDecoder(conabstract);
					if (imageurl == null || imageurl.length()==0)
						imageurl = "";
				
					if(getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")){
						showshare(  title,url);
					}else{
						showShare(title,imageurl.trim(),
						 conabstract,url,false,null,null);	
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
	 
	    	}

		@JavascriptInterface
		public void SetTitleColor(String colors){
			Log.i("abouttag", colors+"titlecolor");
			ZitianNewsActivity.setmaintitlecolor(colors);
		}
		/**
		 * 获取缓存大小的接口
		 * @param GetCacheSize
		 */
		@JavascriptInterface
		public void GetCacheSize(final String GetCacheSize){
			GetCacheSizes=GetCacheSize;
			String pkgName = getPackageName (); 
	        if(pkgName !=null) 
	        { 
	            try 
	            { 
	                PackageManager pm = context.getPackageManager(); 
	                try {
	                    Method method = pm.getClass ().getMethod( "getPackageSizeInfo" ,
	                           String. class , IPackageStatsObserver. class ); 
	                    method .invoke(pm, pkgName , new IPackageStatsObserver.Stub() {   
	                                              
	                           @Override 
	                           public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) 
	                                  throws RemoteException {
	                        	   String cachesize;
	                        	   long size = pStats.cacheSize;
	                        	   if (size > 1024 * 1024) {
								      cachesize = String.format("%.2f", size / (1024 * 1024.0))
								        + "M";
								    } else {
								      cachesize = String.format("%.2f", size / 1024.0) + "KB";
								    }
	                           String jsurl = "javascript:"+ GetCacheSizes +"( '"+ cachesize+"' );";
	      		        	   Message message = new Message();
	      		        	   message.what = 14;
	      		        	   message.obj = jsurl;
	      		        	   mHandler.sendMessage(message);
	                           } 
	                           
	                    } ); 
	                    }  catch (Exception e) 
	                    { 
	                         e.printStackTrace();
	                    } 
	            } catch (Exception e2) 
	            { 
	            }
	        }
		}
		/**
		 * 清除缓存
		 */
		@JavascriptInterface
		public void ClearCache(){
			showDialog(AboutActivity.this, 2);
		}

		/**
		 * 扫描
		 */
		@JavascriptInterface
		public void Scan(){
			Intent intent = new Intent(AboutActivity.this, CaptureActivity.class);
			startActivity(intent);	
		}
		/**
		 * 关联扫描
		 */
		@JavascriptInterface
		public void GetScan(final String DoWithScan){
			Log.i("abouttag", "abouttagsanssd");
			DoWithScans = DoWithScan;
			Intent intent = new Intent(AboutActivity.this, CaptureActivity.class);
			intent.putExtra("DoWithScan", DoWithScan);
			startActivity(intent);
		}
		@JavascriptInterface
		public void GetHalfScan(String DoWithScan, String top, String heights){
			Log.i("abouttag", "GetHalfScan");
			float SCALE = getResources().getDisplayMetrics().density;
			if (top!=null && top.length()!=0 && !top.equalsIgnoreCase("0")) {
				margintopheight = (int) (Integer.parseInt(top)*SCALE+0.5f);
			}else {
				margintopheight = 0;
			}
			if (heights!=null && heights.length()!=0 && !heights.equalsIgnoreCase("0")) {
				height = (int) (Integer.parseInt(heights)*SCALE+0.5f);
			}else {
				DisplayMetrics display = getResources().getDisplayMetrics();
				int width = display.widthPixels;
				height = (int) (width*0.9*0.6);
			}
			DoWithScans = DoWithScan;
			mHandler.sendEmptyMessage(19);
		}
		/**
		 * 退出扫描
		 */
		@JavascriptInterface
		public void CloseScan(){
			mHandler.sendEmptyMessage(20);
		}
		/**
		 * 显示或者隐藏标题栏
		 * @param IsVisiable
		 */
		@JavascriptInterface
		public void SetHeadBar(final String IsVisiable){
			headbar = IsVisiable;
			isbarcheck = true;
			if (isSetGlobal) {
				mHandler.sendEmptyMessageDelayed(5, 500);
			}else {
				mHandler.sendEmptyMessage(5);
			}
		}
		
		@JavascriptInterface
		public void SetHeadBar(final String IsVisiable, String titlecolor, String backcolor, String height){
			Log.i("abouttag", titlecolor+"titlecolor");
			headbar = IsVisiable;
			isbarcheck = true;
			if (isSetGlobal) {
				mHandler.sendEmptyMessageDelayed(5, 500);
			}else {
				mHandler.sendEmptyMessage(5);
			}
			ZitianNewsActivity.setmaintitlecolor(titlecolor);
			ZitianNewsActivity.setTitleBarHeight(backcolor, height);
		}
		
		@JavascriptInterface
		public void SetMenuBar(String IsVisiable,
				String bottombackcolor, String menubarcolor, String height, String url){
			ZitianNewsActivity.setBottomBarHeight(bottombackcolor, menubarcolor, height);
			if (url!=null && url.length()!=0) {
	   		   Message message = new Message();
	   		   message.what = 14;
	   		   message.obj = url;
	   		   mHandler.sendMessage(message);
			}
		}
		
		@JavascriptInterface
		public void SetDragRefresh(String IsRefresh, String RefresImageType, String LoaderImageType){
			if (IsRefresh.equalsIgnoreCase("0")) {
				refresh = "0";
				isrefresh = true;
			}else {
				refresh = "1";
				isrefresh = false;
			}
			if (RefresImageType.equalsIgnoreCase("0")) {
				isRefreshtype = false;
			}else {
				isRefreshtype = true;
			}
			if (LoaderImageType.equalsIgnoreCase("0")) {
				Log.i("mNames", "0");
				mHandler.sendEmptyMessage(9);
			}else if(LoaderImageType.equalsIgnoreCase("1")){
				mHandler.sendEmptyMessage(10);
			}else if(LoaderImageType.equalsIgnoreCase("3")){
				mHandler.sendEmptyMessage(18);
			}else {
				mHandler.sendEmptyMessage(11);
			}
		}
		
		@JavascriptInterface
		public void IsShareSet(final String isVisiable){
			Log.i("abouttag", isVisiable+"abouttagstate");
			ZitianNewsActivity.setshareset(isVisiable);
		}
		/**
		 * 判断是不是要隐藏标题以及其他东西
		 * @param state
		 */
		@JavascriptInterface
		public void ImageViewState(String state){
			Log.i("abouttag", state+"abouttagstate");
			if (state.equalsIgnoreCase("0")) {
				imageviewstate = false;
					
			}else {
				imageviewstate = true;
				mHandler.sendEmptyMessage(15);
					
			}
		}
		/**
		 * js传过来的是否显示底部菜单栏
		 * @param IsBottomVisiable
		 */
		@JavascriptInterface
		public void SetMenuBar(String IsBottomVisiable){
			menubar = IsBottomVisiable;
			ZitianNewsActivity.getBottomvisible(menubar);
		}
		/**
		 * 获取js传过来的标志是否显示右上角的 更多 按钮
		 * @param IsMoreVisiable
		 */
		@JavascriptInterface
		public void SetMoreButton(String IsMoreVisiable){
			isjsmorebutton = true;
			jsmorebutton = IsMoreVisiable;
			ZitianNewsActivity.getimageset(IsMoreVisiable);
		}
		/**
		 * 获取JS传过来的是否显示更多显示的标志
		 * @param isRightMenu
		 */
		@JavascriptInterface
		public void isRightMenu(String isRightMenu){
			if (isRightMenu.equalsIgnoreCase("0")) {
				ZitianNewsActivity.isRightMenu = false;
			}else {
				ZitianNewsActivity.isRightMenu = true;
			}
			ZitianNewsActivity.getimageset(jsmorebutton);
		}
		/**
		 * 获取js传过来的菜单栏是否隐藏
		 * @param ismenuauto
		 */
		@JavascriptInterface
		public void MenuBarAutoHide(String ismenuauto){
			if (ismenuauto.equalsIgnoreCase("0")) {
				ismenuautos = false;
				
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
			}else {
				ismenuautos = true;
			}
		}
		/**
		 * 设置是否下拉刷新
		 * @param IsRefresh
		 */
		@JavascriptInterface
		public void SetDragRefresh(String IsRefresh){
			if (IsRefresh.equalsIgnoreCase("0")) {
				refresh = "0";
				isrefresh = true;
			}else {
				refresh = "1";
				isrefresh = false;
			}
		}
		/**
		 * 头信息的设置
		 * @param HeadBar
		 * @param DrageRefresh
		 * @param HeadBarExceptionList
		 * @param DragRefreshExceptionList
		 * @param CashTime
		 * @param CashTimeUnit
		 * @param BackKeyUseType
		 * @param ShowCloseButton
		 * @param otherparameter
		 */
		@JavascriptInterface
		public void SetGlobal(String HeadBar, String DrageRefresh,String HeadBarExceptionList,
				String DragRefreshExceptionList, String CashTime,
				String CashTimeUnit, String BackKeyUseType, String ShowCloseButton, String otherparameter){
			BackKeyUseTypes = BackKeyUseType;
			isSetGlobal = true;
			HeadBars = HeadBar;
			DrageRefreshs = DrageRefresh;
			HeadBarExceptionLists = HeadBarExceptionList;
			DragRefreshExceptionLists = DragRefreshExceptionList;
			if (HeadBars.equalsIgnoreCase("0")) {
				isbar = false;
				ZitianNewsActivity.getTopvisible(isbar);
			}else {
				isbar = true;
				ZitianNewsActivity.getTopvisible(isbar);
			}	
			otherparam = otherparameter.split(",");	
			if (otherparam.length>2) {
				backgroundcolors = otherparam[2];
				mHandler.sendEmptyMessage(7);
			}
			SharedPreferences preferences = context.getSharedPreferences("headbar", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("HeadBars", HeadBars);
			editor.putString("CashTimes", CashTime);
			editor.putString("CashTimeUnits", CashTimeUnit);
			editor.putString("BackKeyUseTypes", BackKeyUseTypes);
			editor.putString("ShowCloseButton", ShowCloseButton);
			editor.putString("otherparam", otherparam[0]);
			editor.putString("backgroundcolors", backgroundcolors);
			if (otherparam.length>1) {
				editor.putString("cookie", otherparam[1]);
			}else {
				editor.putString("cookie", "0");
			}
			editor.commit();
			if (DrageRefreshs.equalsIgnoreCase("0")) {
				refresh = "0";
				isrefresh = true;
			}else {
				refresh = "1";
				isrefresh = false;
			}
		}
		/**
		 * 获取js传过来的背景颜色
		 * @param BgColor
		 */
		@JavascriptInterface
		public void SetBgColor(String BgColor){
			backgroundcolors = BgColor;
			mHandler.sendEmptyMessage(7);
		}
		/**
		 * 语音识别
		 */
		@JavascriptInterface
		public void SpeechRecognition(String DoWithSpeechRecognition){
			DoWithSpeechRecognitions = DoWithSpeechRecognition;
			getSpecch();
		}
		/**
		 * 获取GPS信息
		 */
		@JavascriptInterface
		public void GetGPS(String DoWithGPS){
			poses = 0;
			DoWithGPSes = DoWithGPS;
			InitLocation();
		}
		/**
		 * 获取Client ID of getui
		 */
		@JavascriptInterface
		public void GetClientIDOfGetui(String doWithCIDFun){
			SharedPreferences sharedPrefrence = getSharedPreferences(
					"filename", Context.MODE_PRIVATE);
			String cid = sharedPrefrence.getString("clientid", " ");
			String jsurl = "javascript:"+ doWithCIDFun +"( '"+ cid+"' );";
 		   Message message = new Message();
 		   message.what = 14;
 		   message.obj = jsurl;
 		   mHandler.sendMessage(message);
		}
		/**
		 * js 开启顶部的菜单
		 */
		@JavascriptInterface
		public void ShowTopRightMenu(){
			ZitianNewsActivity.gettopmenu();
		}
		/**
		 * 标签弹窗显示
		 * @param index
		 * @param count
		 */
		@JavascriptInterface
		public void PopUp(String index, String count){
			String[] indextemp = index.split(",");
			String[] counttemp = count.split(",");
			int pos=0;
			for (int i = 0; i < indextemp.length; i++) {
				getMap(indextemp[i], counttemp[i]);
				int num = Integer.parseInt(indextemp[i]);
				if (num<infosorts.size()) {
					ZitianNewsActivity.getqipao(indextemp[i], counttemp[i]);
				}else {
					pos++;
					if (pos==1) {
						Toast.makeText(AboutActivity.this, R.string.Indexnum, Toast.LENGTH_SHORT).show();
					}
				}
				
			}
		
		}
		/**
		 * 开启gps
		 * @param userid
		 */
		@JavascriptInterface
		public void OpenGPS(String userid){
			if (getResources().getString(R.string.GpsPostUrl).length()!=0) {
				isOpenGps=true;
				getGps(userid);
			}else {
				Toast.makeText(AboutActivity.this, R.string.severpath, Toast.LENGTH_SHORT).show();
			}
		}
		/**
		 * 关闭gps
		 */
		@JavascriptInterface
		public void CloseGPS(){
			if (getResources().getString(R.string.GpsPostUrl).length()!=0) {
				isOpenGps=false;
				getGps("");
			}
		}
		/**
		 * 标题后退
		 */
		@JavascriptInterface
		public void GoBack(){
			mHandler.sendEmptyMessage(12);
		}
		/**
		 * 直接回到顶部
		 */
		@JavascriptInterface
		public void GoTop(){
			mHandler.sendEmptyMessage(13);
		}
		/**
		 * 上传图片
		 * @param receiveUrl
		 * @param showFun
		 * @param UserName
		 * 用户名:值
		 * @param UserKey
		 * 用户密钥:值
		 * @param IsCut
		 * @param CutWidth
		 * @param CutHeight
		 */
		@JavascriptInterface
		public void UploadImage(String receiveUrl, String showFun, String UserName,  String UserKey,
				 String IsCut, String CutWidth, String CutHeight, final String sourceType, String istoupload){
			String[] nametemp = UserName.split(":");
			String[] keytemp = UserKey.split(":");
			istouploads = istoupload;
			if (nametemp.length==2) {
				usernames = nametemp[0];
				usernamevalues = nametemp[1];
			}
			if (keytemp.length==2) {
				userkeys = keytemp[0];
				userkeyvalues = keytemp[1];
			}
			showFunS = showFun;
			uploadurl = receiveUrl;
			IsCutS =IsCut;
			CutWidthS = CutWidth;
			CutHeightS = CutHeight;
			isupload = true;
			sourceTypes = sourceType;
			mHandler.sendEmptyMessage(6);
		}
		
		@JavascriptInterface
		public void UploadImage(String receiveUrl, String showFun, String UserName,  String UserKey,
				 String IsCut, String CutWidth, String CutHeight){
			istouploads = "1";
			String[] nametemp = UserName.split(":");
			String[] keytemp = UserKey.split(":");
			if (nametemp.length==2) {
				usernames = nametemp[0];
				usernamevalues = nametemp[1];
			}
			if (keytemp.length==2) {
				userkeys = keytemp[0];
				userkeyvalues = keytemp[1];
			}
			showFunS = showFun;
			uploadurl = receiveUrl;
			IsCutS =IsCut;
			CutWidthS = CutWidth;
			CutHeightS = CutHeight;
			isupload = true;
			sourceTypes = "0";
			mHandler.sendEmptyMessage(6);
		}
		/**
		 * 退出app
		 */
		@JavascriptInterface
		public void ExitApp(){
			SharedPreferences sharedPrefrences = getSharedPreferences("filename", Context.MODE_PRIVATE);
			String isOpenGps = sharedPrefrences.getString("isOpenGps", "");
			String cookie = getSharedPreferences("headbar", Context.MODE_PRIVATE).getString("cookie", "");
			if (!isOpenGps.equalsIgnoreCase("true")) {
				Intent intent = new Intent(AboutActivity.this, MyService.class);
				stopService(intent);
			}
			if (cookie.equalsIgnoreCase("1")) {
				CookieSyncManager.createInstance(AboutActivity.this);
				CookieSyncManager.getInstance().startSync();
				CookieManager.getInstance().removeSessionCookie();
			}
			SharedPreferences preferences = getSharedPreferences("headbar", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("HeadBars", "");
			editor.putString("BackKeyUseTypes", "");
			editor.putString("ShowCloseButton", "");
			editor.putString("otherparam", "");
			editor.putString("cookie", "");
			editor.putString("backgroundcolors", "");
			editor.commit();
			SysApplication.getInstance().exit();
			android.os.Process.killProcess(android.os.Process.myPid()); 
			AboutActivity.this.finish();
		}
		/**
		 * 设置动画的方式
		 * @param entranceway
		 * @param exitway
		 */
		@JavascriptInterface
		public void AnimationWay(String entranceway, String exitway){
			switch (Integer.parseInt(entranceway)) {
			case 0:
				R1 = R.anim.from_left_right_in;
				R2 = R.anim.from_left_right_out;
				break;
			case 1:
				R1 = R.anim.from_down_up_in;
				R2 = R.anim.from_down_up_out;
				break;
			case 2:
				R1 = R.anim.from_up_down_in;
				R2 = R.anim.from_up_down_out;
				break;
			case 3:
				R1 = R.anim.from_right_left_in;
				R2 = R.anim.from_right_left_out;
				break;
			default:
				break;
			}
			switch (Integer.parseInt(exitway)) {
			case 0:
				R3 = R.anim.from_right_left_in;
				R4 = R.anim.from_right_left_out;
				break;
			case 1:
				R3 = R.anim.from_up_down_in;
				R4 = R.anim.from_up_down_out;
				break;
			case 2:
				R3 = R.anim.from_left_right_in;
				R4 = R.anim.from_left_right_out;
				break;
			case 3:
				R3 = R.anim.from_down_up_in;
				R4 = R.anim.from_down_up_out;
				break;
			default:
				break;
			}
		}
		@JavascriptInterface
		public void OpenNewWindow(){
			isopennewwindow = true;
		}
    }

    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName()) || ShortMessage.NAME.equals(platform.getName())) {
                if (titles == null || titles.equalsIgnoreCase("")) {
                    titles = getResources().getString(R.string.appname);
                }
                paramsToShare.setText(titles + "---" + conabstracts + info);
            }
            if (ShortMessage.NAME.equals(platform.getName())) {
                paramsToShare.setImagePath("");//设置分享图片
                paramsToShare.setImageUrl("");
            }
            if(sharecallbacks!=null){
                platformname=platform.getName();
            }else{
                platformname="";
            }
        }
    }

    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                String SDState = Environment.getExternalStorageState();
                String foldname = getResources().getString(R.string.appname) + "Photo";
                if (SDState.equals(Environment.MEDIA_MOUNTED)) {
                    /**
                     * 把得到的图片写入SD卡
                     */
                    String sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                    file = new File(sdcard + "/" + foldname);
                    if (!file.exists()) {
                        file.mkdirs();// 创建文件夹
                    }
                    if (file.exists()) {
                        if (imgurl.endsWith(".png") || imgurl.endsWith(".jpg") || imgurl.endsWith(".jpeg") || imgurl.endsWith(".gif")) {

                            int idx = imgurl.lastIndexOf(".");
                            String ext = imgurl.substring(idx);
                            fileName = System.currentTimeMillis() + ext;
                        } else {
                            fileName = System.currentTimeMillis() + ".jpg";
                        }
                        file = new File(sdcard + "/" + foldname
                                + "/" + fileName);
                        InputStream inputStream = null;
                        URL url = new URL(imgurl);
                        HttpURLConnection conn = (HttpURLConnection) url
                                .openConnection();
                        conn.setRequestMethod("GET");
                        conn.setConnectTimeout(20000);
                        String cookie = CookieManager.getInstance().getCookie(imgurl);// 图片所在网站的cookie，不是页面的
                        if (cookie != null && cookie.length() != 0) {
                            conn.setRequestProperty("Cookie", cookie);
                        }
                        if (conn.getResponseCode() == 200)
                            inputStream = conn.getInputStream();
                        byte[] buffer = new byte[4096];
                        int len = 0;
                        FileOutputStream outStream = new FileOutputStream(file);
                        try {
                            while ((len = inputStream.read(buffer)) != -1) {
                                outStream.write(buffer, 0, len);
                            }
                        } finally {
                            outStream.close();
                            inputStream.close();
                            conn.disconnect();
                        }
                        result = getResources().getString(R.string.picture) + file.getAbsolutePath();
                    } else {
                        result = getResources().getString(R.string.permissions);
                    }
                }
            } catch (Exception e) {
                result = getResources().getString(R.string.savepictureerror);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                result = getResources().getString(R.string.savepictureerror);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!result.equalsIgnoreCase(getResources().getString(R.string.savepictureerror)) && !result.equalsIgnoreCase(getResources().getString(R.string.permissions))) {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            }
            Toast.makeText(AboutActivity.this, result, Toast.LENGTH_SHORT).show();
        }
    }
	boolean isnewback=false;
	/**
	 ×关联扫描 标志位
	 */
	String DoWithScans;
	/**
	 * 关联语音识别
	 */
	String DoWithSpeechRecognitions;
	/**
	 * 获取GPS信息
	 */
	String DoWithGPSes;
	/**
	 * 标题栏是否隐藏
	 */
	String HeadBars;
	/**
	 * 下拉刷新是否禁用
	 */
	String DrageRefreshs;
	/**
	 * 标题栏隐藏例外列表
	 */
	String HeadBarExceptionLists;
	/**
	 * 下拉刷新例外列表
	 */
	String DragRefreshExceptionLists;
	/**
	 * 获取js传过来的是否显示菜单栏并且处理
	 */
	String menubar = "1";
	/**
	 * 是否显示标题栏
	 */
	String headbar;
	/**
	 * 是否显示右上角的更多按钮的标志
	 */
	String jsmorebutton;
	/**
	 * 设置增量的位置坐标
	 */
	int poses = 0;
	/**
	 * 是否开启自动获取gps的标志位的标志位
	 */
	public static boolean isOpenGps = false;
	/**
	 * 判断是否是全局的标志的
	 */
	boolean isSetGlobal;
	/**
	 * 设置是否显示标题的标志位
	 */
	boolean isbar;
	/**
	 * 返回按钮的响应类型
	 */
	String BackKeyUseTypes;
	/**
	 * 是不是图片查看的标志
	 */
	boolean imageviewstate;
	/**
	 * 下拉刷新的图片类型标志
	 */
	public static boolean isRefreshtype = false;
	/**
	 * 扫描框的高度
	 */
	int height;
	/**
	 * 是不是要上传图片的标志位
	 */
	boolean isupload;
	/**
	 * 上传图片的路径
	 */
	String uploadurl;
	/**
	 * 设置传入的用户名的字段名
	 */
	String usernames;
	/**
	 * 用户名的值
	 */
	String usernamevalues;
	/**
	 * 设置传入的用户密钥的字段名
	 */
	String userkeys;
	/**
	 * 设置传入的用户密钥的值
	 */
	String userkeyvalues;
	/**
	 * 传入的是否裁剪的参数的值
	 */
	String IsCutS;
	/**
	 * 传入的裁剪宽度
	 */
	String CutWidthS;
	/**
	 * 传入的裁剪高度
	 */
	String CutHeightS;
	/**
	 * 上传图片后处理返回数据的js函数
	 */
	String showFunS;
	/**
	 * 传入的图片来源的参数
	 */
	String sourceTypes;
	/**
	 * js传进来的webview背景颜色
	 */
	String backgroundcolors;
	/**
	 * 标题栏是否显示的标志
	 */
	boolean issetheadbar;
	/**
	 * 是否刷新
	 */
	String refresh = "1";
	/**
	 * 是否上传到服务器
	 */
	String istouploads;
	/**
	 * 进入动画
	 */
	int R1;
	/**
	 * 退出动画
	 */
	int R2;
	int R3, R4;
}
