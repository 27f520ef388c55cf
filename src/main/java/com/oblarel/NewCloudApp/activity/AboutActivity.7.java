package com.oblarel.NewCloudApp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.webkit.JavascriptInterface;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.dbhelper.DataHelper;
import com.oblarel.NewCloudApp.dbhelper.HashmapToJson;
import com.oblarel.NewCloudApp.filedir.CompressUtil;
import com.oblarel.NewCloudApp.filedir.CopyFileOperate;
import com.oblarel.NewCloudApp.filedir.DeleteDirectory;
import com.oblarel.NewCloudApp.filedir.ReadFromFile;
import com.oblarel.NewCloudApp.filedir.RenameFileOperate;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.UploadUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.lingala.zip4j.exception.ZipException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *「关于」的Activity
 * */
public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener,SurfaceHolder.Callback{
	public static PullableWebView webView;
	Handler mHandler;
	boolean isbackimage;
	boolean isnewback=false;
	static String myPageTitle="";
	String newmypagetitle;
	String YDBtitle;


	File file;
	String[] temp;
	
	
	public class Javascript {// 供网页JS调用的接口
		private Context context;
		DataHelper db = new DataHelper(AboutActivity.this);
		
		String  sdpath = Environment.getExternalStorageDirectory().toString()
				+ File.separator+getPackageName()+File.separator
				+ "zip/" + getResources().getString(R.string.appsid)
				+ "/";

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
			
			File file = new File(sdpath + parameter.replace("\"", "").trim());
			boolean isexists=false;
			isexists=file.exists();
			return isexists;
		}

		@JavascriptInterface
		public boolean CreateDir(String parameter) {
			boolean iscreate = false;
			File file = new File(sdpath + parameter.replace("\"", "").trim());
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
			String Path = null, Default = null, Encoding = "utf-8";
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

				String crestr = sdpath + Path.replace("\"", "").trim();
				crestr.substring(0, crestr.lastIndexOf("/"));
				File file1 = new File(crestr.substring(0,
						crestr.lastIndexOf("/")));
				if (file1.exists()) {
				} else {
					file1.mkdirs();
				}

				File file = new File(sdpath + Path);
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
			File f = new File(sdpath + parameter.replace("\"", "").trim());
			return f.exists();
			
		}

		@JavascriptInterface
		public boolean DeleteDir(String parameter) {
			boolean isde = true;
			String delpath = sdpath + parameter.replace("\"", " ").trim();
			File delectdir = new File(delpath);
			isde = DeleteDirectory.deleteDir(delectdir);
			
			return isde;
		}

		@JavascriptInterface
		public boolean DeleteFile(String parameter) {

			boolean issu = true;
			String delpath = sdpath + parameter.replace("\"", " ").trim();
			issu = DeleteDirectory.doDeleteEmptyDir(delpath);

			return issu;
		}

		@JavascriptInterface
		public boolean CopyTo(String oldPath, String newPath) {

			boolean isok = true;
			String oldf = sdpath + oldPath.replace("\"", "").trim();
			String newf = sdpath + newPath.replace("\"", "").trim();
			isok = CopyFileOperate.copyFile(oldf, newf);
			return isok;
		}
		
		@JavascriptInterface
		public boolean MoveTo(String oldPath, String newPath){
			boolean ismov=false;
			String oldf = sdpath + oldPath.replace("\"", "").trim();
			String newf = sdpath + newPath.replace("\"", "").trim();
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
			String oldf = sdpath + oldPath.replace("\"", "").trim();
			String newf = sdpath + newPath.replace("\"", "").trim();
			isok = RenameFileOperate.renameDirectory(oldf, newf);
			return isok;
		}

		@JavascriptInterface
		public boolean RenameFile(String oldPath, String newPath) {

			boolean isok = true;
			String oldf = sdpath + oldPath.replace("\"", "").trim();
			String newf = sdpath + newPath.replace("\"", "").trim();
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
			String filepath = sdpath + Path.replace("\"", "").trim();
			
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
			String filestr = sdpath + FilePath.replace("\"", "").trim();
			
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
			String file_path = sdpath + FileHand.replace("\"", "").trim();
			flag=ReadFromFile.write(file_path, AppendText, Encoding);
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
			String dirPath = sdpath+DirName;
			
			File f=new File(dirPath);
			File[] fList = f.listFiles();
			
			ArrayList<String> arrChoose=new ArrayList<String>();
			if (arrFiles.length > 0) {
					for (int i = 0; i < arrFiles.length; i++) {
						arrChoose.add(dirPath + File.separator+ arrFiles[i].replace("\"", ""));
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

			String tarPath=sdpath+DirName+File.separator+TargetName;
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
			
			orderZip = sdpath +FileName.replace("\"", "").trim();
			String trgFile=sdpath+TrgDir.replace("\"", "").trim();
			trgFileabs=trgFile;
			
			File[] files=CompressUtil.unzip(orderZip, trgFile, PassWord);
			
		 return files.length>0;

		}
		
		String trgFileabs;
		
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
			
			String filestr=sdpath+FilePath.replace("\"", "").trim();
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
			      Intent in = new Intent("android.intent.action.VIEW", Uri.parse(url));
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
							+ "( '"+DeviceID+" ');";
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
	}

}
