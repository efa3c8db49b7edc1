/*
 * Loads the app's encrypted dream text from the assets, decrypts it and splits it into categories,
 * dream entries and titles held in MyData. It also holds small Android helpers for screen
 * switching, window setup and exit, help and download dialogs, version checks, self-update and ad
 * banners. The update flow goes from update to a background fetch of the version XML, then to
 * showAlertInfo, whose cancel listener starts the APK download. Interstitial ads need
 * addInterstitialAD to run first, since showInterstitialAD returns at once while mInterstitialAd
 * is still null. Callers reach every method through the single instance from getTools.
 */
package com.evberio.util;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobInterstitialAd;
import cn.domob.android.ads.DomobInterstitialAdListener;

import com.kyview.AdViewLayout;
import com.mobile.net.DownApkTask;
import com.mobile.net.FileTools;
import com.mobile.net.HttpNet;
import com.mobile.net.NetConstants;
import com.mobile.xml.PullXml;
import com.mobile.xml.VersionData;
import com.evberio.data.MyData;
import com.evberio.debug.DebugTools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Tools{

	public static final String PUBLISHER_ID = "";
	
	public static final String InterstitialPPID = "";
	public static final String TAG = "Tools";

	/**
	 * Single instance built lazily by getTools; the constructor is private, so this is the only
	 * way to get one.
	 */
	public static Tools tools = null;

	private Tools(){}

	public static Tools getTools(){
		if(tools == null)
			tools = new Tools();
		
		return tools;
	}
	/**
	 * Reads and decrypts two assets, storing the about text in MyData.about and the parsed dream
	 * data in MyData.meng_leis, meng_leisCotent, allDreams and allDreamTitles. Being synchronized,
	 * two loads on this instance cannot interleave their clearing and filling of the shared lists.
	 */
	public synchronized void getDreamContent(Context context){
		InputStream is_content = null;
		InputStream is_about = null;
		try {
			// Each load replaces the dreams of an earlier one.
			MyData.allDreams.clear();
			MyData.allDreamTitles.clear();
			is_content = context.getAssets().open("content.dat");
			is_about = context.getAssets().open("about.dat");
			// The target array is sized from available() before reading, and each 512-byte chunk
			// is copied in at the running offset until read returns no more bytes.
			byte[] aboutCotent = new byte[is_about.available()];
			byte[] aboutData = new byte[512];
			int about_len = 0;
			int about_index = 0;
			while((about_len=is_about.read(aboutData))>0){
				System.arraycopy(aboutData, 0, aboutCotent, about_index, about_len);
				about_index += about_len;
			}
			
			// Both assets are decrypted with the same DES key through the inner StringUtils
			// helper.
			byte[] decrypt_byte_about = new StringUtils().decrypt(
					aboutCotent, StringUtils.PASSWORD_CRYPT_KEY.getBytes());
			
			MyData.about = new String(decrypt_byte_about,"UTF-8");
			// Windows line endings become plain newlines, so the text shows without stray carriage
			// returns.
			MyData.about = MyData.about.replace("\r\n", "\n");
			byte[] contentBytes = new byte[is_content.available()];
			byte[] buffer = new byte[1024];
			int len = 0;
			int index = 0;
			while((len=is_content.read(buffer))>0){
				System.arraycopy(buffer, 0, contentBytes, index, len);
				index = index + len;
			}
			byte[] decrypt_byte = new StringUtils().decrypt(
					contentBytes, StringUtils.PASSWORD_CRYPT_KEY.getBytes());
			String allContent = new String(decrypt_byte,"UTF-8");
			allContent = allContent.replace("\r\n", "\n");
			// The text is a list of categories separated by "#", each as "category：entries", with
			// entries separated by "&" and each entry shaped as "title：text". For
			// "A：x：1&y：2#B：z：3", this gives categories A and B, entries "x：1", "y：2" and "z：3",
			// and titles x, y and z.
			MyData.meng_leisCotent = allContent.split("#");
			MyData.meng_leis = new String[MyData.meng_leisCotent.length];
			for(int i=0;i<MyData.meng_leisCotent.length;i++){
				String temp = MyData.meng_leisCotent[i].trim();
				// Everything after the first full-width colon is the category's entry list;
				// trimming first keeps the leading newline of each category out of the result.
				String[] temps = temp.substring(temp.indexOf("：")+1).trim().split("&");
				for(int j=0;j<temps.length;j++){
					MyData.allDreams.add(temps[j]);
				}
				// If a category has no full-width colon, indexOf returns -1 and substring throws
				// here. The catch below then ends parsing, leaving the lists only partly filled.
				MyData.meng_leis[i] = temp.substring(0, temp.indexOf("："));
			}
			// Titles are built in a second pass, so allDreamTitles lines up index by index with
			// allDreams.
			for(int i=0;i<MyData.allDreams.size();i++){
				String temp = MyData.allDreams.get(i).trim();
				MyData.allDreamTitles.add(temp.substring(0, temp.indexOf("：")));
			}
		} catch (Exception e) {
			// Any failure is only printed, so callers get no signal and MyData keeps whatever was
			// filled before the error.
			e.printStackTrace();
		}finally{
			// Both asset streams are closed here whether parsing succeeded or not.
			try {
				is_content.close();
				if(null != is_about){
					is_about.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Inner helper that decrypts the asset bytes with DES using the key bytes it is given.
	 */
	class StringUtils{
		private static final String DES = "DES";
		public static final String PASSWORD_CRYPT_KEY = "evbDream";  
		
		/**
		 * Builds a DES key from the first eight bytes of key, then decrypts src in one doFinal
		 * call.
		 */
		public byte[] decrypt(byte[] src, byte[] key) {       
		     
		        // DES算法要求有一个可信任的随机数源         
		        SecureRandom sr = new SecureRandom();        
		        
		        byte[] decryptedData = null;       
		        
		        try {       
		            // 从原始密匙数据创建DESKeySpec对象       
		            DESKeySpec dks = new DESKeySpec(key);      
		            // 创建一个密匙工厂然后用它把DESKeySpec转换成一个SecretKey对象       
		            SecretKeyFactory keyFactory = SecretKeyFactory           
		                    .getInstance(DES);          
		            SecretKey securekey = keyFactory.generateSecret(dks);       
		            // With only the algorithm name, the provider's default DES mode and padding
		            // are used, so the assets must have been encrypted with the same settings.
		            Cipher cipher = Cipher.getInstance(DES);      
		            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);      
		            // 正式执行解密操作      
		            decryptedData = cipher.doFinal(src);      
		        } catch (Exception e) { 
		        	e.getMessage();
		        } 
		        
		        // This is null whenever key creation or decryption throws, because the exception
		        // is swallowed above.
		        return decryptedData;      
		}
	}
	
	/**Activity间转化*/
	public void goToUI(Context context,Class<?> clazz,Bundle bundle){
		// The bundle is optional; when it is null, the target activity starts with no extras.
		Intent intent = new Intent(context, clazz);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}
	
	/**设置全屏*/
	public void setFullScreen(Activity activity){
		// requestWindowFeature only takes effect before the activity sets its content view, so
		// this must be called early in onCreate.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**设置无标题*/
	public void setNoTitleScreen(Activity activity){
		// The same ordering rule applies: call this before setContentView.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**退出程序*/
	public void exitApp(final Activity activity){
		Builder builder = new Builder(activity);
		builder.setTitle("");
		builder.setMessage("你确定要退出程序吗？");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Confirming passes the exit on to ActivityTools.clear(); cancelling only closes
				// the dialog.
				ActivityTools.getActivityTools().clear();
			}
		});
		builder.show();
	}
	
	/**帮助信息*/
	public void help(final Activity activity){
		Builder builder = new Builder(activity);
		builder.setTitle("");
		builder.setMessage("梦到底是什么？梦告诉了我们什么？在人类的一切奥秘中，恐怕再也没有比那些来自人的内心的奥秘更让人神往的了。梦是人类精神生活的一种很特殊的现象。人对梦的思考，属于人对自身的一种审视，因而也是一种自我认识。人类梦的探索，反映了人类对真理孜不倦的追求。幸福从懂梦开始，希望本软件能为你探索梦的秘密带来帮助。");
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.show();
	}
	
	/**获取程序版本号*/
	public int getVersion(Context context){
		int version = 0;
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(
					context.getPackageName(), Context.MODE_PRIVATE);
			// On NameNotFoundException the version stays 0.
			version = info.versionCode;
			DebugTools.getDebug().debug_v(TAG, "soft version=" + version);
		} catch (PackageManager.NameNotFoundException e) {
			DebugTools.getDebug().debug_v(TAG, "getVersionCode 获取版本信息异常");
		}
		
		return version;
	}
	
	/**当前网络是否为Wifi*/
	public boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// With no active network, getActiveNetworkInfo returns null, so the result is false.
		NetworkInfo networkINfo = cm.getActiveNetworkInfo();
		if(networkINfo!=null&&networkINfo.getType() == ConnectivityManager.TYPE_WIFI){
			return true;
		}else
			return false;
	}
	
	/**提示是否下载文件*/
	public void showAlertInfo(final Context context,String title,String message,final VersionData result){
		try {
			Builder builder = new Builder(context);
			// Because the dialog is cancelable, the back key also cancels it and so starts the
			// download, just as the button does.
			builder.setCancelable(true);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setNegativeButton("下载", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The download is not started here; cancel() fires the OnCancelListener set
					// below, which does the work.
					dialog.cancel();//cancel会触发OnCancelListener中的下载
					dialog.dismiss();
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					
					// onPreExecute runs on the UI thread and shows the progress dialog before the
					// background step starts.
					new AsyncTask<Void, Integer, Void>(){
						@Override
						protected void onPreExecute() {
							com.mobile.net.Progress.showDownPro(context);
						}
						@Override
						protected Void doInBackground(Void... params) {
							// Any earlier cached APK is deleted first; the new file downloads to a
							// .tmp path under the same directory and name.
							FileTools.delectFile(FileTools.sdCardPath+FileTools.apkPathString+FileTools.apkName+".apk");
							new DownApkTask(context,result.getUrl(),FileTools.sdCardPath + FileTools.apkPathString +FileTools.apkName+".tmp",com.mobile.net.Progress.progressDialog).execute(null,null,null);
							return null;
						}}.execute(null,null,null);
				}
			});
			builder.show();
		} catch (Exception e) {
			// Errors while building or showing the dialog are swallowed, so no prompt appears.
			e.getMessage();
		}
	}
	
	/**获取指定路径中的APK的版本信息*/
	public int getApkVersionInfo(Context context,String path){
		int version = 0;
		PackageManager pm = context.getPackageManager();
		try {
			// getPackageArchiveInfo returns null for a missing or unreadable file; reading
			// versionCode then throws, and the catch leaves the version at 0.
			PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
			version = info.versionCode;
			DebugTools.getDebug().debug_v(TAG, "getApkVersionInfo soft version=" + version);
		} catch (Exception e) {
			DebugTools.getDebug().debug_v(TAG, "getApkVersionInfo 获取版本信息异常");
		}
		return version;
	}
	
	/**自动更新*/
	public void update(final Context context){
		/**SD卡路径未知时先检测SD卡*/
		if(FileTools.sdCardPath==null)
			FileTools.isSDExist();
		/**看有否已经下载并缓存了较新的apk版本，有的话则安装*/
		String path = FileTools.sdCardPath +FileTools.apkPathString +FileTools.apkName+".apk";
		// A cached APK is installed only if it is newer than the running app. An unreadable file
		// reports 0, which never passes this test.
		if(FileTools.isExists(path)&&getApkVersionInfo(context, path)>getVersion(context)){
			Intent intent = new Intent(Intent.ACTION_VIEW);   
	        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");   
	        context.startActivity(intent);
		}else{
			// The version XML is fetched and parsed off the UI thread; onPostExecute then runs on
			// the UI thread, where the dialog may be shown.
			new AsyncTask<Void, Integer, VersionData>(){

				@Override
				protected VersionData doInBackground(Void... params) {
					PullXml.getPullXml().parseXml_VersionData(
							HttpNet.getHttpNet(context).getNetContent(NetConstants.versionURL,"GET"));
					return PullXml.getPullXml().mVersionData;
				}
				
				@Override
				protected void onPostExecute(VersionData result) {
					// A null result means no version data was parsed, and nothing happens.
					if(result!=null){
						DebugTools.getDebug().debug_v("@@@@@@@@@@@@@@@@@", result.getVersion()+" "+result.getUrl());
						
						/**无wifi网络不下载更新,无SD卡不下载更新*/
						if(Tools.getTools().isWifi(context)&&FileTools.isSDExist()){
							/**有新版本时,提示是否下载更新*/
							if(Integer.parseInt(result.getVersion())>Tools.getTools().getVersion(context)){
								// The prompt appears only when the server's version, parsed as an
								// int, is above the installed versionCode. For example, server
								// "12" against installed 11 shows it, while "11" does not.
								showAlertInfo(context,"","发现新版本，新版本只会在网络为Wifi的时候下载更新，不会浪费您手机的流浪，可以放心下载更新。",result);
							}
						}
					}
				}
			}.execute(null,null,null);
		}
	}
	
	/**广告*/
	public void addAd(Activity activity,int id){
        LinearLayout adLayout = activity.findViewById(id); 
		// The banner view is added into the LinearLayout with the given id, which the activity's
		// layout must contain.
		AdViewLayout adViewLayout = new AdViewLayout(activity,PUBLISHER_ID);  
        adLayout.addView(adViewLayout);  
        adLayout.invalidate();
	}
	/**
	 * Held so the listener and showInterstitialAD can reach the same ad object; it stays null
	 * until addInterstitialAD runs.
	 */
	public DomobInterstitialAd mInterstitialAd;  
	public void addInterstitialAD(Activity activity, int id){
		mInterstitialAd = new DomobInterstitialAd(activity, "", PUBLISHER_ID, "");
		mInterstitialAd.setInterstitialAdListener(new DomobInterstitialAdListener() {  
            //provide ready for interstitial ad  
            @Override                                                             
            public void onInterstitialAdReady() {                                 
                Log.i("DomobSDKDemo", "");  
            }                                                                     
  
             //provide landing page open to remind application to stop something heavy  
             //better to stop video and audio playing here  
            @Override                                                             
            public void onLandingPageOpen() {                                     
                Log.i("DomobSDKDemo", "onLandingPageOpen");  
            }                                                                     
    
             //provide landing page close to remind application to continue something  
            @Override                                                             
            public void onLandingPageClose() {                                    
                Log.i("DomobSDKDemo", "onLandingPageClose");  
            }                                                                     
    
            //provide interstitial ad view display success
            @Override                                                             
            public void onInterstitialAdPresent() {                               
                Log.i("DomobSDKDemo", "onInterstitialAdPresent");                 
            }                                                                     
    
            //provide interstitial ad can be dismissed, you can load new ad     
            //here  
            @Override                                                             
            public void onInterstitialAdDismiss() {                               
            	// Loading again after each dismissal means the next showInterstitialAD call can
            	// find an ad ready.
            	mInterstitialAd.loadInterstitialAd(); 
                Log.i("DomobSDKDemo", "onInterstitialAdDismiss");                 
            }                                                                     
    
            //provide interstitial ad view display error  
            @Override                                                             
            public void onInterstitialAdFailed(DomobAdManager.ErrorCode arg0) {                  
                Log.i("DomobSDKDemo", "onInterstitialAdFailed");                  
            }                                                                     
    
            //provide leave application
            @Override                                                             
            public void onInterstitialAdLeaveApplication() {                      
                Log.i("DomobSDKDemo", "onInterstitialAdLeaveApplication");        
            }                                                                     
    
            @Override                                                             
            public void onInterstitialAdClicked(DomobInterstitialAd arg0) {       
                Log.i("DomobSDKDemo", "onInterstitialAdClicked");  
            }  
        });
		// The first load starts here; readiness is reported later through onInterstitialAdReady.
		mInterstitialAd.loadInterstitialAd();
	}
    public void showInterstitialAD(Activity activity){
    	// Returns without doing anything if addInterstitialAD has not been called yet.
    	if(mInterstitialAd==null)return;
        if (mInterstitialAd.isInterstitialAdReady()) {  
            mInterstitialAd.showInterstitialAd(activity);
        } else {  
            Log.i("DomobSDKDemo", "Interstitial Ad is not ready");  
            // When the ad is not ready, a new load is started so that a later call may succeed.
            mInterstitialAd.loadInterstitialAd();  
        }
    }
}
