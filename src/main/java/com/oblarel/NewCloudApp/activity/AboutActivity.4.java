package com.oblarel.NewCloudApp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.ansyimageutil.FileManager;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.GetPathFromUri;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.ResultActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
    public static PullableWebView webView;
    private Timer mTimer;
    ImageView imageView;
    AlertDialog build, buildreload;
    com.google.zxing.Result aboutresult;

    int height;
    RelativeLayout releative, releativeview, releativeerror, releativeselect, cancel, save, savezxing;
    GetImage newgetimage;
    String filepath;
    Uri resulturi;
    private RelativeLayout btn_file;
    private String picPath;

    int choosecallbackid;
    String id;
    String uploadurl;
    String istouploads;
    boolean ischooseimage;
    ArrayList<String> list;
    boolean isaddlist;
    private Handler mhandlers;
    ValueCallback<Uri> mUploadMessage;

    File temps;
    ArrayList<String> picPathList;
    boolean loadflag;
    Handler mHandler;
    boolean isupload;
    String usernames;
    String userkeys;
    String usernamevalues;
    String userkeyvalues;
    String showFunS, IsCutS, CutWidthS, CutHeightS, newfrom;
    boolean iserror, isback;
    boolean isreleativeerrror;
    static boolean isclear = false;
    File file;
    private Animation animHide;
    String menubar;
    public RelativeLayout back_layout;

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
        startActivityForResult(intent, 2);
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
        if (resultCode == this.RESULT_OK) {
            if (requestCode == 2) {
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
                        resulturi = data != null && resultCode == -1 ? data.getData() : null;
                        if (resulturi != null) {
                            if (resulturi.toString().startsWith("file:")) {
                                picPath = resulturi.toString().replace("file://", "");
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
                            startPhotoZoom(Uri.fromFile(temps));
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
        picPathList.add(picPath);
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
        msg.what = 2;
        msg.arg1 = responseCode;
        msg.obj = message;
        mhandlers.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.arg1 = uploadSize;
        mhandlers.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = 4;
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

}
