package com.example.scoolmate.prefs;

import android.content.Context;

import com.example.scoolmate.base.ActivityApplication;

public class UserPrefs extends PreferenceStore {

	/**
	 * These strings are the names stored on disk; renaming one makes values saved under the old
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
	 * Synchronized so concurrent first callers get one instance. Throws IllegalStateException if
	 * called before the Application's onCreate has run.
	 */
	public static synchronized UserPrefs getPrefs() {
		if (instance == null) {
			instance = new UserPrefs(ActivityApplication.getInstance()
					.getApplicationContext(), "user");
		}
		return instance;
	}

	/**
	 * Every reset is a separate commit. The register message is reset to "0", not "", and the
	 * first-in flag is left untouched.
	 */
	public void clearAll() {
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
		putString2(Keys.userNameKey, userName);
		return this;
	};

	public UserPrefs setPassWord(final String passWord) {
		putString2(Keys.passWordKey, passWord);
		return this;
	};

	public UserPrefs setMemberToken(final String memberToken) {
		putString2(Keys.memberTokenKey, memberToken);
		return this;
	};

	public UserPrefs setWeixinLoginId(final String weixinLoginId) {
		putString2(Keys.weixinLoginIdKey, weixinLoginId);
		return this;
	};

	/**
	 * A null argument throws NullPointerException when unboxed to boolean.
	 */
	public UserPrefs setFirstIn(final Boolean v) {
		putBoolean2(Keys.firstInKey, v);
		return this;
	};

	public UserPrefs setPersonMessage(final String personMessage) {
		putString2(Keys.personMessageKey, personMessage);
		return this;
	};

	public UserPrefs setMessage(final String message) {
		putString2(Keys.messageKey, message);
		return this;
	};

	public UserPrefs setPersonLabel(final String personLabel) {
		putString2(Keys.personLabelKey, personLabel);
		return this;
	};

	public UserPrefs setRegisterMessage(final String registerMessage) {
		putString2(Keys.registerMessageKey, registerMessage);
		return this;
	};

	public UserPrefs setWeixinData(final String weixinData) {
		putString2(Keys.weixinDataKey, weixinData);
		return this;
	};

	public UserPrefs setWeixinIn(final Boolean v) {
		putBoolean2(Keys.weixinInKey, v);
		return this;
	};

	public String getUserName() {
		return getString2(Keys.userNameKey, "");
	};

	public String getPassWord() {
		return getString2(Keys.passWordKey, "");
	};
	public String getMemberToken() {
		return getString2(Keys.memberTokenKey, "");
	};
	public String getWeixinLoginId() {
		return getString2(Keys.weixinLoginIdKey, "");
	};
	public String getWeixinData() {
		return getString2(Keys.weixinDataKey, "");
	};
	public String getPersonMessage() {
		return getString2(Keys.personMessageKey, "");
	};
	public String getMessage() {
		return getString2(Keys.messageKey, "");
	};
	public String getPersonLabel() {
		return getString2(Keys.personLabelKey, "");
	};
	public String getRegisterMessage() {
		// Returns "" when nothing was ever stored, but "0" after clearAll().
		return getString2(Keys.registerMessageKey, "");
	};
	public Boolean getFirstIn() {
		// Defaults to true, so a fresh install reports a first launch until setFirstIn(false) is
		// written.
		return getBoolean2(Keys.firstInKey, true);
	};

	public Boolean getWeixinIn() {
		return getBoolean2(Keys.weixinInKey, false);
	};
}
