package com.oblarel.NewCloudApp.activity;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.dbhelper.DataHelper;
import com.oblarel.NewCloudApp.filebrowse.FormFile;
import com.oblarel.NewCloudApp.filebrowse.SocketHttpRequester;
import com.oblarel.NewCloudApp.plugin.BrightnessTools;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
    public static PullableWebView webView;
    public static String cookie = "";
    public static String sharecallbacks;
    String titles;
    String info;
    String conabstracts;
    String imgurl;
    String fileName;
    File file;
    String id;
    WebSettings settings;
    AlertDialog build;
    Handler mHandler;
    boolean statusBarHidden;
    String isfullscreen;
    String isShowLandcape;
    String platformname;
    String screenoreation;
    ArrayList<String> picPathList;// 存放图片list
    String ishardwareas;


    class MyAsyncTask extends AsyncTask<String, Integer, String> {
        @SuppressWarnings("unused")
        private ProgressDialog pd;
        String namew = null;
        private Context context;
        private Activity activity;
        FormFile formFile = null;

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
            String[] strs = null;
            String[] datastrs = null;
            String values = null;
            String contentType = null;
            String myUrl = "";
            String[] headers = null;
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
                    String data = headerstr.substring(headerstr.indexOf("{") + 1, headerstr.lastIndexOf("}"));
                    headers = data.split(",");
                    for (int i = 0; i < headers.length; i++) {
                        String[] header = headers[i].split(":");
                        httpurl.addHeader(header[0].replaceAll("\"", ""), header[1].replaceAll("\"", ""));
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
                    String data = namew.substring(namew.indexOf("{") + 1, namew.lastIndexOf("}"));
                    strs = data.split(",");
                    for (int i = 0; i < strs.length; i++) {
                        String[] header = strs[i].split(":");
                        File files = new File(header[1].replaceAll("\"", ""));
                        if (files.exists()) {
                            count++;
                            Uri uri = Uri.fromFile(files);
                            ContentResolver cR = getApplication()
                                    .getContentResolver();
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String contenttype = mime.getExtensionFromMimeType(cR
                                    .getType(uri));
                            formFile = new FormFile(header[0].replaceAll("\"",
                                    ""),
                                    new File(header[1].replaceAll("\"", "")),
                                    null, contenttype);
                        }

                    }
                }
                if (jsonObject.has("data")) {

                    String datajson = (jsonObject.getString("data"));
                    String data = datajson.substring(datajson.indexOf("{") + 1, datajson.lastIndexOf("}"));
                    datastrs = data.split(",");
                    for (int i = 0; i < datastrs.length; i++) {
                        String[] header = datastrs[i].split(":");
                        params.add(new BasicNameValuePair(header[0].replaceAll("\"", ""), header[1].replaceAll("\"", "")));
                        map_params.put(header[0], header[1]);
                    }
                }
                if (values.equalsIgnoreCase("post")) {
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

                    HttpGet httpRequest = new HttpGet(urls);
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
                String respErr = hashjson;
                String respstr2 = result1 + "," + respErr;
                myUrl = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[" + respstr2 + "]);";
                webView.loadUrl(myUrl);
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

        String sdpath = Environment.getExternalStorageDirectory().toString() + File.separator + getPackageName() + File.separator + "zip/" + getResources().getString(R.string.appsid) + "/";

        @JavascriptInterface
        public void IsShowLandcape(String str) {
            isShowLandcape = str;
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
        public void Ajax(String str1, String str2) {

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
                        if (cookie != null && cookie.length() != 0) {
                            conn.setRequestProperty("Cookie", cookie);
                        }
                        if (conn.getResponseCode() == 200)
                            inputStream = conn.getInputStream();
                        byte[] buffer = new byte[4096];
                        int len = 0;
                        FileOutputStream outStream = new FileOutputStream(file);

                        while ((len = inputStream.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }
                        outStream.close();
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
}
