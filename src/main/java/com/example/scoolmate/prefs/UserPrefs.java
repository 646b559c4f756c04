/*
 * Per-user settings kept in the SharedPreferences file named "user" and reached through one lazily
 * created instance built on the application context. Each setter writes one key synchronously with
 * commit and returns this, so calls can be chained. Each getter supplies its own default when the
 * key is absent. clearAll overwrites the login-related values instead of removing them, and
 * ActivityApplication must already exist before getPrefs is first called.
 */
package com.example.scoolmate.prefs;

import android.content.Context;

import com.example.scoolmate.base.ActivityApplication;

public class UserPrefs extends PreferenceStore {

	/**
	 * These strings are the keys stored on disk, so renaming one leaves values saved under the old
	 * name unreachable.
	 */
	public interface Keys {
		String userNameKey = "user_name";
		String memberTokenKey = "member_token";
		String passWordKey = "pass_word";
		String firstInKey = "is_first_in";
		String weixinInKey = "is_weixin_in";
		String weixinLoginIdKey = "wein_xin_loginid";
		String weixinDataKey = "wein_xin_data";
		String personMessageKey = "person_message";
		String personLabelKey = "person_label";
		String messageKey = "message";
		String registerMessageKey = "register_message";
	}

	private static UserPrefs instance;

	private UserPrefs(Context context, String prefsName) {
		super(context, prefsName);
	}

	/**
	 * synchronized so two threads calling it first cannot create two instances; the application
	 * context is used so the instance holds no activity.
	 */
	public static synchronized UserPrefs getPrefs() {
		if (instance == null) {
			instance = new UserPrefs(ActivityApplication.getInstance()
					.getApplicationContext(), "user");
		}
		return instance;
	}

	public void clearAll() {
		// Values are overwritten, not removed: afterwards the string getters return "" except
		// getRegisterMessage, which returns "0". firstIn is left untouched, so the first-launch
		// flag survives.
		setPassWord("");
		setMemberToken("");
		setUserName("");
		setWeixinLoginId("");
		setPersonMessage("");
		setPersonLabel("");
		setWeixinData("");
		setMessage("");
		setRegisterMessage("0");
		setWeixinIn(false);
	}

	public UserPrefs setUserName(final String userName) {
		putString(Keys.userNameKey, userName);
		return this;
	};

	public UserPrefs setPassWord(final String passWord) {
		putString(Keys.passWordKey, passWord);
		return this;
	};

	public UserPrefs setMemberToken(final String memberToken) {
		putString(Keys.memberTokenKey, memberToken);
		return this;
	};

	public UserPrefs setWeixinLoginId(final String weixinLoginId) {
		putString(Keys.weixinLoginIdKey, weixinLoginId);
		return this;
	};

	/**
	 * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
	 */
	public UserPrefs setFirstIn(final Boolean v) {
		putBoolean(Keys.firstInKey, v);
		return this;
	};

	public UserPrefs setPersonMessage(final String personMessage) {
		putString(Keys.personMessageKey, personMessage);
		return this;
	};

	public UserPrefs setMessage(final String message) {
		putString(Keys.messageKey, message);
		return this;
	};

	public UserPrefs setPersonLabel(final String personLabel) {
		putString(Keys.personLabelKey, personLabel);
		return this;
	};

	public UserPrefs setRegisterMessage(final String registerMessage) {
		putString(Keys.registerMessageKey, registerMessage);
		return this;
	};

	public UserPrefs setWeixinData(final String weixinData) {
		putString(Keys.weixinDataKey, weixinData);
		return this;
	};

	public UserPrefs setWeixinIn(final Boolean v) {
		putBoolean(Keys.weixinInKey, v);
		return this;
	};

	public String getUserName() {
		return getString(Keys.userNameKey, "");
	};

	public String getPassWord() {
		return getString(Keys.passWordKey, "");
	};
	public String getMemberToken() {
		return getString(Keys.memberTokenKey, "");
	};
	public String getWeixinLoginId() {
		return getString(Keys.weixinLoginIdKey, "");
	};
	public String getWeixinData() {
		return getString(Keys.weixinDataKey, "");
	};
	public String getPersonMessage() {
		return getString(Keys.personMessageKey, "");
	};
	public String getMessage() {
		return getString(Keys.messageKey, "");
	};
	public String getPersonLabel() {
		return getString(Keys.personLabelKey, "");
	};
	public String getRegisterMessage() {
		// Returns "" only when the key was never written; after clearAll it returns "0".
		return getString(Keys.registerMessageKey, "");
	};
	public Boolean getFirstIn() {
		// Defaults to true, so a fresh install reports first use until setFirstIn(false) is
		// stored.
		return getBoolean(Keys.firstInKey, true);
	};

	public Boolean getWeixinIn() {
		return getBoolean(Keys.weixinInKey, false);
	};
}
