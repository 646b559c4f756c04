/*
 * Drives the settings screen reached from the 我的 tab through its rows, each row index mapped to
 * one setting: 0 clears the cache, 1 is about us, 2 is feedback, 5 changes the password and 7 logs
 * out. The tests share the settings() entry path and assert what the screens report back, mostly
 * through the last toast. The password test leaves the account on its new password and logs in
 * with it. The logout test then checks that logging back in leaves exactly one main screen.
 */
package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.account.LoginActivity;
import com.example.scoolmate.ui.main.MainActivity;
import com.example.scoolmate.ui.main.mine.setting.AboutUsActivity;
import com.example.scoolmate.ui.main.mine.setting.ModifyPassActivity;
import com.example.scoolmate.ui.main.mine.setting.MySettingActivity;
import com.example.scoolmate.ui.main.mine.setting.SuggestionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Settings: clear cache, about us, feedback, change password, log out. */
public class SettingsTest extends MineTestBase {

	/**
	 * Reaches the settings screen the way a user does: launch as member 0, open the 我的 tab and tap
	 * row 7 of its menu list.
	 */
	static MySettingActivity settings() {
		return tapRow(mineTab(launchMember(0)), R.id.mine_list, 7, MySettingActivity.class);
	}

	@Test
	public void clearCacheAboutUsAndFeedback() {
		MySettingActivity settings = settings();
		// Row 0 asks for confirmation in a dialog, so the confirm button must be clicked before
		// the success toast appears.
		tapRow(settings.findViewById(R.id.mine_list), 0);
		clickInDialog(R.id.dialog_confirm_btn);
		assertEquals("清除成功", lastToast());

		AboutUsActivity about = tapRow(settings, R.id.mine_list, 1, AboutUsActivity.class);
		waitFor("the update check", () -> text(about, R.id.publish_metting_show).equals("已是最新版本"));
		assertEquals("无更新", lastToast());

		SuggestionActivity feedback = tapRow(settings, R.id.mine_list, 2, SuggestionActivity.class);
		// Builds a string of 501 identical characters, one over the 500-character limit, so the
		// hint reads "exceeded by 1" (501 − 500 = 1) in red.
		type(feedback, R.id.suggestion, new String(new char[501]).replace('\0', '好'));
		assertEquals("超出了1个字", text(feedback, R.id.suggestion_hint));
		assertEquals(Color.RED, ((TextView) feedback.findViewById(R.id.suggestion_hint)).getCurrentTextColor());
		click(feedback, R.id.right_text);
		assertEquals("字数超出了500字", lastToast());
		click(feedback, R.id.suggestion_hint_delete);
		assertEquals("还能输入500个字", text(feedback, R.id.suggestion_hint));
		type(feedback, R.id.suggestion, "很好用");
		click(feedback, R.id.right_text);
		waitFor("the feedback reply", () -> "反馈成功".equals(lastToast()));
		assertEquals("", text(feedback, R.id.suggestion));
	}

	@Test
	public void passwordIsCheckedThenChangedOnTheServer() {
		ModifyPassActivity pass = tapRow(settings(), R.id.mine_list, 5, ModifyPassActivity.class);
		// Each row holds the old password, the new one, its confirmation and the toast expected on
		// submit. The checks run in order, so each row fails at a different one. A single space
		// counts as an empty confirmation, and "6543" is 4 characters, under the minimum of 6.
		String[][] cases = {{"", "", "", "旧密码不能为空"}, {"123456", "", "", "新密码不能为空"},
				{"123456", "654321", " ", "新密码确认不能为空"}, {"123456", "654321", "654322", "2次输入的密码不一致"},
				{"123456", "6543", "6543", "新密码长度不能少于6"}};
		for (String[] c : cases) {
			type(pass, R.id.modify_pass_old, c[0]);
			type(pass, R.id.modify_pass_new, c[1]);
			type(pass, R.id.modify_pass_newConfirm, c[2]);
			click(pass, R.id.right_text);
			assertEquals(c[3], lastToast());
		}
		// These pass every local check, so the refusal for the wrong old password has to come from
		// the server.
		type(pass, R.id.modify_pass_old, "111111");
		type(pass, R.id.modify_pass_new, "654321");
		type(pass, R.id.modify_pass_newConfirm, "654321");
		click(pass, R.id.right_text);
		waitFor("the server's refusal", () -> "旧密码错误".equals(lastToast()));
		// Only the old password is retyped; the new password and its confirmation keep the values
		// typed above.
		type(pass, R.id.modify_pass_old, "123456");
		click(pass, R.id.right_text);
		waitFor("the change", pass::isFinishing);
		assertEquals("修改成功", lastToast());
		// Logging in with the new password shows the change reached the server.
		login(mobile, "654321");
	}

	@Test
	public void logoutClearsTheAccountAndLoginOpensOneMainScreen() {
		MySettingActivity settings = settings();
		LoginActivity login = tapRow(settings, R.id.mine_list, 7, LoginActivity.class);
		// Both flags must be set for the login screen to start a fresh task in place of every open
		// screen.
		int flags = login.getIntent().getFlags();
		assertTrue("login replaces every open screen", (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
				&& (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("", UserPrefs.getPrefs().getMemberToken());
		type(login, R.id.login_name, mobile);
		type(login, R.id.login_pass, "123456");
		click(login, R.id.login);
		waitFor("the login", login::isFinishing);
		next(MainActivity.class);
		// After the login finishes, the main screen is the only activity started; a second started
		// activity would mean a duplicate main screen.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
