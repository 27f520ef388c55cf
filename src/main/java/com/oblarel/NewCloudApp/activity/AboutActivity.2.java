package com.oblarel.NewCloudApp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.oblarel.NewCloudApp.NewStt.UpdateService;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.ansyimageutil.GifView;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.DecodeImage;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener,
        SurfaceHolder.Callback {
    public static PullableWebView webView;

    static String path;
    public static String cookie = "";
    String myuseragent;
    private SharedPreferences sharedPrefrences;
    private Animation animShow;
    String id;
    GetImage newgetimage;
    RelativeLayout releative;
    String info;
    WebSettings settings;
    Handler mHandler;
    String newfrom;
    public WebChromeClient mychrome;
    public WebViewClient myclient;
    boolean iszxing;
    String local_version_name, imgurl;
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
                Toast.makeText(AboutActivity.this, R.string.isBrowser, 0).show();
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
    com.google.zxing.Result aboutresult;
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
           if(cookie != null && cookie.length()!= 0)
           {
               conn.setRequestProperty("Cookie", cookie);
           }
           if (conn.getResponseCode() == 200) {
               InputStream inputStream = conn.getInputStream();
               return BitmapFactory.decodeStream(inputStream);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
       return null;
   }


    String otherparamesters;
    String ShowCloseButton;

    boolean isclose, isclosetextview,isYDBSet;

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

    static boolean isclear = false;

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
        if(Build.VERSION.SDK_INT>=11){
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }else{
            getControlls();
        }


        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        if (android.os.Build.VERSION.SDK_INT > 10 && android.os.Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        SharedPreferences sharedPrefrences = getSharedPreferences("filename",
                0);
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
    String UserAgentTypes;
    String UserAgentContents;
    // Pre-Honeycomb: look up the hidden zoom controller through reflection
    private void getControlls() {
        Class webview;
        try {
            webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");

            ZoomButtonsController controller;
            controller = (ZoomButtonsController) method.invoke(this, true);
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

}
