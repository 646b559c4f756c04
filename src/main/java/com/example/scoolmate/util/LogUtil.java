package com.example.scoolmate.util;

import android.util.Log;

public class LogUtil {

	public static class Logger {
		public static void log(String tag, String msg) {
			Log.d(tag, msg);
		}
	}
}
