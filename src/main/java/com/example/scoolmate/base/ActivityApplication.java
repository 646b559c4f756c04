/*
 * Application subclass that holds the running instance, one shared HTTP client and a process-wide
 * key/value table. All three are set in onCreate, so the static accessors and getXUtils work only
 * after the application has been created.
 */
package com.example.scoolmate.base;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.HttpUtils;

import java.util.Hashtable;

public class ActivityApplication extends Application {

	private static ActivityApplication instance;
	/**
	 * Hashtable is synchronized, so putValue and getValue can be called from any thread. It
	 * rejects a null key or a null value with NullPointerException.
	 */
	private static Hashtable<String, Object> values;
	private HttpUtils xUtils;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		values = new Hashtable<String, Object>();
		xUtils = new HttpUtils();
		SDKInitializer.initialize(getInstance());
	}

	public static ActivityApplication getInstance() {
		if (instance == null) {
			throw new IllegalStateException("Application is not created.");
		}
		return instance;
	}

	public HttpUtils getXUtils() {
		return xUtils;
	}

	public static void putValue(String key, Object object) {
		values.put(key, object);
	}

	public static Object getValue(String key) {
		return values.get(key);
	}

	public static boolean hasValue(String key) {
		return values.containsKey(key);
	}

	/**
	 * 登出：清掉保存的所有值
	 */
	public static void logout() {
		values.clear();
	}
}
