/*
 * Static helpers for the external-storage file work of the download: locating the storage root,
 * and creating, deleting, renaming, reading and writing files. isSDExist fills the shared
 * sdCardPath, which combines with apkPathString and apkName to form the download path, so it must
 * run before those are concatenated. Most helpers report failure by returning false or null
 * instead of throwing.
 */
package com.mobile.net;

import android.content.Context;
import android.os.Environment;

import com.evberio.debug.DebugTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTools {

	private static final String TAG="FileTools";
	/**
	 * Null until isSDExist finds mounted storage; after that it always ends in "/", so appending
	 * apkPathString yields a path like root/apks/.
	 */
	public static String sdCardPath;
	public static String apkPathString="apks/";
	public static String apkName="周公解梦";
	
	private Context context;
	public FileTools(Context con) {
		this.context=con;

	}
	
	/**
	 * 创建文件/文件夹
	 * @param filePath：文件路径
	 * @param fileName：文件名字
	 * @return true 创建成功  false 创建失败
	 */
	public static boolean createFile(String filePath,String fileName){
		// When fileName is null this returns the directory-creation result; otherwise it returns
		// the result of createNewFile, which is false when the file already exists. For example,
		// ("/x/apks/", "a.tmp") makes /x/apks if missing, then creates an empty a.tmp.
		boolean isOK=false;
		File file;
		file=new File(filePath);
		if(!file.exists()){
			if(file.mkdirs()){
				isOK=true;
			}else{
				isOK=false;
			}
		}
		DebugTools.getDebug().debug_v(TAG, "createPath isOK="+isOK);
		if(null!=fileName){
			file=new File(filePath, fileName);
			DebugTools.getDebug().debug_v(TAG, "创建文件"+file.getAbsolutePath()+file.isDirectory()+" "+file.exists());
			if(!file.isDirectory()){
				try {
					isOK=file.createNewFile();
				} catch (IOException e) {
					isOK=false;
					DebugTools.getDebug().debug_v(TAG, "创建文件异常");
					e.printStackTrace();
				}
			}
		}
		DebugTools.getDebug().debug_v(TAG, "createFile isOK="+isOK);
		return isOK;
	}
	
	/**
	 * 写入文件
	 * @param fileURL ：文件路径
	 * @param temp ：写入的内容
	 */
	public static void writeFile(String fileURL,byte[] temp){
		File file=new File(fileURL);
		// Writes only into an existing, empty regular file, so a file that already has content is
		// never overwritten.
		if(file.exists()&&!file.isDirectory()&&file.length()==0){
			try {
				FileOutputStream fileOutputStream=new FileOutputStream(file);
				fileOutputStream.write(temp);
				fileOutputStream.flush();
				fileOutputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 读取文件
	 */
	public static byte[] readFile(String fileURL){
		byte[] temp=null;
		File file=new File(fileURL);
		if(file.exists()&&!file.isDirectory()){
			FileInputStream fileInputStream=null;
			try {
				fileInputStream=new FileInputStream(file);
				// The result array is sized from available() before reading, and chunks of up to
				// 128 bytes are copied in at the running offset i.
				temp=new byte[fileInputStream.available()];
				int i = 0;
				int len=0;
				byte[] b=new byte[128];
				while ((len=fileInputStream.read(b))!=-1) {
					for(int j=0;j<len;j++){
						temp[i+j]=b[j];
					}
					i+=len;
				}
			} catch (Exception e) {
				e.printStackTrace();
				
			}finally{
				if(null!=fileInputStream){
					try {
						fileInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Null when the path is missing or is a directory.
		return temp;
	}
	
	/**
	 * 判断文件是否存在 
	 * @param fileURL：文件路径
	 * @return true 存在  false 不存在
	 */
	public static boolean isExists(String fileURL){
		return new File(fileURL).exists();
	}
	
	/**
	 * 判断sd卡是否存在，以及sd卡路径
	 * @return true 存在
	 */
	public static boolean isSDExist(){
		
		boolean result=false;
		String sdStatus = Environment.getExternalStorageState();  
        if(sdStatus.equals(Environment.MEDIA_MOUNTED)) {  
            result=true; 
            sdCardPath=Environment.getExternalStorageDirectory().getAbsolutePath();
            if(!sdCardPath.endsWith("/")){
            	sdCardPath+="/";
            }
            DebugTools.getDebug().debug_v(TAG, "SD卡路径："+sdCardPath);
        } else {
        	DebugTools.getDebug().debug_v(TAG, "没有SD卡");
        }
		return result;
	}
	
	public static boolean changeFileName(String fileURL){
		File file=new File(fileURL);
		boolean isOK=false;
		if(file.exists()){
			if(file.isFile()){
				// replace changes every ".tmp" in the path, so "/x/apks/a.tmp" becomes
				// "/x/apks/a.apk"; the method returns false if the path is missing, is a
				// directory, or the rename fails.
				isOK=file.renameTo(new File(fileURL.replace(".tmp", ".apk")));
			}
		}
		return isOK;
	}
	
	public static boolean delectFile(String fileURL){
		File file=new File(fileURL);
		boolean isOK=false;
		if(file.exists()){
			// Directories are never deleted, and a missing path returns false.
			if(file.isFile()){
				isOK=file.delete();
			}
		}
		return isOK;
	}
}
