/*
 * Runs the app's main screen: a configurable frame of title bar, bottom tab bar, slide-out side
 * menu and a splash/advert layer around pages handed to jumpToPage from the infosorts entries.
 * onCreate reads the cached config rows, sets window flags, registers push tags and checks the
 * cache interval. One second later the contentview handler inflates the layout, runs getMenu,
 * getSet and getMap, and routes either to a notice page or to the splash path in getfullscreen.
 * Other screens drive the frame through static methods that post numbered messages to the static
 * mHandler, which changes visibility, colors, heights, orientation and window flags on shared
 * static views and flags. The side menu slides by changing layout_middle's margins in small
 * AsyncTask steps, started by buttons, edge swipes or the back key, while GetVersionTask fetches
 * server metadata and chooses between blocking notices, upgrade prompts and XML resource updates.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.Utils;
import com.zf.myzxing.CaptureActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZitianNewsActivity extends BaseActivity{
	/**
	 * Close-button caption view, bound in getSet and rewritten by handler message 17 with
	 * closetexttitle.
	 */
	static TextView textcolse;
	/**
	 * Name of the SharedPreferences file holding header-bar settings: badge lists (index,
	 * countes), the cache timestamp, the cookie flag and the back-key mode.
	 */
	private static final String FILENAMES = "headbar";
	/**
	 * Server package id; defaults to 3, replaced in GetVersionTask.onPostExecute by the JSON
	 * package_id and reset to 3 when the request or parsing fails.
	 */
	public static String package_id = "3";
	/**
	 * Name of the SharedPreferences file holding splash settings (times, iconlinks, size), server
	 * values such as package_id, appState and isTimeOut, and the XML resource version bookkeeping.
	 */
	private static final String FILENAME = "filename";
	private static final int SPEED = 60;
	private static final int sleep_time = 3;
	SimpleAdapter adapter;
	File apkfile_dir;
	/**
	 * Side-menu travel in pixels, set by getMAX_WIDTH as window width minus 150 dp. The AsynMove
	 * tasks derive their step count and clamp limits from it; while it is still 0 they publish no
	 * steps at all.
	 */
	private static int MAX_WIDTH = 0;
	private static RelativeLayout layout_middle;
	static RelativeLayout relativeLayout1,releativebar;
	/**
	 * Set to this activity in onCreate before getactionbar runs, because getactionbar, the static
	 * handler, getheight and queryPacakgeSize all reach resources and the window through it.
	 */
	static Context context;
	static String counts;
	/**
	 * When true, the next onResume rebuilds views and menus from the config and returns to the
	 * first page, then clears the flag; onCreate clears it because a fresh instance already reads
	 * the new config.
	 */
	public static boolean isResume = false;
	/**
	 * Whether the more/menu button may show; messages 4 and 5 set it, and edge swipes in
	 * dispatchTouchEvent and message 14 only act while it is true.
	 */
	public static boolean ismorebutton = true ;
	/**
	 * Set by message 21 so that getheight measures on every device, not only on the listed
	 * manufacturers.
	 */
	static boolean isgetheight = false;
	/**
	 * Main-thread handler that performs every UI change requested through the static setters,
	 * keyed by msg.what. It dereferences static views assigned in getSet, so messages must arrive
	 * only after the contentview handler has run. Cases come mostly in hide/show pairs for bars
	 * and buttons, plus orientation (20, 100), keyboard and fullscreen window flags (21, 22, 25,
	 * 26), and colors and heights (101 to 104).
	 */
	public static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				layout_top.setVisibility(View.GONE);
				break;
			case 1:
				layout_top.setVisibility(View.VISIBLE);
				break;
			case 2:
				layout_bottom.setVisibility(View.GONE);
				break;
			case 3:
				// The bottom bar shows only when there is more than one menu entry; with a single
				// entry it stays hidden even on a show request.
				if(infosorts.size()>1){
				  layout_bottom.setVisibility(View.VISIBLE);
				}else{
					layout_bottom.setVisibility(View.GONE);
				}
				break;
			case 4:
				ismorebutton = false;
				leftreleativeivset.setVisibility(View.GONE);
				releativeivset.setVisibility(View.GONE);
				break;
			case 5:
				ismorebutton = true;
				// With the right-hand menu, the right more button shows unless the share button
				// has taken its slot (isshowreleativeivset); with the left-hand menu, the left
				// button shows only while the back image is hidden, so those two never appear
				// together.
				if(isRightMenu){
				if(!isshowreleativeivset){
					Log.i("abouttag","releativeivsetxiansi");
				  releativeivset.setVisibility(View.VISIBLE);
				}else{
					Log.i("abouttag","yincang");
				  releativeivset.setVisibility(View.GONE);
				}	
				leftreleativeivset.setVisibility(View.GONE);
				}else{
					if(!isbackimage){
					  leftreleativeivset.setVisibility(View.VISIBLE);
					}else{
					  leftreleativeivset.setVisibility(View.GONE);
					}
			        releativeivset.setVisibility(View.GONE);

				}
				break;
			case 6:
				layout_top.setVisibility(View.VISIBLE);
				layout_bottom.setVisibility(View.GONE);
				break;
			case 7:
				layout_top.setVisibility(View.GONE);
				if(infosorts.size()>1){
				  layout_bottom.setVisibility(View.VISIBLE);
				}else{
				    layout_bottom.setVisibility(View.GONE);
				}
				break;
			case 8:
				// Badge update for slots past the fourth when there are more than five entries:
				// the view index is shifted by one, so arg1 4 updates textviews and releatives at
				// 5. An empty or "0" count makes the badge INVISIBLE.
				num = msg.arg1; counts = (String) msg.obj;
				textviews.get(num+1).setText(""+counts);
				if(counts.length()>0 && !counts.equalsIgnoreCase("0")){
					releatives.get(num+1).setVisibility(View.VISIBLE);
				}else{
					releatives.get(num+1).setVisibility(View.INVISIBLE);
				}
				break;
			case 9:
				// Badge update without the offset; here an empty or "0" count uses GONE rather
				// than INVISIBLE.
				num = msg.arg1; counts = (String) msg.obj;
				textviews.get(num).setText(""+counts);
				if(counts.length()>0 && !counts.equalsIgnoreCase("0")){
					releatives.get(num).setVisibility(View.VISIBLE);
				}else{
					releatives.get(num).setVisibility(View.GONE);
				}
				break;
			case 10 :
				// Hiding the back image clears isbackimage, which lets message 5 show the left
				// more button again.
				back_image.setVisibility(View.INVISIBLE);
				isbackimage = false;
				break;
			case 11:
				back_image.setVisibility(View.VISIBLE);
				isbackimage = true;
				break;
			case 12:
				closetextview.setVisibility(View.GONE);
				break;
			case 13:
				// Showing the close text hides the left more button as well.
				closetextview.setVisibility(View.VISIBLE);
				leftreleativeivset.setVisibility(View.GONE);
				break;
			case 14:
				// Shows the title image instead of the text title; with a right-hand menu it
				// returns before touching the left more button, otherwise that button reappears
				// only while ismorebutton allows it.
				iv_title.setVisibility(View.VISIBLE);
				maintitle.setVisibility(View.GONE);
				releativemaintitle.setVisibility(View.GONE);
				if(isRightMenu){
				  return;
				}
				if(ismorebutton){
				 leftreleativeivset.setVisibility(View.VISIBLE);
				}
				break;
			case 15:
				iv_title.setVisibility(View.GONE);
				maintitle.setVisibility(View.VISIBLE);
				releativemaintitle.setVisibility(View.VISIBLE);
				leftreleativeivset.setVisibility(View.GONE);
				break;
			case 16:
				// maintitletext and closetexttitle are stored by setmaintitle and closetext before
				// messages 16 and 17 are posted, so the text is read here on the main thread.
				maintitle.setText(maintitletext);
				break;
			case 17 :
				textcolse.setText(closetexttitle);
				break;
			case 18:
				// Opens the side panel on the configured side and hides the other one; message 19
				// hides both.
				if(!isRightMenu){
				  layout_left.setVisibility(View.VISIBLE);
				  layout_right.setVisibility(View.GONE);
				}else{
				  layout_right.setVisibility(View.VISIBLE);
				  layout_left.setVisibility(View.GONE);
				}
				break;
			case 19:
			 layout_left.setVisibility(View.GONE);
			 layout_right.setVisibility(View.GONE);
			 break;
			case 20:
				// Hides the preload layer, then applies IsLandscape: "1" lets the sensor decide,
				// "2" forces landscape, anything else forces portrait. While isfix is still true
				// and the status bar is kept, it also drops FLAG_LAYOUT_IN_SCREEN before getheight
				// re-measures.
				releativeviewpager.setVisibility(View.GONE);
				if(orieaention.equalsIgnoreCase("1")){
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}else if(orieaention.equalsIgnoreCase("2")){
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}else{
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				if(isfix && !getheights.equalsIgnoreCase("0")){
				  ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
				}
				getheight();
				break;
			case 21:
				// Keyboard-fix request "0": only when the status bar is kept, it leaves
				// fullscreen, lays out in and beyond the screen and marks isgetheight so getheight
				// measures on any device. It measures now unless both isfix and isviewpager are
				// true; isfix is cleared either way, so later message 20s skip their flag
				// clearing.
				if(!getheights.equalsIgnoreCase("0")){
				WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
				attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			    ((Activity) context).getWindow().setAttributes(attrs);	
			     ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			     ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				  isgetheight = true;
				  if(!isfix || !isviewpager)
				  getheight();
				}
				isfix = false;
				break;
			case 22 :
			    // Any other keyboard-fix request hides the preload layer, stops laying out in
			    // screen and re-measures.
			    releativeviewpager.setVisibility(View.GONE);
			    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
				getheight();
				isfix = false;
			break;
			case 23:
				releativebar.setVisibility(View.GONE);
				break;
			case 24:
				releativebar.setVisibility(View.VISIBLE);
			break;		
			// Message 25 enters fullscreen; message 26 leaves it and stops laying out past the
			// screen edges.
			case 25 :
				((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				break;
			case 26:
				WindowManager.LayoutParams attr = ((Activity) context).getWindow().getAttributes();
				attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			    ((Activity) context).getWindow().setAttributes(attr);	
			    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				break;
			case 100:
				// Runtime orientation request, using the same code mapping as IsLandscape in
				// message 20.
				String orieobj = msg.obj.toString();
				if(orieobj.equalsIgnoreCase("1")){
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); 
				}else if(orieobj.equalsIgnoreCase("2")){
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
				}else{
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
				}
				break;
			case 101:
				String colors = msg.obj.toString();
				try{
				  // An unparseable color string makes Color.parseColor throw, so the default or
				  // configured title color is used instead.
				  maintitle.setTextColor(Color.parseColor(colors));
				}catch(Exception e){
				  maintitle.setTextColor(Color.parseColor(maintitletextcolor));
				}
				break;
			case 102 : 
				// Top bar and status-bar placeholder get the same color, falling back to
				// layouttopcolor on bad input.
				String backcolor = msg.obj.toString();
				try{
				  layout_top.setBackgroundColor(Color.parseColor(backcolor));
				  releativebar.setBackgroundColor(Color.parseColor(backcolor));
				}catch(Exception e){
		          layout_top.setBackgroundColor(Color.parseColor(layouttopcolor));
		          releativebar.setBackgroundColor(Color.parseColor(layouttopcolor));
				}
				// TitleBarHeight is in dp and is converted with rounding: 50 dp at density 2.0
				// gives (int)(100 + 0.5) = 100 px. The height string must be numeric, since
				// parseInt is not guarded here.
				float SCALE =context.getResources().getDisplayMetrics().density; 
				ViewGroup.LayoutParams layoutParam_top = layout_top.getLayoutParams();
				layoutParam_top.height = (int)(Integer.parseInt(TitleBarHeight) * SCALE+0.5f);  
				layout_top.setLayoutParams(layoutParam_top);
				break;
			case 103 :
				Log.i("abouttag",BottomMenuBarHeight+"BottomMenuBarHeight");
				try{
					 // Uses the colors passed to setBottomBarHeight, with the config colors as
					 // fallback, then applies BottomMenuBarHeight in dp to the bar, the radio
					 // group and the image row alike.
					 radiogroup.setBackgroundColor(Color.parseColor(newbottomcolors));
				}catch(Exception e){
					radiogroup.setBackgroundColor(Color.parseColor(bottomcolors));
				}	
			    try{
			      viewmenubarline.setBackgroundColor(Color.parseColor(newmenubarcolors));
				}catch(Exception e){
			      viewmenubarline.setBackgroundColor(Color.parseColor(menubarcolors));
				}
				float SCALE2 =context.getResources().getDisplayMetrics().density; 
				ViewGroup.LayoutParams layout_bottom_layoutParams = layout_bottom.getLayoutParams();
				layout_bottom_layoutParams.height = (int)(Integer.parseInt(BottomMenuBarHeight) * SCALE2+0.5f);  
				layout_bottom.setLayoutParams(layout_bottom_layoutParams);
				ViewGroup.LayoutParams radiogroup_layoutParams = radiogroup.getLayoutParams();
				radiogroup_layoutParams.height = (int)(Integer.parseInt(BottomMenuBarHeight) * SCALE2+0.5f);  
				radiogroup.setLayoutParams(radiogroup_layoutParams);
				ViewGroup.LayoutParams releativeimage_layoutParam = releativeimage.getLayoutParams();
				releativeimage_layoutParam.height = (int)(Integer.parseInt(BottomMenuBarHeight) * SCALE2+0.5f);  
				releativeimage.setLayoutParams(releativeimage_layoutParam);
				break;
			case 104 :
				// "0" hides the share button and brings back the right more button if allowed; any
				// other value shows the share button in the right slot and records that in
				// isshowreleativeivset for message 5.
				if(msg.obj.toString().equalsIgnoreCase("0")){
					showreleativeivset.setVisibility(View.GONE);
					if(isRightMenu && ismorebutton){
					  releativeivset.setVisibility(View.VISIBLE);
					}
					isshowreleativeivset = false;
				}else{
					isshowreleativeivset = true;
					releativeivset.setVisibility(View.GONE);
					showreleativeivset.setVisibility(View.VISIBLE);
				}	
			break;
		   }
	   }
	};
	/**
	 * Badge slot index shared by getqipao and handler messages 8 and 9.
	 */
	static int num = 0;
	/**
	 * Set by getcache when the stored cache timestamp is older than the configured interval.
	 */
	public static boolean isgetcache = false;
	/**
	 * Set by tab clicks when the entry's RefreshMenu is 0, 1 or 3, cleared on back navigation;
	 * pairs with IsRefreshMenu.
	 */
	static boolean flag = false;
	public static boolean isonkeydown = false;
	/**
	 * Records whether the last back action used webView.goBack (false) or AboutActivity.getpath
	 * (true).
	 */
	public static boolean isgoback =false;
	private int mTouchSlop;
	/**
	 * Set when the user touches a side-menu list (see gettopmenu) so the next ACTION_UP
	 * re-attaches the item listener.
	 */
	static boolean isrightlist = false;
	static ListView right_listview,left_listview;
	/**
	 * Landscape flag from onConfigurationChanged; it halves the side-menu travel in getMAX_WIDTH
	 * and the AsynMove tasks.
	 */
	static boolean islanfscape = false;
   /**
    * True once the splash/advert layer is done or skipped; message 21 checks it before
    * re-measuring.
    */
   public static boolean isviewpager = false;
   /**
    * Status bar height in pixels from getactionbar, used to size the placeholder bar; 0 if the
    * lookup failed.
    */
   static int statusBarHeight = 0;
   public static boolean isonresume = false;
   /**
    * IsClosePhoneState from the config: "0" runs fullscreen without a status bar, "1" lets
    * getheight add a placeholder when the content is as tall as the display.
    */
   public static String getheights = "";
   public static String name = "";
   /**
    * numheight counts pre-draw passes in getheight; winowheight holds the display height they are
    * compared with.
    */
   static int numheight = 0,winowheight = 0;
   /**
    * isfix starts true and is cleared by the first keyboard-fix message; isflag remembers that the
    * status-bar placeholder was on screen before getreleativebar(true) hid it.
    */
   static boolean isfix = true,isflag = false;
   /**
    * orieaention holds IsLandscape (see message 20); IsRefreshMenu holds the RefreshMenu code of
    * the last tapped tab.
    */
   public static String orieaention = "0" ,IsRefreshMenu = "0";
   /**
    * Default colors, used as fallbacks whenever a configured or requested color string fails to
    * parse; getSet replaces several of them with config values.
    */
   static String barvisibles = "1",maintitletextcolor = "#ffffff",
    layouttopcolor = "#00afb2",menubarcolors = "#b2b2b2" ,bottomcolors = "#f8f8f8",
    newbottomcolors = "#f8f8f8",newmenubarcolors = "#b2b2b2";
   /**
    * Bar heights in dp kept as strings; setTitleBarHeight and setBottomBarHeight ignore null or
    * "0", so the previous height stays.
    */
   static String TitleBarHeight = "50",BottomMenuBarHeight = "50";
   /**
    * isRightMenu picks the side-menu side and is false only when config isRightMenu is "0";
    * isshowreleativeivset tracks the share button; isbackimage tracks the back image.
    */
   static boolean isRightMenu  = true,isshowreleativeivset = false,isbackimage = true,isdefault = false;
   /**
    * Version thresholds as produced by ToVersion; compared with local_version to choose an upgrade
    * prompt.
    */
   public static float app_version,low_version;
   static RelativeLayout releativeimage;
   public static String upgraderemindinfos;
   public  static  String app_update_url, packageName;
   static String local_version_name,apps_id;
   /**
    * Cache size in bytes, delivered asynchronously by PkgSizeObserver. 0 means unknown, so each
    * menu opening queries it again, and clearing the cache resets it to 0.
    */
   public static long cachesize = 0;
   static float local_version;
   /**
    * Startup order matters: the config is read before window features are requested, and
    * requestWindowFeature runs here, before the contentview handler calls setContentView one
    * second later, as Android requires. context must be set before getactionbar, which reads
    * resources through it.
    */
   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        apps_id = getResources().getString(R.string.appsid);
        isResume = false;// 新建时读取新配置, 不必在onResume重建
        initeViews();//初始化views 
        // Only row 0 of the cached config list is read anywhere in this class, so the list must
        // hold at least one row.
        receiveDate = Detail.getCache(null);
		getheights = receiveDate.get(0).get("IsClosePhoneState");
		orieaention = receiveDate.get(0).get("IsLandscape");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // "0" means no status bar: no title and fullscreen.
        if(getheights.equalsIgnoreCase("0")){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
        context = ZitianNewsActivity.this;
        statusBarHeight = getactionbar();
        getwifi();
		// Starts the push SDK with the two push service classes, then tags this install.
		PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), WtaPushService.class);
		String tag = getResources().getString(R.string.appsid);
		// The app id plus a catch-all tag, joined by commas and split into Tag objects; an id of
		// 12 yields tags "12" and "全部". The current time in milliseconds goes along as a fresh
		// string for each call.
		String[] sp = (tag+",全部").split(",");
		 Tag[] t = new Tag[sp.length];  
		 for (int i = 0; i < sp.length; i++) {  
		            Tag t1 = new Tag();  
		            t1.setName(sp[i]);  
		            t[i] = t1;  
		        }  
		PushManager.getInstance().setTag(this, t,  System.currentTimeMillis()+"");
		// MyService is started on every launch; the exit path in onKeyDown stops it unless
		// isOpenGps is "true".
		Intent intent = new Intent(this, MyService.class);  
		startService(intent);
		
		// Resets the isweinxin flag in the header-bar prefs on each launch.
		SharedPreferences sharedPrefrence_home = ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefrence_home.edit();
		editor.putBoolean("isweinxin", false);
        editor.commit();
		   // isFirst is true only on the first launch: the flag is read with default true and then
		   // written false.
		   SharedPreferences sharedPrefrencesfrist = ZitianNewsActivity.this.getSharedPreferences("first", Context.MODE_PRIVATE);
		   isFirst = sharedPrefrencesfrist.getBoolean("isfrist", true);
		   SharedPreferences.Editor editindex = sharedPrefrencesfrist.edit();
		   editindex.putBoolean("isfrist", false);
		   editindex.commit();
		   ApplicationInfo appInfo = null;
		   String CHANNEL = "default";
		    try {
				// Reads the distribution channel from manifest meta-data; any failure, such as
				// missing meta-data, leaves "default".
				appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			    CHANNEL = appInfo.metaData.getString("YUNDABAO_CHANNEL");
			    Log.i("abouttag", CHANNEL);
			} catch (Exception e1) {
				e1.printStackTrace();
				CHANNEL = "default";
			}
		   // On first launch a desktop shortcut is requested, except for one particular channel
		   // value.
		   if(isFirst && !CHANNEL.equalsIgnoreCase("xiaomi")){
			   createDeskShortCut();
		   }
		   // Resets the pending XML update markers that GetVersionTask writes under update mode 3.
		   SharedPreferences.Editor editors = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE).edit();
		   editors.putString("main", "main");
		   editors.putString("xml", "");
		   editors.putString("xmlname", "");
		   editors.commit();
		   // Decides isgetcache and reads the installed version before the server check compares
		   // against it.
		   getcache();
		   getCurrentVersion();
		   upgraderemindinfos = getResources().getString(R.string.upgraderemindinfo);
		   mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop(); 
		   sharedPrefrences = ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE);
		   // Layout inflation and view setup are deferred by one second to the contentview
		   // handler.
		   contentview.sendEmptyMessageDelayed(0, 1000);
		   // The server version check is skipped when the activity was opened with a notice or
		   // notices extra.
		   if(!getIntent().hasExtra("notice") && !getIntent().hasExtra("notices")){
			  GetVersionTask gsk = new GetVersionTask();
			  gsk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,0); 
			  titleversion = null; 
		    }
	}
    
    /**
     * Callers pass the same codes as IsLandscape; message 100 applies the change.
     */
    public static void setoreatation(String str){
    	Message message = new Message();
    	message.what = 100;
        message.obj = str;
    	mHandler.sendMessage(message);
    }
    
    
    /**
     * "0" selects message 21, anything else message 22.
     */
    public static void getisFixKeyboard(String iskey){
      if(iskey.equalsIgnoreCase("0")){
    	mHandler.sendEmptyMessage(21);
      }else{
    	mHandler.sendEmptyMessage(22);
      }
    }
    /**
     * An invalid color string falls back to maintitletextcolor inside message 101.
     */
    public static void setmaintitlecolor(String colors){
    	Message message = new Message();
    	message.what = 101;
        message.obj = colors;
    	mHandler.sendMessage(message);
    }
    
    /**
     * The height is stored first so message 102 reads it; the background color travels in the
     * message itself.
     */
    public static void setTitleBarHeight(String backcolor,String TitleBarHeights){
    	if(TitleBarHeights!=null && !TitleBarHeights.equalsIgnoreCase("0")){
    		TitleBarHeight = TitleBarHeights;
    	}
    	Message  message = new Message();
    	message.what = 102;
    	message.obj = backcolor;
    	mHandler.sendMessage(message);
    }
    
    /**
     * The colors are kept in static fields rather than in the message, so a second call before
     * message 103 runs overwrites them.
     */
    public static void  setBottomBarHeight(String bottombackcolor,String menubarcolor,String BottomMenuHeights){
    	if(BottomMenuHeights!=null && !BottomMenuHeights.equalsIgnoreCase("0")){
    	  BottomMenuBarHeight = BottomMenuHeights;
    	}
      
      newbottomcolors = bottombackcolor;
      newmenubarcolors = menubarcolor;
      mHandler.sendEmptyMessage(103);
    }
    /**
     * "0" hides the share button, any other value shows it (message 104).
     */
    public static void  setshareset(String isvisiable){
    	Message  message = new Message();
    	message.what = 104;
    	message.obj = isvisiable;
    	mHandler.sendMessage(message);
    }
    
    
    /**
     * "0" enters fullscreen (message 25), anything else leaves it (message 26).
     */
    public static void setfullscreen(String iskey){
      if(iskey.equalsIgnoreCase("0")){
       Message message = new Message();
    	message.what = 25;
   	    mHandler.sendMessage(message);
      }else{
        Message message = new Message();
    	message.what = 26;
   	    mHandler.sendMessage(message);
      }
    }
     
     /**
      * Wi-Fi counts only when it is connected and NetUtil.detect also succeeds; GetVersionTask
      * reads iswifi when updates are limited to Wi-Fi.
      */
     public  void getwifi(){
      if(NetUtil.isWifiContected(ZitianNewsActivity.this) && NetUtil.detect(ZitianNewsActivity.this)){
    	iswifi = true;
      }else{	  
    	iswifi = false;
      }
    }
     
    /**
     * true hides the status-bar placeholder and remembers in isflag whether it was on screen;
     * false shows it again only if it had been. isflag is not cleared afterwards.
     */
    public static void getreleativebar(boolean flag){
      if(flag){
        if(releativebar.isShown()){
          isflag = true;  
        }
        mHandler.sendEmptyMessage(23);  
      }else{
    	if(isflag){
    	  mHandler.sendEmptyMessage(24);  
    	}
      }
    }
   
    
    /**
     * Decides whether to show a placeholder bar of status-bar height; runs only for certain
     * manufacturers or after message 21 set isgetheight. A pre-draw listener compares
     * layout_middle's height with the display height for the first ten passes: equal height on the
     * very first pass with IsClosePhoneState "1" shows the placeholder, any pass with a different
     * height hides it. On the eleventh pass the listener removes itself. numheight is static and
     * reset per call, so overlapping calls share one counter.
     */
    public static void getheight(){
    String name = Build.MANUFACTURER;
    if(name.equalsIgnoreCase("Meizu")  || name.contains("Le") || name.contains("vivo") || isgetheight){
    	ViewTreeObserver vto = layout_middle.getViewTreeObserver(); 
    	numheight = 0;
        winowheight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
             vto.addOnPreDrawListener(new OnPreDrawListener()   { 
        	    public boolean onPreDraw() {  
        		  if(numheight<10){
        		    int height = layout_middle.getMeasuredHeight();
        		    Log.i("getheight",winowheight+"zitian22--"+height);
        		    if(height == winowheight && getheights.equalsIgnoreCase("1") && numheight == 0){
        		      barvisibles = "0";
        		      releativebar.setVisibility(View.VISIBLE);
        		      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) releativebar.getLayoutParams();
        		      layoutParams.height = statusBarHeight;
        		      releativebar.setLayoutParams(layoutParams);
        		      Log.i("getheight",winowheight+"zitian--"+height);
        		    }else
        		    if(height != winowheight){
        		      barvisibles = "1";
        		      releativebar.setVisibility(View.GONE);
        		    }
        		    numheight++;
        		  }else{
        		    layout_middle.getViewTreeObserver().removeOnPreDrawListener(this);
        		  }
        		  return true; 
        	    } 
        	  }); 
      }
    }
    
    /**
     * Reads the internal status_bar_height dimension by reflection and converts it to pixels;
     * returns 0 if any step fails. Needs the static context to be set already.
     */
    public  int getactionbar() {
        int statusBarHeight = 0;
        try{
    	 Class<?> c = Class.forName("com.android.internal.R$dimen");  
    	 Object obj = c.newInstance();  
    	 Field field = c.getField("status_bar_height");  
    	 int x = Integer.parseInt(field.get(obj).toString());  
    	 statusBarHeight = context.getResources().getDimensionPixelSize(x);
        }catch (Exception e1) {
    	   e1.printStackTrace();
        }
      return statusBarHeight;
    } 
 
    /**
     * Runs the splash phase when the activity was not opened from a notification. It reads the
     * countdown length (times, default 4 s, so delaytime = 1000 + 4000 = 5000 ms), the advert link
     * and the server image size from prefs, then takes one of four paths: the first-launch intro,
     * the cached advert, preloading disabled, or the bundled preload background. Each path hands
     * the first infosorts entry to jumpToPage.
     */
    public void getfullscreen(){
    	sharedPrefrences = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
        times = sharedPrefrences.getString("times", "");
        iconlinks = sharedPrefrences.getString("iconlinks", "");
        server_img_size = sharedPrefrences.getLong("size", 0);
        if(times == null || times.length() == 0){
      	  times = "4";
        }
    	int time = Integer.parseInt(times)*1000;
    	delaytime = 1000+time;
    	timer = new TimeCount(delaytime, 1000);
        String packageName = ZitianNewsActivity.this.getPackageName();
        // Advert images are cached under external storage at <package>/wta; the folder is created
        // when absent.
        filePath = Environment.getExternalStorageDirectory()+"/"+packageName+"/wta";//文件路径
        File file_dir=new File(filePath);
        if (!file_dir.exists()) {
        	file_dir.mkdirs();// 创建文件夹
        }
        String mypath= Environment.getExternalStorageDirectory()+"/"+packageName+"/wta";
        File file1 = new File(mypath);
        // listFiles returns null when the folder cannot be read; only the first file is
        // considered, and its length must equal the size the server reported for it to count.
        files = file1.listFiles();
        Log.i("abouttag", files+"file_dir");
        if(files != null && files.length!=0){
            local_img_size = files[0].length();
        }
        String FrontSliderState = getResources().getString(R.string.FrontSliderState);
        // The intro activity wins over any advert, but only on the very first launch and when
        // FrontSliderState is "1".
        if(isFirst && FrontSliderState.equalsIgnoreCase("1")){
           releativeviewpager.setVisibility(View.GONE);
           Intent intent = new Intent();
           intent.setClass(ZitianNewsActivity.this, TopicProductActivity.class);
           startActivity(intent);
           jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
        }else
        if(files != null && files.length!=0  &&  local_img_size == server_img_size){
          ivprogresscloud.setVisibility(View.GONE);
          ivnewprogresscloud.setVisibility(View.GONE);
          isviewpager = false;
          img_sd_path =  files[0].getAbsolutePath();
          // Even a size match is rejected unless Utils.IsImage accepts the file; newflag also
          // tells onResume whether the preload layer must be hidden on later returns.
          newflag = Utils.IsImage(img_sd_path);
          if(newflag) {
            try{
              releativeviewpager.setVisibility(View.VISIBLE);
              Bitmap bitmap = BitmapFactory.decodeFile(img_sd_path);
              image.setImageBitmap(bitmap);
              // The advert overlay and countdown start one second later through adverController;
              // tapping the overlay cancels the countdown and goes straight to the first entry.
              adverController.sendEmptyMessageDelayed(0, 1000);
              releativeadver.setOnClickListener(new OnClickListener() {	
        		@Override
        		public void onClick(View v) {
        		  timer.cancel();
        		  releativeadver.setVisibility(View.GONE);
        		  isviewpager = true;
        		  getreleativeviewpager(true);
        		  jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
        		}
      	      });
            }catch (Exception e){
              e.printStackTrace();
            }
            // Tapping the image opens iconlinks in NewAboutActivity only when a link exists, then
            // ends the countdown the same way as skipping.
            image.setOnClickListener(new OnClickListener() {
        		@Override
        		public void onClick(View v) {
        	      if(iconlinks.length()>0){
        	        Intent intent = new Intent();
        	        intent.putExtra("weburl",iconlinks);
        			intent.putExtra("notice", "notice");
        			intent.setClass(ZitianNewsActivity.this,NewAboutActivity.class);
        			startActivity(intent);
        		    timer.cancel();
        		    releativeadver.setVisibility(View.GONE);
        		    isviewpager = true;
        		    getreleativeviewpager(true);
        		    jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
        	      }
        		}
            });
          }else{
        	// PreloadState "0" skips the preload layer; otherwise the bundled background stays
        	// until message 20 hides it, with full(false) applied first when a status bar is in
        	// use.
        	if(receiveDate.get(0).containsKey("PreloadState") && receiveDate.get(0).get("PreloadState").equalsIgnoreCase("0")){
              isviewpager = true;
              getreleativeviewpager(true);
              jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());      
        	}else{
        	 if(!getheights.equalsIgnoreCase("0")){
         	    full(false); 
        	 }
        	  isviewpager = true;
              releativeviewpager.setVisibility(View.VISIBLE);
              releativeviewpager.setBackgroundDrawable(getResources().getDrawable(R.drawable.hyu_tp));
              jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());        		  
            }
          }	 
        }else{
          // Same choice as above for the case where no valid cached advert exists.
          if(receiveDate.get(0).containsKey("PreloadState") && receiveDate.get(0).get("PreloadState").equalsIgnoreCase("0")){
        	 isviewpager = true;
             getreleativeviewpager(true);
             jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());         	
          }else{
       	   if(!getheights.equalsIgnoreCase("0")){
        	 full(false);
       	   }
            isviewpager = true;
            releativeviewpager.setVisibility(View.VISIBLE);
            releativeviewpager.setBackgroundDrawable(getResources().getDrawable(R.drawable.hyu_tp));
        	jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());        	  
          }
        }
   }

  /**
   * The first onResume follows onCreate, so resumenum lets it pass; on later returns, when no
   * advert image was accepted, message 20 hides the preload layer. isResume, set elsewhere,
   * triggers a full rebuild of views and menus from the config and a return to the first entry.
   */
  protected void onResume() {
    super.onResume();
    Log.i("abouttag", isResume+"aboutzitian");
    if(showreleativeivset!=null){
      Log.i("abouttag", "xiansi"+showreleativeivset.isShown());
    }
    if(resumenum!=0 && !newflag && releativeviewpager != null ){
    	getreleativeviewpager(true);
    }
    resumenum++;
    if(isResume){
      isResume = false;
      isgoback = true;
      isonresume = true;
      initeViews();
      getMenu();
      getSet();
      // Reapplies the status-bar mode: fullscreen for "0", otherwise clears fullscreen and
      // no-limits layout.
      if (receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")) {
		full(true);
	 }else{
		    WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(params);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	 }
      jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
     }
  }

  /**
   * Number of onResume calls so far.
   */
  int resumenum = 0;
  public static void getreleativeviewpager(boolean flag){
	if(flag){
	  mHandler.sendEmptyMessage(20);
	}
  }
  /**
   * Broadcasts the launcher install-shortcut intent with the app name, the app icon and a launcher
   * intent that starts this activity.
   */
  public void createDeskShortCut(){
      Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");  
      //是否可以有多个快捷方式的副本，参数如果是true就可以生成多个快捷方式，如果是false就不会重复添加
      shortcutIntent.putExtra("duplicate", false);
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.appname));
      Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(),
              R.drawable.zitian);
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
      Intent intent2 = new Intent(getApplicationContext(),ZitianNewsActivity.class);
      intent2.setAction(Intent.ACTION_MAIN);
      intent2.addCategory(Intent.CATEGORY_LAUNCHER);
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent2);
      //发送广播
      sendBroadcast(shortcutIntent);
  }

 /**
  * true shows the back image (message 11), false hides it (message 10); message 5 reads
  * isbackimage so the left more button stays off while the image shows.
  */
 public static void getbackimage(boolean flag){
  if(flag){
    mHandler.sendEmptyMessage(11);
  }else{
    mHandler.sendEmptyMessage(10);
  }
 }
 
 /**
  * true shows the close text (message 13), false hides it (message 12).
  */
 public static void getclosetextview(boolean flag){
  if(flag){
     mHandler.sendEmptyMessage(13);
  }else{
    mHandler.sendEmptyMessage(12);
  }
 }
 static String maintitletext,closetexttitle;
 /**
  * The text is stored before posting, so two quick calls show only the second text.
  */
 public static void setmaintitle(String text){
	maintitletext = text; 
    mHandler.sendEmptyMessage(16);
 }
 
 public static void closetext(String text){
	closetexttitle = text; 
    mHandler.sendEmptyMessage(17);
 }

 
 /**
  * true shows the title image (message 14), false the text title (message 15).
  */
 public static void getmaintitle(boolean flag){
    if(flag){
	  mHandler.sendEmptyMessage(14);
    }else{
      mHandler.sendEmptyMessage(15);
    }
 }
 /**
  * true opens the side panel on the configured side (message 18), false hides both panels (message
  * 19).
  */
 public static void getlayoutright(boolean flag){
   if(flag){
	 mHandler.sendEmptyMessage(18);
   }else{
	 mHandler.sendEmptyMessage(19);
   }
 }
 
 /**
  * Closes any open side menu, then resets measurement: hasMeasured false lets the still-registered
  * getMAX_WIDTH listener recompute widths on the next pre-draw. In landscape, edge swipes are
  * blocked while AboutActivity.island is set and the placeholder is hidden unless running
  * fullscreen; in portrait getheight re-measures.
  */
 public void onConfigurationChanged(Configuration newConfig) {   
     super.onConfigurationChanged(newConfig);   
     if(getLocalActivityManager().getCurrentActivity()!=null){// 系统不再通知内嵌的页面
       getLocalActivityManager().getCurrentActivity().onConfigurationChanged(newConfig);
     }
    if((layout_right!=null && layout_right.isShown()) || (layout_left!=null && layout_left.isShown())){
       isrightlist = false;
       isMenuVisible = true;
       layout_middle_top.setVisibility(View.GONE);
       new AsynMoveBack().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 
       layout_right.setVisibility(View.GONE);
       layout_left.setVisibility(View.GONE);
    }
     if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {    
        islanfscape = true;
        if(AboutActivity.island){
    	    isontouch = true;
        }else{
        	isontouch = false;
        }
        hasMeasured = false;
        if(!getheights.equalsIgnoreCase("0") && releativebar!=null){
          releativebar.setVisibility(View.GONE);
        }
     }else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){   
        islanfscape = false;
        isontouch = false;
        hasMeasured = false;
        getheight();
     }
   }
 
 
 /**
  * getcache reads the stored cache timestamp into times; getfullscreen reuses it for the countdown
  * seconds.
  */
 String times = "",iconlinks="";
 
 /**
  * Decides whether cached content is stale. The first run stores the current time and sets
  * isgetcache. Later runs take elapsed time since the stored stamp and compare it with CashTimes
  * in CashTimeUnits (d, h, otherwise minutes), defaulting to 15 minutes when CashTimes is empty;
  * when stale the stamp is reset to now. Stamp 10:00:00, now 10:20:30, 15 m: 1,230,000 ms is 20
  * whole minutes, 20 > 15, so isgetcache becomes true. Parse failures only print a trace and leave
  * isgetcache as it was.
  */
 public void getcache(){
  try{
    sharedPrefrences = ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE);/*获得保存好的SharedPreferences数据文件*/
    Date curDate =  new Date(System.currentTimeMillis());
    SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
    String time = dfs.format(curDate);
    CashTimes = sharedPrefrences.getString("CashTimes", "");
    CashTimeUnits = sharedPrefrences.getString("CashTimeUnits", "");
    times = sharedPrefrences.getString("time", "");
    if(times.equalsIgnoreCase("")){
      isgetcache = true;//需要刷新
      SharedPreferences.Editor editor = ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE).edit();
      editor.putString("time", time);/*用putString的方法保存数据*/
      editor.commit();
    }else{
      if(CashTimes.equalsIgnoreCase("")){
    	CashTimes = "15";
    	CashTimeUnits = "m";
      }
      Date begin=dfs.parse(times);  
      Date end = dfs.parse(time); 
      long l = end.getTime() - begin.getTime();
      float crashtime = Float.parseFloat(CashTimes);
      long day=l/(24*60*60*1000);
      long hour=(l/(60*60*1000)-day*24);
      if(CashTimeUnits.equalsIgnoreCase("d")){
    	  if(day > crashtime){
    	   isgetcache = true;//需要刷新
    	    SharedPreferences.Editor editor = ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE).edit();
    	    editor.putString("time", time);/*用putString的方法保存数据*/
    	    editor.commit();
    	  }else{
    	   isgetcache = false;//不需要刷新
    	  }
      }else if(CashTimeUnits.equalsIgnoreCase("h")){
        // The day terms cancel, so this compares total whole hours elapsed.
        if((l/(60*60*1000)-day*24 + day*24) > crashtime){
          isgetcache = true;//需要刷新
    	  SharedPreferences.Editor editor = ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE).edit();
    	  editor.putString("time", time);/*用putString的方法保存数据*/
    	  editor.commit();
    	}else{
    	  isgetcache = false;//不需要刷新
    	}         	  
      }else{
        // The day and hour terms cancel, leaving total whole minutes elapsed.
        long min=(l/(60*1000)-day*24*60-hour*60 + hour*60+day*24*60);
        if(min > crashtime){
    	  isgetcache = true;//需要刷新
    	  SharedPreferences.Editor editor = ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE).edit();
    	  editor.putString("time", time);/*用putString的方法保存数据*/
    	  editor.commit();
    	}else{
    	  isgetcache = false;//不需要刷新
    	}         	  
       }
      }
    }catch(Exception e){
     e.printStackTrace();
    }
 }
//获得Map
 public void getMap(){
   sharedPrefrences = ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE);/*获得保存好的SharedPreferences数据文件*/
   String index = sharedPrefrences.getString("index", "");
   String count = sharedPrefrences.getString("countes", "");
    if(index.length() >0){
     String[] indexes = index.split(",");
     // The -1 limit keeps trailing empty counts so both arrays line up.
     String[] countes = count.split(",", -1);
     for(int i=0;i<indexes.length;i++){
      getMap(indexes[i],countes[i]);
      int num = Integer.parseInt(indexes[i]);
      counts = countes[i];
      if(num<infosorts.size()){
      if(infosorts.size()>5){
       if(num>3){
         textviews.get(num+1).setText(""+counts);
  		 if(counts.length()>0 && !counts.equalsIgnoreCase("0")){
  		   releatives.get(num+1).setVisibility(View.VISIBLE);
		 }else{
		   releatives.get(num+1).setVisibility(View.INVISIBLE);
		 }
       }else{
    	 textviews.get(num).setText(""+counts);
    	 if(counts.length()>0 && !counts.equalsIgnoreCase("0")){
	        releatives.get(num).setVisibility(View.VISIBLE);
		 }else{
		   releatives.get(num).setVisibility(View.GONE);
		 }
       }
      }else{
    	 textviews.get(num).setText(""+counts);
    	 if(counts.length()>0 && !counts.equalsIgnoreCase("0")){
		    releatives.get(num).setVisibility(View.VISIBLE);
		 }else{
		   releatives.get(num).setVisibility(View.GONE);
		 }
      }
     }
    }
   }
  }
 
 //保存角标索引和数量到缓存
  public void getMap(String index,String count){
    HashMap<String, String> cacheMap = new HashMap<String, String>();
     cacheMap.put("index", index);
     cacheMap.put("count", count);
     Detail.setCache(cacheMap);
   }
  //删除文件
  public void delete(File file){
    // Recursive delete: a plain file is removed at once, a directory after all its children.
    if (file.isFile()) {
      file.delete();
    }
    if (file.isDirectory()) {
     File[] childFiles = file.listFiles();
	 if (childFiles == null || childFiles.length == 0) {
		file.delete();
	 } else {
		    for (int i = 0; i < childFiles.length; i++) {
			  delete(childFiles[i]);
		    }
		    file.delete();
	 }
    }
  }
  //设置各个控件属性
   public void getSet(){
     // Binds and styles the frame from config row 0: bar heights in dp, colors, menu side, button
     // visibility and title, plus optional skin images from imagurlpathunzip; fills both side
     // lists with one MyAdapter and installs handlers for the title bar and the menu and share
     // buttons. It must run after setContentView, and every config value it parses must be present
     // and well formed, as there is no fallback here.
     float SCALE =getResources().getDisplayMetrics().density; 
     layout_top = (RelativeLayout) findViewById(R.id.layout_top);
	releativebar = (RelativeLayout) findViewById(R.id.releativebar);
     layout_bottom = (RelativeLayout) findViewById(R.id.layout_bottom);
     releativeimage = (RelativeLayout) findViewById(R.id.releativeimage);
     BottomMenuBarHeight = receiveDate.get(0).get("BottomMenuBarHeight");
     TitleBarHeight = receiveDate.get(0).get("TitleBarHeight");
    ViewGroup.LayoutParams layoutParam_top = layout_top.getLayoutParams();
    layoutParam_top.height = (int)(Integer.parseInt(receiveDate.get(0).get("TitleBarHeight")) * SCALE+0.5f);  
    layout_top.setLayoutParams(layoutParam_top);
    ViewGroup.LayoutParams layout_bottom_layoutParams = layout_bottom.getLayoutParams();
    layout_bottom_layoutParams.height = (int)(Integer.parseInt(receiveDate.get(0).get("BottomMenuBarHeight")) * SCALE+0.5f);  
    layout_bottom.setLayoutParams(layout_bottom_layoutParams);
    ViewGroup.LayoutParams radiogroup_layoutParams = radiogroup.getLayoutParams();
    radiogroup_layoutParams.height = (int)(Integer.parseInt(receiveDate.get(0).get("BottomMenuBarHeight")) * SCALE+0.5f);  
    radiogroup.setLayoutParams(radiogroup_layoutParams);
    ViewGroup.LayoutParams releativeimage_layoutParam = releativeimage.getLayoutParams();
    releativeimage_layoutParam.height = (int)(Integer.parseInt(receiveDate.get(0).get("BottomMenuBarHeight")) * SCALE+0.5f);  
    menubarcolors = receiveDate.get(0).get("MenuBarLineColor"); 
    bottomcolors = receiveDate.get(0).get("BottomMenuBarBackColor");
    releativeimage.setLayoutParams(releativeimage_layoutParam);
    back_image = (RelativeLayout) findViewById(R.id.image);
    back_image.setOnClickListener(ZitianNewsActivity.this);
    closetextview = (RelativeLayout) findViewById(R.id.closetextview);
    closetextview.setOnClickListener(ZitianNewsActivity.this);
    layout_middle_top = (RelativeLayout) findViewById(R.id.layout_middle_top);
    layout_middle = (RelativeLayout) findViewById(R.id.layout_middle);
    layout_right = (LinearLayout) findViewById(R.id.layout_right);
    layout_left = (LinearLayout) findViewById(R.id.layout_left);
    // Optional skin image szbj.png backs both side panels; when getImageDrawable yields null the
    // layout's own background stays.
    String layoutrightpath = imagurlpathunzip+"/szbj.png";
    Bitmap layoutrightdrawable= getImageDrawable(layoutrightpath);
    if(layoutrightdrawable != null){
    	BitmapDrawable bd = new BitmapDrawable(layoutrightdrawable);
    	layout_right.setBackground(bd);
    	layout_left.setBackground(bd);
    }

    right_listview = (ListView) findViewById(R.id.right_listview);
    left_listview = (ListView) findViewById(R.id.left_listview);
    releativeivset = (RelativeLayout) findViewById(R.id.releativeivset);
    showreleativeivset = (RelativeLayout) findViewById(R.id.showreleativeivset);
    leftreleativeivset = (RelativeLayout) findViewById(R.id.leftreleativeivset);
	   iv_title = (ImageView) findViewById(R.id.iv_title);
	   String maintitlepath = imagurlpathunzip+"/main_title.png";
	   Bitmap maintitledrawable= getImageDrawable(maintitlepath);
       if(maintitledrawable != null){
         iv_title.setImageBitmap(maintitledrawable);
       }
    textcolse = (TextView) findViewById(R.id.textcolse);
    backtext = (TextView) findViewById(R.id.backtext);
    backtext.setText(getResources().getString(R.string.back));
    if(infosorts.size()>1){
      layout_bottom.setVisibility(View.VISIBLE);
    }else{
      layout_bottom.setVisibility(View.GONE);
    }
    // tihuan is the title-bar color; it is also saved as layouttopcolor, the fallback for message
    // 102.
    layout_top.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("tihuan")));
    releativebar.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("tihuan")));
    layouttopcolor = receiveDate.get(0).get("tihuan");
    
    if(receiveDate.get(0).containsKey("isRightMenu") && receiveDate.get(0).get("isRightMenu").equalsIgnoreCase("0")){
      isRightMenu = false;
    }else{
      isRightMenu = true;
    }
    
    // RightMenuIsShow "0" hides both more buttons (INVISIBLE keeps their space); otherwise only
    // the button on the configured side shows.
    if(receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")){
      releativeivset.setVisibility(View.INVISIBLE);
      leftreleativeivset.setVisibility(View.INVISIBLE);
    }else if(!isRightMenu){
      leftreleativeivset.setVisibility(View.VISIBLE);	
    }else{
      releativeivset.setVisibility(View.VISIBLE);
    }
    Log.i("abouttag", receiveDate.get(0).get("TitleBarIsShow")+"TitleBarIsShow");
    if(receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")){
      layout_top.setVisibility(View.GONE);
    }else{
      layout_top.setVisibility(View.VISIBLE);
    }

    maintitle = (TextView) findViewById(R.id.maintitle);
    // LogoColor is optional; when present it also becomes the fallback color for message 101.
    if(receiveDate != null && receiveDate.size() !=0 && receiveDate.get(0).containsKey("LogoColor") && receiveDate.get(0).get("LogoColor").length() !=0){
    	maintitle.setTextColor(Color.parseColor(receiveDate.get(0).get("LogoColor")));
        maintitletextcolor = receiveDate.get(0).get("LogoColor");
    }
    releativetitle = (RelativeLayout) findViewById(R.id.releativetitle);
    releativemaintitle = (RelativeLayout) findViewById(R.id.releativemaintitle);
    // Registers the pre-draw listener that sizes layout_middle and the right panel.
    getMAX_WIDTH();
    MyAdapter adapter = new MyAdapter(ZitianNewsActivity.this,mData,receiveDate,imagurlpathunzip);
    right_listview.setAdapter(adapter);
    left_listview.setAdapter(adapter);
    layout_top.setOnTouchListener(new OnTouchListener() {
    	
		@Override
		public boolean onTouch(View v, MotionEvent event) {
        // The masked action groups pointer events; a second single-finger press within 300 ms of
        // the last press counts as the double tap.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
	        case MotionEvent.ACTION_DOWN:
	          // 双击标题栏时网页回到顶部
	          if(event.getPointerCount() == 1 && event.getEventTime() - lastClickTime<300){
	            AboutActivity.webView.scrollTo(0,0);
	          }
	          lastClickTime = event.getEventTime();
	          break;
	        case MotionEvent.ACTION_UP:
		    	break;
	         }
			return false;
		}
	});
    
    // Right more button toggles the right menu: a non-negative leftMargin means content is in
    // place, so it slides left in 60-pixel steps and enables item clicks; otherwise it slides back
    // and removes the item listener. The cache size is queried first while it is still unknown.
    releativeivset.setOnClickListener(new OnClickListener(){
        public void onClick(View v){
        	if(cachesize == 0){
        	  try {
				queryPacakgeSize(packageName);
			   } catch (Exception e) {
				 e.printStackTrace();
			   }
        	}
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
          layout_right.setVisibility(View.VISIBLE);
          if(layoutParams.leftMargin >=0){
        	right_listview.setOnItemClickListener(listener);
            new AsynMoveRight().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 
          }else{
            right_listview.setOnItemClickListener(null);
            new AsynMoveRight().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,60); 
          } 
        }
    });
    
    // Left counterpart: opens with +60 steps through AsynMoveLeft and closes with -60 steps.
    leftreleativeivset.setOnClickListener(new OnClickListener(){
        public void onClick(View v){
        	Log.i("abouttag", "onclick");
        	if(cachesize == 0){
      	      try {
	    			queryPacakgeSize(packageName);
	    		} catch (Exception e) {
	    		   e.printStackTrace();
	    		}
        	}
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
          layout_left.setVisibility(View.VISIBLE);
          if(layoutParams.leftMargin >=0){
          left_listview.setOnItemClickListener(listener);
            new AsynMoveLeft().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,60); 
          }else{
          left_listview.setOnItemClickListener(null);
            new AsynMoveLeft().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 
          }
        }
        
    });
    
    // Share button: a placeholder wechats resource value selects the plain Android share chooser,
    // any real value the share SDK panel; a missing page title is set to empty first.
    showreleativeivset.setOnClickListener(new OnClickListener(){
        public void onClick(View v){
        	if(AboutActivity.myPageTitle == null){
      	     AboutActivity.myPageTitle = "";
        	}
          if(getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")){
            showshare();
          }else{
            showShare(false,null); 
          }
        }
    });
  }
  /**
   * Shows the top bar and hides the bottom bar (message 6).
   */
  public static void getTop(){
    mHandler.sendEmptyMessage(6);
  }
  /**
   * Hides the top bar; the bottom bar shows only with more than one entry (message 7).
   */
  public static void getBottom(){
    mHandler.sendEmptyMessage(7);
  }
  
  /**
   * false hides the top bar (message 0), true shows it (message 1).
   */
  public static void getTopvisible(boolean IsVisiable){
    if(!IsVisiable){
      mHandler.sendEmptyMessage(0);
    }else{
      mHandler.sendEmptyMessage(1);
    }	
  }
  
  /**
   * "0" hides both more buttons (message 4), anything else applies the visibility rules of message
   * 5. It reads showreleativeivset directly, so getSet must have run.
   */
  public static void getimageset(String IsMoreVisiable){
	  Log.i("abouttag", isRightMenu+"showreleativeivset"+showreleativeivset.isShown());
      if(IsMoreVisiable.equalsIgnoreCase("0")){
        mHandler.sendEmptyMessage(4);
      }else{
        mHandler.sendEmptyMessage(5);
       }	
  }
  
  /**
   * "0" hides the bottom bar (message 2), anything else shows it subject to the entry count
   * (message 3).
   */
  public static void getBottomvisible(String IsVisiable){
    Log.i("abouttag", IsVisiable+"--IsVisiable");
    if(IsVisiable.equalsIgnoreCase("0")){
      mHandler.sendEmptyMessage(2);
    }else{
      mHandler.sendEmptyMessage(3);
    }	
  }
  
  /**
   * id 1 asks to confirm clearing the cache and, on confirm, calls clearsize and resets cachesize;
   * id 2 shows the XML update prompt with AlerTexts, whose buttons reach onClick
   * (releativerecancel, releativereconfirm) and close through builds. Other ids do nothing.
   */
  public void showDialog(Context context,int id){
       switch (id) {
       case 1:
           	 String message = context.getResources().getString(R.string.isclear);
 	         String caches = context.getResources().getString(R.string.cache);
 	         RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(ZitianNewsActivity.this).inflate(R.layout.layout_submitdialog, null);
 	         final AlertDialog buildes = new AlertDialog.Builder(ZitianNewsActivity.this).create();
 	         buildes.show();
 	         buildes.setCancelable(false);
 	         buildes.getWindow().setContentView(layouts);
 	         TextView savetext = (TextView) buildes.findViewById(R.id.savetext);
 		     savetext.setText(message+caches); 
 		     RelativeLayout dialogcancels = (RelativeLayout) buildes.findViewById(R.id.dialogcancels);
 		     RelativeLayout dialogconfirms = (RelativeLayout) buildes.findViewById(R.id.dialogconfirms);
 		     dialogcancels.setOnClickListener(new OnClickListener(){
 				@Override
 				public void onClick(View v) {
 					buildes.dismiss();
 				}
 		     
 		      });
 		    
 		      dialogconfirms.setOnClickListener(new OnClickListener(){
 				@Override
 				public void onClick(View v) {
 					clearsize(ZitianNewsActivity.this, packageName);
 					cachesize = 0;
 					buildes.dismiss();
                }
             });
 		    break;
       case 2 : 
    	   RelativeLayout layout = (RelativeLayout) LayoutInflater.from(ZitianNewsActivity.this).inflate(R.layout.layout_xmldialog, null);
           builds = new AlertDialog.Builder(context).create();
           builds.setCancelable(false);
           builds.show();
           builds.getWindow().setContentView(layout);
           TextView updatetextviews = (TextView) builds.findViewById(R.id.updatetextviews);
           if(AlerTexts.length()!=0){
           updatetextviews.setText(AlerTexts);
           }
           RelativeLayout dialogcancel = (RelativeLayout) builds.findViewById(R.id.releativerecancel);
	       RelativeLayout dialogconfirm = (RelativeLayout) builds.findViewById(R.id.releativereconfirm);
		   dialogcancel.setOnClickListener(this);
		   dialogconfirm.setOnClickListener(this);
           break;
        }
  }

  /**
   * Total bytes of the data partition, block count times block size: 1,000,000 blocks of 4096
   * bytes give 4,096,000,000. Holding blockSize in a long makes the product a long.
   */
  private static long getEnvironmentSize() {
	  StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
	  long blockSize = statFs.getBlockSize();
	  return statFs.getBlockCount() * blockSize;
	}
  
  /**
   * Calls the hidden PackageManager.freeStorageAndNotify by reflection, requesting free space of
   * nearly the whole data partition, which the system answers by deleting cached files. The
   * observer ignores the outcome, and failures are only printed.
   */
  public static void clearsize(Context context,String packagename){
	  PackageManager pm = context.getPackageManager();
	  try{
		  Method freeStorageAndNotify = pm.getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
		  freeStorageAndNotify.invoke(pm, getEnvironmentSize() - 1L,
		    new IPackageDataObserver.Stub() {
			public void onRemoveCompleted(String packageName,
					boolean succeeded)
					throws RemoteException {
				
			}
	 });
	  }catch (Exception e) {
	    e.printStackTrace();
	  }
  }
  /**
   * Requests package size info through the hidden getPackageSizeInfo by reflection; the result
   * arrives later on PkgSizeObserver, so cachesize is still 0 right after this returns. A null
   * name does nothing, and reflection failures are caught and printed here despite the throws
   * clause.
   */
  public static void queryPacakgeSize(String pkgName) throws Exception {
	PackageManager pm ;  
	if(pkgName != null){  
	  pm = context.getPackageManager();  
	  try{   
		  Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);   
		  getPackageSizeInfo.invoke(pm, pkgName,  
		                 new PkgSizeObserver()); 
		}catch(Exception ex){   
	   ex.printStackTrace();  
	   } 
	}
  }
   
  
    
  /**
   * Receives the size statistics and keeps only the cache size, in the static cachesize.
   */
  public static class PkgSizeObserver extends IPackageStatsObserver.Stub {  
    @Override  
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)  
        throws RemoteException {  
        cachesize = pStats.cacheSize;
    }  
  }  
  
  
  /**
   * Turns a byte count into a localized, human-readable size string.
   */
  private String formateFileSize(long size) {     
       return Formatter.formatFileSize(this, size);
  }      

  /**
   * False until getMAX_WIDTH has measured; onConfigurationChanged clears it to force a new
   * measurement.
   */
  private boolean hasMeasured = false;
    
  /**
   * The pre-draw listener is never removed; it does work only while hasMeasured is false and
   * returns true so drawing proceeds. At 1080 px width and density 3.0, 150 dp is 450 px and
   * MAX_WIDTH = 630; in portrait layout_middle keeps full width with rightMargin -630 and the
   * right panel is 630 px wide, in landscape both use MAX_WIDTH/2.
   */
  public void getMAX_WIDTH() {    
	  ViewTreeObserver viewTreeObserver = layout_middle.getViewTreeObserver();
      viewTreeObserver.addOnPreDrawListener(new OnPreDrawListener() {
	   @Override
	   public boolean onPreDraw() {
		 if(!hasMeasured){
			   int leftmargin;
	           float SCALE =getResources().getDisplayMetrics().density;  
	           int valuePixels=(int)(150*SCALE+0.5f); 
			   window_width = getWindowManager().getDefaultDisplay().getWidth();
			   RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
			   layoutParams.width = window_width;
			   layout_middle.setLayoutParams(layoutParams);
			   MAX_WIDTH = window_width - valuePixels;   
			     if(islanfscape){
				       leftmargin = MAX_WIDTH/2;
				    }else{
				       leftmargin = MAX_WIDTH;
				    }
					ViewGroup.LayoutParams layoutParams_2 = layout_right.getLayoutParams();					    
					layoutParams.width = window_width;
		            layoutParams.rightMargin = -leftmargin;
				    layout_middle.setLayoutParams(layoutParams);
				    layoutParams_2.width = leftmargin;
				    layout_right.setLayoutParams(layoutParams_2);
			   hasMeasured = true;
		}   
	   return true; 
	  }   
	 }); 
  }

   /**
    * Badge update for comma lists of indexes and counts, skipping indexes at or past the menu size
    * and posting each pair through getqipao. Unlike getMap, counts are split without a limit, so
    * trailing empty counts are dropped.
    */
   public void getqipaos(String index,String count){
    String[] indexes = index.split(",");
    String[] countes = count.split(",");
    for(int i=0;i<indexes.length;i++){
      int num = Integer.parseInt(indexes[i]);
      if(num<infosorts.size()){
       getqipao(indexes[i],countes[i]);
      }
    }
   }
   
   /**
    * Picks the handler message by slot: with more than five entries, slots above 3 use message 8
    * (view index + 1), all others message 9; slot 4 of seven entries updates view 5.
    */
   public static void getqipao(String i,String count){
	 num = Integer.parseInt(i);
	 counts = count;
	 if(infosorts.size()>5){
		 if(num>3){
		   mHandler.sendMessage(mHandler.obtainMessage(8, num, 0, count));
		 }else{
		   mHandler.sendMessage(mHandler.obtainMessage(9, num, 0, count));
		 }	  
	 }else{
	   mHandler.sendMessage(mHandler.obtainMessage(9, num, 0, count));
	 }
   }
   
	/**
	 * Non-null only during a version check started from the side menu, so that an up-to-date
	 * result gets a toast; automatic checks stay silent.
	 */
	String titleversion = null;
	/**
	 * True while a GetVersionTask runs, blocking a second manual check.
	 */
	boolean isversion = false;
	/**
	 * Dialog-based version prompt: below low_version it shows the reminder text, below app_version
	 * a generic new-version message; both open app_update_url in a browser on confirm. Otherwise a
	 * toast appears only for a manual check.
	 */
	public  void checkVersion(String title){
		if(local_version < low_version){
	        AlertDialog.Builder lowalert = new AlertDialog.Builder(this);
	        lowalert.setTitle(R.string.appupgrade)
	         .setMessage(upgraderemindinfos)
	         .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
	        	 public void onClick(DialogInterface dialog, int which) {
	        		Uri uri = Uri.parse(app_update_url);
	        		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	        		startActivity(intent);  
	                dialog.dismiss();
	           }
	         })
	         .setNegativeButton(R.string.remind, new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int which) {
	          //点击取消按钮之后什么都不做，直接关闭Dialog
		      dialog.dismiss();
		   }
		});
	   lowalert.show();  		
	  }else	if(local_version < app_version){
	    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    		alert.setTitle(R.string.appupgrade)
	    		 .setMessage(R.string.newversion)
	    		 .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
	    	            public void onClick(DialogInterface dialog, int which) {

	    	     	        Uri uri = Uri.parse(app_update_url);
	    	     	        Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	    	     	        startActivity(intent);  
	    	                dialog.dismiss();
	    	            }
	    	        })
	    	     .setNegativeButton(R.string.remind, new DialogInterface.OnClickListener() {
	    	            public void onClick(DialogInterface dialog, int which) {
	    	                //点击取消按钮之后什么都不做，直接关闭Dialog
	    	               dialog.dismiss();
	    	            }
	    	        });
		alert.create().show();
	    	}else{
	    		if(titleversion!=null){
	    		  Toast.makeText(ZitianNewsActivity.this, R.string.isnewversion, Toast.LENGTH_LONG).show();
	    		}
	    	}
      }
   
   /**
    * Restores bar and more-button visibility from config row 0 before back navigation, mirroring
    * the values into AboutActivity.isheadbar and morebutton.
    */
   public  void getaboutset(){ 
		getBottomvisible("1");
	   if(receiveDate!=null && receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")){
		      AboutActivity.isheadbar = false;
		      getTopvisible(AboutActivity.isheadbar);
		  }else{
			  AboutActivity.isheadbar = true;
			  getTopvisible(AboutActivity.isheadbar);
		  }
		  if(receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")){
		      AboutActivity.morebutton = "0";
		      getimageset(AboutActivity.morebutton);
		  }else{
		      AboutActivity.morebutton = "1";
		      getimageset(AboutActivity.morebutton);
		  }
   }
	
	/**
	 * Unless isonkeydown suppresses it, the back key closes the innermost layer first: an open
	 * side menu, then the extra-entries overlay, then web history, then a return to the first
	 * entry; only on the first entry does it arm a two-press exit. BackKeyUseTypes "0" uses
	 * webView.goBack, any other value AboutActivity.getpath. Always returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("abouttag", "zitianfanhui"+isonkeydown);
		if (keyCode == KeyEvent.KEYCODE_BACK && !isonkeydown) {
			sharedPrefrence = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
			sharedPrefrences = ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE);
			String  isOpenGps = sharedPrefrence.getString("isOpenGps", "");
			String  cookie = sharedPrefrences.getString("cookie", "");
			String  BackKeyUseTypes  = sharedPrefrences.getString("BackKeyUseTypes", "");
			// Empty prefs values default to "0" for both BackKeyUseTypes and cookie.
			if(BackKeyUseTypes.length() == 0){
			  BackKeyUseTypes = "0";	
			}
			if(cookie.length() == 0){
			  cookie = "0";
			}
			if(layout_right.isShown() || layout_left.isShown()){
		       isrightlist = false;
		       isMenuVisible = true;
		       layout_middle_top.setVisibility(View.GONE);
		       new AsynMoveBack().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 
		       layout_right.setVisibility(View.GONE);
	           layout_left.setVisibility(View.GONE);
			}else if(releative.isShown()){
				 releative.setVisibility(View.GONE);
					poses = 0;
			}else{
				// A null current id means no embedded page, so the activity just finishes.
				name = getLocalActivityManager().getCurrentId();
				if (name == null) {
					finish();
				} else if (AboutActivity.webView != null &&  AboutActivity.webView.canGoBack()) {
					getaboutset();
                    if(BackKeyUseTypes.equalsIgnoreCase("0")){
	                  isgoback = false;
	                  AboutActivity.webView.goBack();
                    }else{
                      isgoback = true;
                      AboutActivity.getpath();
                    }
				}else if (name.equalsIgnoreCase(infosorts.get(0).getName()+"0")) {
					// The first press shows a toast and schedules isExit to reset after 2000 ms,
					// so the second press must come within two seconds.
					if (!isExit) {
						isExit = true;
						Toast.makeText(ZitianNewsActivity.this, R.string.twoexit,
								Toast.LENGTH_SHORT).show();
						Log.i("zitian1", "zitian1" );
						if (!hasTask) {
							tExit.schedule(new TimerTask() { public void run() { isExit = false; } }, 2000);
							Log.i("zitian2", "zitian2" );
						}
					} else {
					   // Exit path: stops MyService unless GPS stays on, removes session cookies
					   // when cookie is "1", clears the header-bar settings, then calls
					   // SysApplication exit and kills the process.
					   if(!isOpenGps.equalsIgnoreCase("true")){
						   Intent intent = new Intent(ZitianNewsActivity.this, MyService.class); 
						   stopService(intent);
						   
					   }					   
					   if(cookie.equalsIgnoreCase("1")){
						    CookieSyncManager.createInstance(this);  
			                CookieSyncManager.getInstance().startSync();
						    CookieManager.getInstance().removeSessionCookie();  
					   }
					   SharedPreferences.Editor editor =ZitianNewsActivity.this.getSharedPreferences(FILENAMES,Context.MODE_PRIVATE).edit();
		               editor.putString("HeadBars", "");
		               editor.putString("BackKeyUseTypes", "");
		               editor.putString("ShowCloseButton", "");
		               editor.putString("otherparam", "");
		               editor.putString("cookie", "");
		               editor.putString("backgroundcolors", "");
					   editor.commit();
						SysApplication.getInstance().exit();
					    android.os.Process.killProcess(android.os.Process.myPid());
					    finish();					    
					}
				} else {
					// On any other embedded page, back selects the first tab and returns to it.
					radiogroup.check(R.id.radio_first);
					flag = false;
					jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
				}
			}
		}
		return false;
	}  
	
	
	/**
	 * Tabs 0 to 3 map straight to infosorts entries; each copies its RefreshMenu code (0, 1 or 3)
	 * into IsRefreshMenu and sets flag, while any other or null code clears flag. The tapped tab's
	 * entry must exist in infosorts.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_first:
			flag = true;
			   if(infosorts.get(0).getRefreshMenu()!=null && infosorts.get(0).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(0).getRefreshMenu()!=null && infosorts.get(0).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(0).getRefreshMenu()!=null && infosorts.get(0).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			  jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
			break;
		case R.id.radio_news:
			flag = true;
			if(infosorts.get(1).getRefreshMenu()!=null && infosorts.get(1).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(1).getRefreshMenu()!=null && infosorts.get(1).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(1).getRefreshMenu()!=null && infosorts.get(1).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			   jumpToPage("1",infosorts.get(1).getName(),infosorts.get(1).getWeburl());
			break;
		case R.id.radio_produce:
			flag = true;
			if(infosorts.get(2).getRefreshMenu()!=null && infosorts.get(2).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(2).getRefreshMenu()!=null && infosorts.get(2).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(2).getRefreshMenu()!=null && infosorts.get(2).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			   jumpToPage("2",infosorts.get(2).getName(),infosorts.get(2).getWeburl());
			break;
		case R.id.radio_about:
			flag = true;
			if(infosorts.get(3).getRefreshMenu()!=null && infosorts.get(3).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(3).getRefreshMenu()!=null && infosorts.get(3).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(3).getRefreshMenu()!=null && infosorts.get(3).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			   jumpToPage("3",infosorts.get(3).getName(),infosorts.get(3).getWeburl());
			break;

		case R.id.radio_more:
			// With more than five entries, the more tab toggles the extra-entries overlay by the
			// parity of poses (odd shows it); otherwise it acts as the fifth tab.
			if(infosorts.size()>5){
			  poses++;
			  if (poses % 2 == 0) {
				 releative.setVisibility(View.GONE);
			   } else {
				 releative.setVisibility(View.VISIBLE);
			  }
			}else{
				flag = true;
				if(infosorts.get(4).getRefreshMenu()!=null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("0")){
					 IsRefreshMenu = "0";
				   }else if(infosorts.get(4).getRefreshMenu()!=null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("1")){
					 IsRefreshMenu = "1";
				   }else if(infosorts.get(4).getRefreshMenu()!=null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("3")){
					 IsRefreshMenu = "3";
				   }else{
					flag = false;
				  }
				   jumpToPage("4",infosorts.get(4).getName(),infosorts.get(4).getWeburl());
				}
			break;
		// Overlay entries five to ten close the overlay and reset poses before switching.
		case R.id.radio_five:
			releative.setVisibility(View.GONE);
			poses = 0;
			flag = true;
			if(infosorts.get(4).getRefreshMenu()!=null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(4).getRefreshMenu()!=null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(4).getRefreshMenu()!=null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			 jumpToPage("4",infosorts.get(4).getName(),infosorts.get(4).getWeburl());
			break; 
		case R.id.radio_six:
			releative.setVisibility(View.GONE);
			poses = 0;
			flag = true;
			if(infosorts.get(5).getRefreshMenu()!=null && infosorts.get(5).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(5).getRefreshMenu()!=null && infosorts.get(5).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(5).getRefreshMenu()!=null && infosorts.get(5).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			jumpToPage("5",infosorts.get(5).getName(),infosorts.get(5).getWeburl());
			break;
		case R.id.radio_seven:
			releative.setVisibility(View.GONE);
			poses = 0;
			flag = true;
			if(infosorts.get(6).getRefreshMenu()!=null && infosorts.get(6).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(6).getRefreshMenu()!=null && infosorts.get(6).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(6).getRefreshMenu()!=null && infosorts.get(6).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			jumpToPage("6",infosorts.get(6).getName(),infosorts.get(6).getWeburl());
			break;
		case R.id.radio_eight:
			releative.setVisibility(View.GONE);
			poses = 0;
			flag = true;
			if(infosorts.get(7).getRefreshMenu()!=null && infosorts.get(7).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(7).getRefreshMenu()!=null && infosorts.get(7).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(7).getRefreshMenu()!=null && infosorts.get(7).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			 jumpToPage("7",infosorts.get(7).getName(),infosorts.get(7).getWeburl());
			break;
		case R.id.radio_nine:
			releative.setVisibility(View.GONE);
			poses = 0;
			flag = true;
			if(infosorts.get(8).getRefreshMenu()!=null && infosorts.get(8).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(8).getRefreshMenu()!=null && infosorts.get(8).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(8).getRefreshMenu()!=null && infosorts.get(8).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			 jumpToPage("8",infosorts.get(8).getName(),infosorts.get(8).getWeburl());
			break;
		case R.id.radio_ten:
			flag = true;
			releative.setVisibility(View.GONE);
			poses = 0;
			if(infosorts.get(9).getRefreshMenu()!=null && infosorts.get(9).getRefreshMenu().equalsIgnoreCase("0")){
				 IsRefreshMenu = "0";
			   }else if(infosorts.get(9).getRefreshMenu()!=null && infosorts.get(9).getRefreshMenu().equalsIgnoreCase("1")){
				 IsRefreshMenu = "1";
			   }else if(infosorts.get(9).getRefreshMenu()!=null && infosorts.get(9).getRefreshMenu().equalsIgnoreCase("3")){
				 IsRefreshMenu = "3";
			   }else{
				flag = false;
			  }
			jumpToPage("9",infosorts.get(9).getName(),infosorts.get(9).getWeburl());
			break;			
		// Back image: same layering as the back key, but at the web-history level it always uses
		// webView.goBack and ends on the first tab rather than arming exit; it also restores the
		// status-bar placeholder if getreleativebar had hidden it.
		case R.id.image:	
			if(layout_right.isShown() || layout_left.isShown()){
		       isrightlist = false;
		       isMenuVisible = true;
		       layout_middle_top.setVisibility(View.GONE);
		       new AsynMoveBack().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 		 
		       layout_right.setVisibility(View.GONE);
		       layout_left.setVisibility(View.GONE);
			}else if(releative.isShown()){
				 releative.setVisibility(View.GONE);
					poses = 0;
			}else{
			  getreleativebar(false);
			  if (AboutActivity.webView != null &&  AboutActivity.webView.canGoBack()) {
				  getaboutset();
				  name = getLocalActivityManager().getCurrentId();
				  isgoback = false;
				  AboutActivity.webView.goBack();
			   }else{
				  name = getLocalActivityManager().getCurrentId();
				  if (!name.equalsIgnoreCase(infosorts.get(0).getName()+"0")) {
					  flag = false;
					  radiogroup.check(R.id.radio_first);
					  jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
			      }
			    }
			}
			break;
		case R.id.releativerecancel:
			builds.dismiss();
			break;
		// Confirming the XML update prompt starts ProgressDialogActivity with the values
		// GetVersionTask stored.
		case R.id.releativereconfirm:
			builds.dismiss();
			Intent intent = new Intent();
			intent.putExtra("xml", "xml");
			intent.putExtra("xmlname", xmlname);
			intent.putExtra("XmlVersions", XmlVersions);
			intent.putExtra("xmlRootPath", xmlRootPath);
			intent.putExtra("XmlDataRootUrl", XmlDataRootUrl);
			intent.putExtra("ResourceVersion", ResourceVersion);
			intent.setClass(this, ProgressDialogActivity.class);		
            startActivity(intent);
			break;
		// Close text leaves the web flow through AboutActivity.getpath after restoring the bars.
		case R.id.closetextview:
			getaboutset();
	        isgoback = true;
            AboutActivity.getpath();
			break;
		case R.id.releative:
			releative.setVisibility(View.GONE);
			poses = 0;
			break;
		}
	}
    
   /**
    * System share sheet whose text is the page title and URL separated by CRLF; an empty or null
    * title falls back to the app name.
    */
   public void showshare(){
	    String info= AboutActivity.webView.getUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String title = AboutActivity.myPageTitle;
        if(title == null || title.equalsIgnoreCase("")){
        	title = getResources().getString(R.string.appname); 
        }
        intent.putExtra(Intent.EXTRA_TEXT, title+"\r\n"+info);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent,getResources().getString(R.string.appname)));
   }

   /**
    * Builds a ShareSDK one-key share for the current web page: title and URL from AboutActivity, a
    * local image from ShowShare.initImagePath and the app name as text. silent is passed through,
    * and a non-null platform goes to setPlatform. ShareContentCustomizeDemo then adjusts the
    * payload per platform.
    */
   private void showShare(boolean silent, String platform) {
	    final OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		ShowShare share = new ShowShare(ZitianNewsActivity.this);
		String imagePath = share.initImagePath(this);
		
		String info= AboutActivity.webView.getUrl();
		String title = AboutActivity.myPageTitle;
		oks.setTitle(""+title);
		oks.setTitleUrl(info);
		oks.setImagePath(imagePath);
		oks.setUrl(info);
		oks.setComment(getResources().getString(R.string.share));
		oks.setSite(getResources().getString(R.string.appname));
		oks.setSiteUrl("http://www.appsite.example");
		oks.setVenueName("appsite.example");
		oks.setVenueDescription("www.appsite.example");
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}

	   //text是分享文本，所有平台都需要这个字段
		oks.setText(getResources().getString(R.string.appname));
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		oks.show(ZitianNewsActivity.this);
	}
   
   /**
    * Per-platform payload changes: Sina Weibo and short message get title followed by URL as text,
    * and short message also drops the image.
    */
   public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback{
		
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			String info= AboutActivity.webView.getUrl();
			String title = AboutActivity.myPageTitle;
			String name = platform.getClass().getSimpleName();
			if (SinaWeibo.NAME.equals(platform.getName()) || (ShortMessage.NAME.equals(platform.getName()))) {
			    paramsToShare.setText(title+info);
			} 
			if(ShortMessage.NAME.equals(platform.getName())){
			paramsToShare.setImagePath("");
			}
	   } 
   }

	/**
	 * Turns a dotted version into a float by concatenating the numeric parts after a leading 0,
	 * then multiplying by 10 when there are exactly three parts. "1.2.3" builds "0123", 123.0,
	 * times 10 gives 1230.0; "2.1" gives 21.0. Non-numeric parts throw NumberFormatException.
	 */
	private float ToVersion(String version){
		String temp = "0";
		String[] array = version.split("\\.");
		int[] intarray = new int[array.length];
		
		for (int i = 0; i < array.length; i++) {
			intarray[i] = Integer.parseInt(array[i]);
			temp += intarray[i];
		}
		
		float sversion = Float.parseFloat(temp);
		if (array.length == 3) {
			sversion = 10*sversion;	
		}
		return sversion;
	}
	
	/**
	 * The local version comes from the versionname resource unless it is "0", in which case the
	 * manifest versionName is used; packageName is captured for the cache-size queries. Failures
	 * leave both unchanged.
	 */
	public void getCurrentVersion(){  
        try {  
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);  
            local_version_name = getResources().getString(R.string.versionname);
            if (local_version_name.equalsIgnoreCase("0")) {
				local_version_name = info.versionName;
			}
            local_version = ToVersion(local_version_name);
            packageName = info.packageName;
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
    }   
	
	/**
	 * Raw screen coordinates of the current gesture, recorded in dispatchTouchEvent.
	 */
	private float xDown,xMove,xUp,ydown,yup;    
	private int window_width;
	/**
	 * True while content is in place so a swipe may open the menu; set false when a swipe over the
	 * visible content should close an open menu.
	 */
	boolean isMenuVisible = true;
    public  boolean issliding;

    
	/**
	 * Watches every touch before children see it without consuming it: super is always called and
	 * true returned. On ACTION_UP it opens the menu on an edge swipe (right: start within 50 px of
	 * the right edge and move left; left: start within 100 px of the left edge and move right;
	 * both need over 50 px horizontal and under 100 px vertical travel) and closes an open menu
	 * when a swipe over the visible content moves toward the menu.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event){
	  switch (event.getActionMasked()) {    
	     case MotionEvent.ACTION_DOWN:    
	       xDown = event.getRawX();    
	       ydown = event.getRawY();
	       mEvents = 0;
	       break;    
	       case MotionEvent.ACTION_UP:    	 
		     xUp = event.getRawX() ;
		     if(layoutrightshown() && window_width - xDown < 50 && Math.abs(xUp-xDown)>50  && Math.abs(((int)event.getRawY()-ydown))<100  && !isontouch && ismorebutton && isRightMenu){
		      issliding = true;
		     }else
		     if(layoutleftshown() && xDown<100 && Math.abs(xUp-xDown)>50  && Math.abs(((int)event.getRawY()-ydown))<100  && !isontouch && ismorebutton  && !isRightMenu){
			 issliding = true;
		    }
		     Log.i("abouttag", layoutleftshown()+"--layoutleftshown--"+xDown+"--xDown--"+(Math.abs(xUp-xDown)>50)+"--math--"+(Math.abs(((int)event.getRawY()-ydown))<100)+"--100math---"+(!isontouch)+"--!isontouch--"+ismorebutton+"--ismorebutton--"+(!isRightMenu)+"--!isRightMenu--");
		     // At 1080 px with MAX_WIDTH 630 in portrait: with the right menu open, a rightward
		     // swipe starting left of x = 450 marks the menu for closing; with the left menu open,
		     // a leftward swipe starting right of x = 630 does.
		     if(((window_width - xDown >MAX_WIDTH && !islanfscape) || (window_width - xDown >MAX_WIDTH/2 && islanfscape)) && xUp - xDown>0 && layout_right.isShown() 
		       || ((xDown > MAX_WIDTH && !islanfscape) || (xDown > MAX_WIDTH/2 && islanfscape)) &&  xUp - xDown<0 && layout_left.isShown()){
		       isrightlist = false;
		       layout_middle_top.setVisibility(View.GONE);
		       isMenuVisible = false;
		      }
		     // Swipe-to-open queries the cache size while unknown and only slides when content is
		     // not already shifted (leftMargin >= 0).
		     if(issliding){
		    	if(cachesize == 0){
				   try {
					queryPacakgeSize(packageName);
				    } catch (Exception e) {
					  e.printStackTrace();
				    }
		    	}
		    	 issliding = false;
		    	 RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
		    	 if(isRightMenu){
		    	   layout_right.setVisibility(View.VISIBLE);
		    	   layout_left.setVisibility(View.GONE);
				   if(layoutParams.leftMargin >=0){
					   right_listview.setOnItemClickListener(listener);
			           new AsynMoveRight().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 
				   }
		    	 }else{
		    	   layout_left.setVisibility(View.VISIBLE);
		    	   layout_right.setVisibility(View.GONE);
				   if(layoutParams.leftMargin >=0){
				    left_listview.setOnItemClickListener(listener);
					new AsynMoveLeft().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,60); 
				  }
		    	}
		      }
			  // A touch on the list since opening re-attaches the item listener on the active
			  // side.
			  if(isrightlist){
				 if(isRightMenu){
				   right_listview.setOnItemClickListener(listener);
		         }else{
			       left_listview.setOnItemClickListener(listener);
		         }
			  }
		      // isMenuVisible false, set just above, starts the closing slide.
		      if(layoutmiddleshown()){
		         isrightlist = false;
		         isMenuVisible = true;
		         layout_middle_top.setVisibility(View.GONE);
		         new AsynMoveBack().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 
		         layout_right.setVisibility(View.GONE);
		         layout_left.setVisibility(View.GONE);
		     }
		    break;    
           case MotionEvent.ACTION_POINTER_UP:
		    mEvents = -1;
	        break;    
	      default:
	    }     	      	
	     super.dispatchTouchEvent(event);   
	     return true;  
	   }  
	

	private int mEvents ;
	/**
	 * Opens the side menu from outside: shows the panel, starts the slide in the configured
	 * direction and marks any later list touch in isrightlist so dispatchTouchEvent re-enables
	 * item clicks.
	 */
	public static void gettopmenu(){
	 getlayoutright(true);
      if(isRightMenu){
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
        new AsynMoveRight().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 
        right_listview.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent even) {
				isrightlist = true;
				return false;
			}
		});
      }else{
        new AsynMoveLeft().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,60); 
        left_listview.setOnTouchListener(new OnTouchListener() {					
			public boolean onTouch(View v, MotionEvent even) {
				isrightlist = true;
			    return false;
			  }
		});
      }
	}
	
	/**
	 * Slides content left to reveal the right menu (negative steps) or back (positive).
	 * doInBackground only counts and publishes steps; onProgressUpdate applies them on the main
	 * thread. Steps = ceil(MAX_WIDTH / |step|): 630 with 60 gives 11, and the last step is
	 * clamped.
	 */
	static class AsynMoveRight extends AsyncTask<Integer, Integer, Void> {
		
		@Override
		protected Void doInBackground(Integer... params) {
			int times;
			if (MAX_WIDTH % Math.abs(params[0]) == 0)
				times = MAX_WIDTH / Math.abs(params[0]);
			else
				times = MAX_WIDTH / Math.abs(params[0]) + 1;
			for (int i = 0; i < times; i++) {
				// 通知主线程更新UI
				publishProgress(params[0]);
			}
				return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			// Negative steps stop at -MAX_WIDTH (half in landscape), so 0, -60, ..., -600, -630;
			// positive steps stop at 0. The cover view layout_middle_top shares the same params
			// object and shows while opening, so a tap on the shifted content closes the menu.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
			int leftmargin;
			if(islanfscape){
			  leftmargin = -MAX_WIDTH/2;
			}else{
			  leftmargin = -MAX_WIDTH;
			}
			if (values[0] > 0) {
				layoutParams.leftMargin = Math.min(layoutParams.leftMargin
						+ values[0],  0);
			} else {
				layoutParams.leftMargin = Math.max(layoutParams.leftMargin
						+ values[0], leftmargin);
				layout_middle_top.setVisibility(View.VISIBLE);
			}
			layout_middle.setLayoutParams(layoutParams);
			layout_middle_top.setLayoutParams(layoutParams);
		}

	}
	
	/**
	 * Returns content toward leftMargin 0. With the usual -60 step, a negative margin (right menu
	 * open) jumps to 0 on the first update since max(margin - 60, 0) is 0, while a positive margin
	 * (left menu open) steps down by 60 until 0. Positive steps would clamp at MAX_WIDTH/2 and
	 * show the cover view.
	 */
	class AsynMoveBack extends AsyncTask<Integer, Integer, Void> {
		
		@Override
		protected Void doInBackground(Integer... params) {
			int times;
			if (MAX_WIDTH % Math.abs(params[0]) == 0)
				times = MAX_WIDTH / Math.abs(params[0]);
			else
				times = MAX_WIDTH / Math.abs(params[0]) + 1;
			for (int i = 0; i < times; i++) {
				// 通知主线程更新UI
				publishProgress(params[0]);
			}
				return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
			if (values[0] > 0) {
				layoutParams.leftMargin = Math.min(layoutParams.leftMargin
						+ values[0],  MAX_WIDTH/2);
				layout_middle_top.setVisibility(View.VISIBLE);
			} else {
				layoutParams.leftMargin = Math.max(layoutParams.leftMargin
						+ values[0],  0);
			}
			layout_middle.setLayoutParams(layoutParams);
			layout_middle_top.setLayoutParams(layoutParams);
		}

	}
	
	/**
	 * Slides content right to reveal the left menu (positive steps) or back (negative), pausing 3
	 * ms between published steps. The opening clamp is MAX_WIDTH in portrait and MAX_WIDTH/2 minus
	 * 20 dp in landscape: MAX_WIDTH 1000 at density 2.0 stops at 500 - 40 = 460.
	 */
	static class AsynMoveLeft extends AsyncTask<Integer, Integer, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			int times;
			if (MAX_WIDTH % Math.abs(params[0]) == 0)
				times = MAX_WIDTH / Math.abs(params[0]);
			else
				times = MAX_WIDTH / Math.abs(params[0]) + 1;

			for (int i = 0; i < times; i++) {
				    // 通知主线程更新UI
				    publishProgress(params[0]);
						try {
							Thread.sleep(3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
			    }
				return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			float SCALE =context.getResources().getDisplayMetrics().density; 
	        int valuePixels=(int)(20*SCALE+0.5f); 
	        int leftmargin;
			if(islanfscape){
			  leftmargin = MAX_WIDTH/2-valuePixels;
			}else{
			  leftmargin = MAX_WIDTH;
			}
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
			if (values[0] > 0) {
				layoutParams.leftMargin = Math.min(layoutParams.leftMargin
						+ values[0], leftmargin);
				layout_middle_top.setVisibility(View.VISIBLE);
			} else {
				layoutParams.leftMargin = Math.max(layoutParams.leftMargin
						+ values[0], 0);
			}
			layout_middle.setLayoutParams(layoutParams);
			layout_middle_top.setLayoutParams( layoutParams);
		}
	}
		
	/**
	 * Side-menu item handler, chosen by entry type: 3 closes the menu and opens sharing after 100
	 * ms, 1 opens GuanyuActivity, 4 opens CaptureActivity, 2 starts a manual version check if none
	 * is running and the network is up, 5 opens the clear-cache dialog after 100 ms; any other
	 * type loads that entry's page and closes the menu.
	 */
	OnItemClickListener listener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			if (mData.get(position).getType().equalsIgnoreCase("3")) {
				isrightlist = false;
				isMenuVisible = true;
				layout_middle_top.setVisibility(View.GONE);
		        layout_right.setVisibility(View.INVISIBLE);
		        layout_left.setVisibility(View.GONE);
				new AsynMoveBack().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60);
				delayToStartPlay.sendEmptyMessageDelayed(0, 100);
			} else if (mData.get(position).getType().equalsIgnoreCase("1")) {
				Intent intent = new Intent(ZitianNewsActivity.this, GuanyuActivity.class);
				startActivity(intent);
			} else if (mData.get(position).getType().equalsIgnoreCase("4")) {
				Intent intent = new Intent(ZitianNewsActivity.this, CaptureActivity.class);
				startActivity(intent);
			} else if (mData.get(position).getType().equalsIgnoreCase("2")) {
				// Marks the check as manual so an up-to-date result is announced.
				titleversion = "title";
				if (!isversion) {
					if(NetUtil.isNetworkConnected(ZitianNewsActivity.this) && NetUtil.detect(ZitianNewsActivity.this)){
					Toast.makeText(
							ZitianNewsActivity.this,
							R.string.checkstart,
							Toast.LENGTH_SHORT).show();
			    	GetVersionTask gsk = new GetVersionTask();
			    	gsk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,0);
			    	}else{
			    	  isversion = false;
			    	  Toast.makeText(
								ZitianNewsActivity.this,
								R.string.notnetworkconnected,
								Toast.LENGTH_SHORT).show();
			    	}
				}
			} else if (mData.get(position).getType().equalsIgnoreCase("5")) {
				showController.sendEmptyMessageDelayed(0, 100);
			} else {
				flag = true;
				isrightlist = false;
				isMenuVisible = true;
				layout_middle_top.setVisibility(View.GONE);
				name = mData.get(position).getName();
				jumpToPage(""+position,mData.get(position).getName(),mData.get(position).getWeburl());
				layout_right.setVisibility(View.INVISIBLE);
				layout_left.setVisibility(View.GONE);
				new AsynMoveBack().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 
			}
	     }
	};
	
	/**
	 * Swipe-direction checks for the current gesture; both need isMenuVisible, and
	 * layoutmiddleshown is its negation.
	 */
	public boolean layoutrightshown(){
		return xUp-xDown < 0 && isMenuVisible;
	}

	public boolean layoutleftshown(){
		return xUp-xDown > 0 && isMenuVisible;
	}

	public boolean layoutmiddleshown(){
		return !isMenuVisible;
	}
	
	/**
	 * Timer that resets isExit two seconds after the first back press.
	 */
	Timer tExit = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false;
			hasTask = true;
		}
	};
	TimerTask myTimerTask;

	/**
	 * Config rows loaded in onCreate; row 0 carries every screen setting read here.
	 */
	List<Map<String, String>> receiveDate = new ArrayList<Map<String, String>>();
	/**
	 * "1", from the server or saved prefs, triggers the blocking time-out notice.
	 */
	String isTimeOut = "0";
	/**
	 * Cache interval and unit read in getcache, defaulting to 15 minutes.
	 */
	String CashTimes="15",CashTimeUnits="m";

	/**
	 * Countdown length in ms, recomputed in getfullscreen.
	 */
	int delaytime=4000;
	
	/**
	 * Runs once, one second after onCreate: inflates the main layout, picks the preload spinner
	 * from PreloadImg ("2" none, "1" the new one, otherwise the classic one), builds menus and
	 * badges, then routes: a notice extra opens its weburl, a notices extra opens the first entry,
	 * otherwise the splash path in getfullscreen runs. Both notice routes hide the preload layer
	 * at once.
	 */
	private Handler contentview = new Handler() {
		public void handleMessage(Message msg) {
			setContentView(R.layout.main);
			image = (ImageView) findViewById(R.id.iv);
			releativeviewpager = (RelativeLayout) findViewById(R.id.releativeviewpager);
			ivprogresscloud = (ProgressBar) findViewById(R.id.ivprogresscloud);
			ivnewprogresscloud = (ProgressBar) findViewById(R.id.ivnewprogresscloud);
			releativeadver = (RelativeLayout) findViewById(R.id.releativeadver);
			advertext = (TextView) findViewById(R.id.advertext);
			if(receiveDate.get(0).containsKey("PreloadImg")){
			 PreloadImg = receiveDate.get(0).get("PreloadImg");
			}
			if(PreloadImg.equalsIgnoreCase("2")){
			  ivprogresscloud.setVisibility(View.GONE);
			  ivnewprogresscloud.setVisibility(View.GONE);
			}else if(PreloadImg.equalsIgnoreCase("1")){
			  ivprogresscloud.setVisibility(View.GONE);
			  ivnewprogresscloud.setVisibility(View.VISIBLE);
			}else{
			  ivprogresscloud.setVisibility(View.VISIBLE);
			  ivnewprogresscloud.setVisibility(View.GONE);
			}
			intent = new Intent();
			getMenu();
			getSet();
			getMap();
			if(getIntent().hasExtra("notice")){
			  isviewpager = true;
			  releativeviewpager.setVisibility(View.GONE);
			  if(!receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")){
              	       ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
              	    }
				  getheight();
			  jumpToPage("webview","webview",getIntent().getStringExtra("weburl"));
			}else if(getIntent().hasExtra("notices")){
			  isviewpager = true;
			  releativeviewpager.setVisibility(View.GONE);
			  if(!receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")){
       	       ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
       	      }
			  getheight();
			  jumpToPage("newcloud",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
			}else {
			  releativeviewpager.setVisibility(View.GONE);
			  getheight();
			  getfullscreen();
			}
			
			// Tapping the cover view over shifted content closes whichever menu is open.
			layout_middle_top.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					 isrightlist = false;
				     isMenuVisible = true;
				     layout_middle_top.setVisibility(View.GONE);
				     new AsynMoveBack().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,-60); 
				     layout_right.setVisibility(View.GONE);
				     layout_left.setVisibility(View.GONE);
				}
			});
			
		}
	};
	
	/**
	 * Shows the clear-cache dialog when its delayed message arrives.
	 */
	private Handler showController = new Handler() {
		public void handleMessage(Message msg) {
			showDialog(ZitianNewsActivity.this, 1);
		}
	};
	
	/**
	 * Shows the advert overlay and starts the countdown; sent one second after the image is set.
	 */
	private Handler adverController = new Handler() {
		public void handleMessage(Message msg) {
			  releativeadver.setVisibility(View.VISIBLE);
			  timer.start();
		}
	};

	SimpleAdapter simpleadapter;
	List<Map<String, Object>> infosource;
	TextView nick,backtext,titledelte,advertext;// 分别与布局文件关联
	String userHeadImg;
	String nickName;
	boolean isConntentvisible,isFirst;
	String filePath;
	public  String appState = "";
	String xmlname = "";
	GestureDetector gesture;
	int nums;
	RelativeLayout relativelayout,releativeadver,releativedelte,releativeguanyu,releativeupdate,releativezxing;
	private String TAG = "jj";
	/**
	 * Time of the last title-bar press, for the 300 ms double-tap check.
	 */
	long lastClickTime = 0L;
	boolean isdownload = false;
	
	private SharedPreferences sharedPrefrence,sharedPrefrences;
	Thread imageThread;

	String id = "";

	/**
	 * Fetches this app's metadata and applies it. doInBackground returns the raw JSON, or null
	 * without network or on error. onPostExecute reads the first row of Table and saves SignKey,
	 * createtime, package_id, isTimeOut and appState to prefs; on null JSON it restores isTimeOut
	 * and appState from prefs, and on any parse error it falls back to defaults. It then checks
	 * XML resources and shows at most one outcome.
	 */
	class GetVersionTask extends AsyncTask<Integer, Integer, String> {
		private String jsonData;
		private JSONObject jsonObject;
		@Override
		protected String doInBackground(Integer... params) {
			// Set on the worker thread and cleared at the end of onPostExecute.
			isversion = true;
			String s = null;
			try {
				if(NetUtil.isNetworkConnected(ZitianNewsActivity.this) && NetUtil.detect(ZitianNewsActivity.this)){
				// apps_id must be an integer string; a failed parseInt lands in the catch and
				// yields null.
				jsonData = HttpDataUtils.getJsonData("http://api.example/Default.aspx?type=app&id="+ Integer.parseInt(apps_id));
				s = jsonData;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return s;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				jsonData = result;
				if (jsonData != null) {
					jsonObject = new JSONObject(jsonData);
					JSONArray array = new JSONArray(jsonObject
							.getString("Table"));
					JSONObject json_data = (JSONObject) array.get(0);
					if(json_data.has("isTimeOut")){
						isTimeOut = json_data.getString("isTimeOut");
						Log.i("abouttag", isTimeOut+"isTimeOut");
					}else{
						isTimeOut = "0";
					}
					app_version = ToVersion(json_data.getString("version"));
					low_version = ToVersion(json_data.getString("version"));
					if(json_data.getString("UpgradeRemindInfo") != null && json_data.getString("UpgradeRemindInfo").length()!=0){
					upgraderemindinfos = json_data.getString("UpgradeRemindInfo");
					Log.i("abouttag",upgraderemindinfos+"--upgraderemindinfos");
					}
					if(json_data.has("SignKey")){
						 String SignKey = json_data.getString("SignKey");
						  SharedPreferences.Editor editors = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE).edit();
						  editors.putString("SignKey", SignKey);
						  editors.commit();
					}
					if(json_data.has("createtime")){
						 String createtime = json_data.getString("createtime");
						  SharedPreferences.Editor editors = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE).edit();
						  editors.putString("createtime", createtime);
						  editors.commit();
					}
					// getString throws when a key is missing, so any absent required field sends
					// the whole response to the fallback values in the catch block.
					package_id = json_data.getString("package_id");
					 SharedPreferences.Editor editors = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE).edit();
					 editors.putString("package_id", package_id);
					 editors.commit();
					appState = json_data.getString("appState");
					  SharedPreferences.Editor editores = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE).edit();
					  editores.putString("isTimeOut", isTimeOut);
					  editores.putString("appState", appState);
					  editores.commit();
					id = json_data.getString("id");
					IsWifiUpdates = json_data.getString("IsWifiUpdate");
					UpdateModes = json_data.getString("UpdateMode");
					AlerTexts = json_data.getString("AlerText");
					XmlVersions = json_data.getString("XmlVersion");
					xmlname = json_data.getString("XmlNames");
					XmlDataRootUrl = json_data.getString("XmlDataRootUrl");
					if(json_data.has("XmlDataRootUrl")){
						xmlRootPath = json_data.getString("XmlDataRootUrl");
					}
					if(json_data.has("ResourceVersion")){
						ResourceVersion  = json_data.getString("ResourceVersion");
					}
			        // The update URL embeds apps_id.
			        app_update_url = "http://update.example/DownLoad/"+apps_id+"/apk";
				}else{
					app_version = local_version;
					app_update_url = null;
					SharedPreferences preferences = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
					isTimeOut = preferences.getString("isTimeOut", "");
					appState = preferences.getString("appState", "");
					IsWifiUpdates = "true";
					UpdateModes = "1";
					AlerTexts = "";
					SvnOnlineVersions = "0";
					OffLinePackageUrls = "";
					XmlVersions = getResources().getString(R.string.YDBxmlversion);
					XmlDataRootUrl = "";
					xmlRootPath = "";
					xmlname = "";
					iswifi = true;
					isupdate = "0";
					package_id = "3";
					id = "0";
				}
			} catch (Exception e) {
				e.printStackTrace();
				app_version = local_version;
				app_update_url = null;
				appState = "";
				IsWifiUpdates = "true";
				UpdateModes = "1";
				AlerTexts = "";
				SvnOnlineVersions = "0";
				OffLinePackageUrls = "";
				XmlVersions = getResources().getString(R.string.YDBxmlversion);
				XmlDataRootUrl = "";
				xmlRootPath = "";
				xmlname = "";
				iswifi = true;
				isupdate = "0";
				package_id = "3";
				id = "0";
			}
	     // XML bookkeeping runs only when a response arrived. If the bundled YDBxmlversion is at
	     // least the server XmlVersions, the downloaded xml and logo folders are wiped and the
	     // stored version cleared. The stored version then resets to the bundled one when empty,
	     // when the xml folder is missing, or when it holds fewer entries than XmlNames lists.
	     // isupdate becomes "3" when the stored version is below the server's, as with stored 1.0
	     // against 1.2.
	     if (jsonData != null) {
	       SharedPreferences preferences = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
		   String XmlVersion = preferences.getString("XmlVersions", "");
		   String[] xmls = xmlname.split(",");
			   Float  xmlversions = Float.parseFloat(getResources().getString(R.string.YDBxmlversion));
			   Float	xmlversionss = Float.parseFloat(XmlVersions);
			   if(xmlversions >= xmlversionss){
				 XmlVersion = "";
				 String zipurles = Environment.getExternalStorageDirectory()+"/"+getPackageName()+"/xml";
			     File file = new File(zipurles);
			     if(file.exists()){
				   File[] filexmls = file.listFiles();
				   for(int i=0;i<filexmls.length;i++){
				    delete(filexmls[i]);
				   }
			     }
				 String logourlpath = Environment.getExternalStorageDirectory()+"/"+getPackageName()+"/logo";
				 File file_dir=new File(logourlpath);
				 if(file_dir.exists()){
				   File[] filelogos = file_dir.listFiles();
				   for(int i=0;i<filelogos.length;i++){
				    delete(filelogos[i]);
				   }
				 }
			   }
             if(XmlVersion.length() == 0){
            	XmlVersion = getResources().getString(R.string.YDBxmlversion);
             	SharedPreferences.Editor editors = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE).edit();
     		    editors.putString("XmlVersions", XmlVersion);
     		    editors.commit();
             }else{
             String zipurl = Environment.getExternalStorageDirectory()+"/"+getPackageName()+"/xml";
  		     File files = new File(zipurl);
			 if(!files.exists()){
				XmlVersion = getResources().getString(R.string.YDBxmlversion);
		      	SharedPreferences.Editor editors = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE).edit();
		     	editors.putString("XmlVersions", XmlVersion);
		     	editors.commit();
			 }else{
				 File[] filezips =  files.listFiles();
				 if(filezips.length<xmls.length){
					XmlVersion = getResources().getString(R.string.YDBxmlversion);
			      	SharedPreferences.Editor editors = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE).edit();
			     	editors.putString("XmlVersions", XmlVersion);
			     	editors.commit();
				 }
			 }
             }
		   if(Float.parseFloat(XmlVersion)< Float.parseFloat(XmlVersions)){
			  isupdate = "3";
		   }else{
			  isupdate = "0";
		   }
        // With IsWifiUpdate "true", updates need iswifi from getwifi; otherwise any network
        // connection will do.
        if(IsWifiUpdates.equalsIgnoreCase("true")){
          if(iswifi){
        	iswificonnect = true;  
          }else{
        	iswificonnect = false;
          }
         }else{
           if(NetUtil.isNetworkConnected(ZitianNewsActivity.this) ){
        	 iswificonnect = true;  
           }else{
        	 iswificonnect = false;
           }        	 
         }
	  }
				// Waits one second on the main thread before choosing which dialog to show.
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Outcomes in priority order: id -1, then isTimeOut "1", each show a notice whose
				// only button ends the process; a local version below low_version shows a
				// cancellable upgrade prompt; otherwise a pending update follows UpdateModes: 1
				// asks through showDialog(2), 2 starts the download screen at once, 3 stores the
				// parameters and starts MyService. Failing all of these, a manual check gets an
				// up-to-date toast.
				if (id.equalsIgnoreCase("-1")) {
					RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(ZitianNewsActivity.this).inflate(R.layout.layout_updatedialog, null);
			         final AlertDialog buildes = new AlertDialog.Builder(ZitianNewsActivity.context).create();
			         buildes.setCancelable(false);
			         buildes.show();
			         buildes.getWindow().setContentView(layouts);
			         TextView updatetextview = (TextView) buildes.findViewById(R.id.updatetextview);
			         updatetextview.setText(getResources().getString(R.string.Remindering));
			         TextView updatetext = (TextView) buildes.findViewById(R.id.updatetext);
			         updatetext.setText(appState);
				     RelativeLayout dialogcancelremind = ((RelativeLayout) buildes.findViewById(R.id.dialogcancelremind));
				     RelativeLayout dialogconfirmupdate = ((RelativeLayout) buildes.findViewById(R.id.dialogconfirmupdate));
				     dialogcancelremind.setVisibility(View.GONE);
				     dialogconfirmupdate.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
								buildes.dismiss();
				            	SysApplication.getInstance().exit();
				            	ZitianNewsActivity.this.finish();
				                android.os.Process.killProcess(android.os.Process.myPid());
						   }
				     });
			   
				} else if (isTimeOut.equalsIgnoreCase("1")) {
					// An empty appState is replaced with the built-in time-out text.
					if (appState == null || appState.length() == 0) {
						appState = getResources().getString(R.string.isTimeOut);
					}
					RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(ZitianNewsActivity.this).inflate(R.layout.layout_updatedialog, null);
			         final AlertDialog buildes = new AlertDialog.Builder(ZitianNewsActivity.context).create();
			         buildes.setCancelable(false);
			         buildes.show();
			         buildes.getWindow().setContentView(layouts);
			         TextView updatetextview = (TextView) buildes.findViewById(R.id.updatetextview);
			         updatetextview.setText(getResources().getString(R.string.Remindering));
			         TextView updatetext = (TextView) buildes.findViewById(R.id.updatetext);
			         updatetext.setText(appState);
				     RelativeLayout dialogcancelremind = ((RelativeLayout) buildes.findViewById(R.id.dialogcancelremind));
				     RelativeLayout dialogconfirmupdate = ((RelativeLayout) buildes.findViewById(R.id.dialogconfirmupdate));
				     dialogcancelremind.setVisibility(View.GONE);
				     dialogconfirmupdate.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
								buildes.dismiss();
				            	SysApplication.getInstance().exit();
				            	ZitianNewsActivity.this.finish();
				                android.os.Process.killProcess(android.os.Process.myPid());
						   }
				     });					
				}else if (local_version < low_version) {
			        RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(ZitianNewsActivity.this).inflate(R.layout.layout_updatedialog, null);
			        final AlertDialog buildes = new AlertDialog.Builder(ZitianNewsActivity.context).create();
					buildes.setCancelable(false);
					buildes.show();
					buildes.getWindow().setContentView(layouts);
					TextView updatetextview = (TextView) buildes.findViewById(R.id.updatetextview);
			        updatetextview.setText(getResources().getString(R.string.appupgrade));
			        TextView updatetext = (TextView) buildes.findViewById(R.id.updatetext);
					Log.i("abouttag",upgraderemindinfos+"upgraderemindinfos");
			        updatetext.setText(upgraderemindinfos);
					RelativeLayout dialogcancelremind = ((RelativeLayout) buildes.findViewById(R.id.dialogcancelremind));
					RelativeLayout dialogconfirmupdate = ((RelativeLayout) buildes.findViewById(R.id.dialogconfirmupdate));
					dialogcancelremind.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							buildes.dismiss();
						}
				      });
				    
				   dialogconfirmupdate.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							Uri uri = Uri.parse(app_update_url);
			        		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
			        		startActivity(intent);  
					        buildes.dismiss();
					   }
				    });
				} else if ( !isupdate.equalsIgnoreCase("0") && UpdateModes.equalsIgnoreCase("1") && iswificonnect && jsonData != null) {
			             showDialog(ZitianNewsActivity.this, 2);
			    }
			  else if ( !isupdate.equalsIgnoreCase("0") && UpdateModes.equalsIgnoreCase("2") && iswificonnect && jsonData != null) {
			                       Intent intent = new Intent();
					               intent.putExtra("XmlDataRootUrl", XmlDataRootUrl);
					               intent.putExtra("xmlRootPath", xmlRootPath);
					               intent.putExtra("xmlname", xmlname);
					               intent.putExtra("xml", "xml");
					               intent.putExtra("XmlVersions", XmlVersions);
					               intent.putExtra("ResourceVersion", ResourceVersion);
					               intent.setClass(ZitianNewsActivity.this, ProgressDialogActivity.class);		
					               startActivity(intent);
					  }
				        
				        else if ( !isupdate.equalsIgnoreCase("0") && UpdateModes.equalsIgnoreCase("3") && iswificonnect && jsonData != null) {
        	                               // isdefault records that the update parameters went to
        	                               // MyService through the filename prefs.
        	                               isdefault = true;
        	                               SharedPreferences.Editor editors = ZitianNewsActivity.this.getSharedPreferences(FILENAME,Context.MODE_PRIVATE).edit();
        	                               editors.putString("xml", "xml");
        	                               editors.putString("xmlname", xmlname);
        	                               editors.putString("xmlRootPath", xmlRootPath);
        	                               editors.putString("XmlDataRootUrl", XmlDataRootUrl);
        	                               editors.putString("XmlVersions",XmlVersions);
        	                               editors.putString("ResourceVersion",ResourceVersion);
        	                               editors.commit();
         		                		   Intent intent = new Intent(ZitianNewsActivity.this, MyService.class);  
        	                               startService(intent);        	 
        	                   } else if(titleversion!=null) {
        		                   titleversion = null;
	    		                   Toast.makeText(ZitianNewsActivity.this,R.string.isnewversion, Toast.LENGTH_LONG).show();	 
				        }
				        // Allows the next manual check.
				        isversion = false;
				 super.onPostExecute(result);
			   }
	 }


	/**
	 * Update settings from the server, with defaults in effect before the first response and after
	 * failures.
	 */
	String XmlVersions = "0",
	SvnOnlineVersions = "0",
	OffLinePackageUrls = "", XmlDataRootUrl = "",
	ResourceVersion= "0";
	String AlerTexts = "";
	String IsWifiUpdates = "true", xmlRootPath = "";
	String UpdateModes = "1";
	Map<String, Object> data = new HashMap<String, Object>();
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	// 更新软件对话框
	AlertDialog builds;
	
	List<Map<String, String>> receiveDates = new ArrayList<Map<String, String>>();

	/**
	 * Advert countdown created in getfullscreen; it must exist before adverController runs or an
	 * advert tap cancels it.
	 */
	TimeCount timer;
	ImageView image;
	
	/**
	 * Advert countdown: each tick shows the whole seconds left, and finishing hides the advert and
	 * preload layer and opens the first entry, the same as skipping.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			isviewpager = true;
			releativeadver.setVisibility(View.GONE);
	        getreleativeviewpager(true);	
			jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
		}

		@Override
		public void onTick(long millisUntilFinished) {
			advertext.setText(""+millisUntilFinished/1000);
		}

	}
	
	
	/**
	 * Share request from the side menu, run 100 ms after the menu starts closing; it picks the
	 * share method the same way as the share button.
	 */
	private Handler delayToStartPlay = new Handler(){
		public void handleMessage(Message msg) {
		  if(AboutActivity.myPageTitle == null){
        	 AboutActivity.myPageTitle = "";
		  }
		  if(getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")){
			   showshare();
		  }else{
			   showShare(false,null);
		  }
		}
	};
	
	/**
	 * Side-menu panels; messages 18 and 19 leave at most one of them visible.
	 */
	public static  LinearLayout layout_left,layout_right;
	
	public static RelativeLayout layout_top;
	public static RelativeLayout layout_bottom,releativeviewpager;
	/**
	 * iswifi comes from getwifi; iswificonnect is the network gate GetVersionTask computes for
	 * automatic updates.
	 */
	boolean iswifi = true,iswificonnect = false;
	/**
	 * "3" when a newer XML resource version exists, otherwise "0".
	 */
	String isupdate = "0";
	/**
	 * PreloadImg from config row 0, choosing which preload spinner shows.
	 */
	String PreloadImg = "0";
	File[] files;
    public boolean isontouch = false;
    ProgressBar ivprogresscloud,ivnewprogresscloud;
    String img_sd_path;
	/**
	 * Byte sizes of the cached advert file and of the server's copy; they must match for the
	 * advert to show.
	 */
	long local_img_size = 0,server_img_size = 0;
	 /**
	  * True when the cached advert file is a valid image; onResume hides the preload layer on
	  * later returns only while it is false.
	  */
	 Boolean newflag=false;

}
