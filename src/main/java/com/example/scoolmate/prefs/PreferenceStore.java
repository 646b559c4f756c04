package com.example.scoolmate.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences wrapper
 *
 */
public abstract class PreferenceStore {

	/**
	 * Cached after the first getPrefs() call and reused by later calls.
	 */
	private static SharedPreferences sharedPrefs;
	private  Context context;
	private String prefsName;
	private int mode;

	/**
	 * Create a new preferences store
	 *
	 * @param context
	 * @param prefsName
	 */
	public PreferenceStore(Context context, String prefsName) {
		this.context = context;
		this.prefsName = prefsName;
		// Always MODE_PRIVATE; the constructor offers no way to choose another mode.
		this.mode = Context.MODE_PRIVATE;
	}

	/**
	 * Opens the preferences file lazily on first use; later calls skip getSharedPreferences and
	 * return the cached instance.
	 */
	private SharedPreferences getPrefs() {
		if (sharedPrefs == null) {
			sharedPrefs = this.context.getSharedPreferences(prefsName, mode);
		}
		return sharedPrefs;
	}

	/**
	 * @return context
	 */
	protected Context getContext() {
		return this.context;
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected String getString(String key, String defaultValue) {
		// Returns defaultValue when the key is absent. A key stored under a different type throws
		// ClassCastException, and the same holds for every getter below.
		return getPrefs().getString(key, defaultValue);
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected int getInt(String key, int defaultValue) {
		return getPrefs().getInt(key, defaultValue);
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected long getLong(String key, long defaultValue) {
		return getPrefs().getLong(key, defaultValue);
	}


	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected boolean getBoolean(String key, boolean defaultValue) {
		return getPrefs().getBoolean(key, defaultValue);
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected float getFloat(String key, float defaultValue) {
		return getPrefs().getFloat(key, defaultValue);
	}

	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putString(String key, String value) {
		// commit() writes synchronously on the calling thread and returns false if the write
		// fails. Each put is its own commit, so several puts in a row mean several disk writes.
		return getPrefs().edit().putString(key, value).commit();
	}

	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putInt(String key, int value) {
		return getPrefs().edit().putInt(key, value).commit();
	}

	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putLong(String key, long value) {
		return getPrefs().edit().putLong(key, value).commit();
	}



	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putBoolean(String key, boolean value) {
		return getPrefs().edit().putBoolean(key, value).commit();
	}

	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putFloat(String key, float value) {
		return getPrefs().edit().putFloat(key, value).commit();
	}



	/**
	 * @return editor
	 */
	protected  SharedPreferences.Editor getEditor() {
		// Returns a new editor each call; nothing is saved until the caller commits or applies it.
		return getPrefs().edit();
	}

	/**
	 * @param key
	 * @return true if preference is set, false otherwise
	 */
	protected boolean contains(String key) {
		return getPrefs().contains(key);
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected String getStringByRes(int key, String defaultValue) {
		// The key is the string resource's text, not its id, so it matches a value written by
		// putString with the same text. An unknown id throws Resources.NotFoundException.
		return getString(getContext().getString(key), defaultValue);
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected int getIntByRes(int key, int defaultValue) {
		return getInt(getContext().getString(key), defaultValue);
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected float getFloatByRes(int key, float defaultValue) {
		return getFloat(getContext().getString(key), defaultValue);
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected boolean getBooleanByRes(int key, boolean defaultValue) {
		return getBoolean(getContext().getString(key), defaultValue);
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return value
	 */
	protected long getLongByRes(int key, long defaultValue) {
		return getLong(getContext().getString(key), defaultValue);
	}

	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putIntByRes(int key, int value) {
		return putInt(getContext().getString(key), value);
	}

	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putFloatByRes(int key, float value) {
		return putFloat(getContext().getString(key), value);
	}

	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putBooleanByRes(int key, boolean value) {
		return putBoolean(getContext().getString(key), value);
	}

	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putStringByRes(int key, String value) {
		return putString(getContext().getString(key), value);
	}

	/**
	 * @param key
	 * @param value
	 * @return true if successful, false otherwise
	 */
	protected boolean putLongByRes(int key, long value) {
		return putLong(getContext().getString(key), value);
	}

	/**
	 * @param key
	 * @return true if successful, false otherwise
	 */
	protected boolean remove(String key) {
		// Committed at once; removing an absent key still returns true if the write succeeds.
		return getEditor().remove(key).commit();
	}

}
