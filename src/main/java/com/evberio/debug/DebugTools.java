/*
 * Keeps one shared instance, made on the first getDebug call, whose debug_v writes a verbose log
 * line only when BuildConfig.DEBUG is true, so release builds log nothing.
 */
package com.evberio.debug;

import android.util.Log;

import com.evberio.dream.adview.ui.BuildConfig;

/**
 * 调试日志
 */
public class DebugTools {
	private static DebugTools debug;

	private DebugTools() {
	}

	// 获取单例
	public static DebugTools getDebug() {
		if (debug == null) {
			debug = new DebugTools();
		}
		return debug;
	}

	/** 调试版本时输出一行日志 */
	public void debug_v(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.v(tag, msg);
		}
	}
}
