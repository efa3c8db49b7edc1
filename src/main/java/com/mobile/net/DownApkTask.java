/*
 * Downloads a file over HTTP into a local path on a background thread and shows percentage
 * progress in a supplied dialog. After a complete read it renames the .tmp file to .apk and opens
 * it with the package installer. The constructor recreates the local file and opens it for
 * writing, doInBackground streams the response into it, and onPostExecute acts on the returned
 * code. The static ISSTOP flag is shared across instances and threads: other code can set it to
 * end the read loop, and every exit path of doInBackground sets it too.
 */
package com.mobile.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evberio.debug.DebugTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class DownApkTask extends AsyncTask<Void, Integer, Integer> {
	private static final String TAG="DownApkTask";
	/**
	 * DOWNOVER and NETERROR are the result codes returned by doInBackground and switched on in
	 * onPostExecute; 0 means the loop ended without reaching end of stream.
	 */
	private final int DOWNOVER=275;
	private final int NETERROR=276;

	/**
	 * Reset to false by each constructor and checked after every chunk write, so setting it from
	 * another thread stops the download within one 128-byte read.
	 */
	public static boolean ISSTOP=false;
	
	public long downLength;
	public long fileLength;
	private RandomAccessFile randomAccessFile;
	private String net_URL;
	private String local_URL;

	private ProgressDialog mProgressDialog;
	private Context context;
	public DownApkTask(Context context,String url,String sdcard_url,ProgressDialog progressDialog) {
		this.context=context;
		net_URL=url;
		this.local_URL=sdcard_url;
		this.mProgressDialog=progressDialog;
		////删除之前的文件
		FileTools.delectFile(local_URL);
		///创建文件
		FileTools.createFile(local_URL.substring(0, local_URL.lastIndexOf("/")+1), local_URL.substring(local_URL.lastIndexOf("/")+1));
		try {
			// If opening fails, randomAccessFile stays null and doInBackground returns NETERROR
			// before reading anything.
			randomAccessFile=new RandomAccessFile(local_URL, "rw");
			// The file was just deleted and recreated empty, so this length is normally 0 and the
			// seek leaves the write position at the start; the Range header later requests from
			// this offset.
			downLength=randomAccessFile.length();
			randomAccessFile.seek(downLength);
		} catch (FileNotFoundException e) {
			DebugTools.getDebug().debug_v(TAG, " DownApk FileNotFoundException");
			e.printStackTrace();
		} catch (IOException e) {
			DebugTools.getDebug().debug_v(TAG, "DownApk IOException");
			e.printStackTrace();
		}
		ISSTOP=false;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		mProgressDialog.setMessage("下载进度为："+progress[0]+"%");
	}
	
	@Override
	protected Integer doInBackground(Void... arg0) {
		InputStream inputStream=null;
		// stays 0 unless the whole stream was read
		int state=0;
		try {
			DebugTools.getDebug().debug_v(TAG,"net_URL="+net_URL);
			URL url=new URL(net_URL);
			HttpURLConnection connection=(HttpURLConnection)url.openConnection();
			connection.setConnectTimeout(600000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setRequestProperty("Connection", "Keep-Alive");
			// Because the Range header asks for bytes from downLength onward, fileLength below
			// adds the bytes already held to the reported content length.
			connection.setRequestProperty("range", "bytes="+downLength+"-");
			connection.connect();
			DebugTools.getDebug().debug_v(TAG,"000000000000  "+connection.getResponseCode());
			if(connection.getResponseCode()<400&&null!=randomAccessFile){
				// For example, downLength 0 with a Content-Length of 1024000 gives fileLength
				// 1024000.
				fileLength=downLength+connection.getContentLength();
				inputStream=connection.getInputStream();
			}else{
				ISSTOP=true;
				return NETERROR;
			}
			try {
				if(null!=inputStream){
					byte[] b = new byte[128];
					int len=0;
					int jindu=0;
					while(true){
						len=inputStream.read(b);
						if(len<0){
							ISSTOP=true;
							state=DOWNOVER;
							DebugTools.getDebug().debug_v(TAG, "over= "+downLength +" "+fileLength);
							break;
						}else if((++jindu)>=100){
							jindu=0;
							publishProgress((int)(downLength*100/fileLength));
							DebugTools.getDebug().debug_v(TAG, "jindu= "+downLength +" "+fileLength);
						}
						randomAccessFile.write(b,0,len);
						// downLength follows the file length after each write, and that value
						// drives the percentage.
						downLength=randomAccessFile.length();
						if(ISSTOP)
						{
							break;
						}
					}
				}else{
					ISSTOP=true;
				}
			} catch (IOException e) {
				e.printStackTrace();
				ISSTOP=true;
			}
			// This is also reached after an IOException while reading, which returns the unchanged
			// 0, so onPostExecute neither renames nor installs.
			return state;
		}catch (MalformedURLException e) {
			e.printStackTrace();
			ISSTOP=true;
			return NETERROR;
		} catch (IOException e) {
			e.printStackTrace();
			ISSTOP=true;
			return NETERROR;
		}finally{
			if(null!=inputStream){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(null!=randomAccessFile){
				try {
					randomAccessFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	protected void onPostExecute(Integer result) {
		mProgressDialog.cancel();
		mProgressDialog.dismiss();
		switch (result) {
		case DOWNOVER:
			Toast.makeText(context, "下载完成", Toast.LENGTH_LONG).show();
			// The rename path is built from FileTools static fields, not from local_URL, and needs
			// FileTools.sdCardPath to have been set by isSDExist beforehand.
			FileTools.changeFileName(FileTools.sdCardPath+FileTools.apkPathString+FileTools.apkName+".tmp");
			TimerTask timerTask=new TimerTask() {	
				@Override
				public void run() {
					String strPath= FileTools.sdCardPath+FileTools.apkPathString+FileTools.apkName+".apk";
					Intent intent = new Intent(Intent.ACTION_VIEW);  
					intent.setDataAndType(Uri.fromFile(new File(strPath)),
							"application/vnd.android.package-archive");
					context.startActivity(intent);
				}
			};
			Timer timer=new Timer();
			// The installer view is started 2000 ms later on the Timer's own thread, using the
			// .apk path the rename produced.
			timer.schedule(timerTask, 2000);
			break;
		case NETERROR:
			DebugTools.getDebug().debug_v(TAG, "网络异常");
			break;
		default:
			break;
		}
	}
}
