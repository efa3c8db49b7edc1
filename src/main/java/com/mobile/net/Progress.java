/*
 * Holds the current progress dialog in a static field so other code can update and close it; each
 * showDownPro call replaces it with a new, non-cancelable dialog that starts at 0%.
 */
package com.mobile.net;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度对话框，DownApkTask更新进度并在下载结束时关闭它
 */
public class Progress {
	public static ProgressDialog progressDialog;

	public static void showDownPro(Context context) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("下载更新");
		progressDialog.setMessage("下载进度为：0%");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
