package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.CaptureActivity;
import java.lang.reflect.Method;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener,
		SurfaceHolder.Callback {

	public static boolean isrefresh = false;
	public static boolean isheadbar = true;
	String GetCacheSizes;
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
	String menubar;
	/**
	 * 是否显示标题栏
	 */
	String headbar;
	/**
	 * 是否显示右上角的更多按钮的标志
	 */
	String jsmorebutton;
	boolean isjsmorebutton;
	/**
	 * 控制菜单栏是否自动隐藏的标志
	 */
	boolean ismenuautos;
	boolean isbarcheck;
	boolean isbarchecked;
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
	int margintopheight;
	String otherparam[];
	Handler mHandler;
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
	String refresh;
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
	public boolean isopennewwindow;
	
	public class Javascript{
		private Context context;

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
	                PackageManager pm = ( (Activity) context).getPackageManager(); 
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
	                           String jsurl = "javascript:"+ GetCacheSizes +"( '"+ cachesize+" ');";;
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
			String jsurl = "javascript:"+ doWithCIDFun +"( '"+ cid+" ');";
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
			String cookie = sharedPrefrences.getString("cookie", "");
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
	
	private class MyWebViewDownLoadListener implements DownloadListener{

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			try {
				Uri uri = Uri.parse(url);
		        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		        startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(AboutActivity.this, R.string.isBrowser, 0).show();
			}
			
				
		}
	}
	
}
