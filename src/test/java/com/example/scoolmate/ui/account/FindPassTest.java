package com.example.scoolmate.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Forgot password: SMS code, verification, new password, then a login with it. */
public class FindPassTest extends AppTest {

	/** From the login screen to the new-password screen, with the checks on the way. */
	static FindPassNextActivity verifyByCode(String mobile) {
		LoginActivity login = openLogin();
		click(login, R.id.login_forget);
		assertEquals("手机号不能为空", lastToast());
		type(login, R.id.login_name, "23800000000");
		click(login, R.id.login_forget);
		assertEquals("手机号格式不正确", lastToast());
		type(login, R.id.login_name, mobile);
		click(login, R.id.login_forget);
		MessageFindPassActivity find = next(MessageFindPassActivity.class);
		assertEquals(mobile, text(find, R.id.pass_find_message_account));

		click(find, R.id.pass_find_message_get);
		assertFalse("the code button counts down", find.findViewById(R.id.pass_find_message_get).isEnabled());
		waitFor("the code", () -> ("短信易发送至" + mobile + ",请注意查收").equals(lastToast()));
		click(find, R.id.right_text);
		assertEquals("验证码不能为空", lastToast());
		type(find, R.id.modify_safe_messagecode, "12");
		click(find, R.id.right_text);
		assertEquals("验证码为4位", lastToast());
		String code = server.lastSmsCode(mobile);
		type(find, R.id.modify_safe_messagecode, code.equals("0000") ? "1111" : "0000");
		click(find, R.id.right_text);
		waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
		type(find, R.id.modify_safe_messagecode, code);
		click(find, R.id.right_text);
		return opened(FindPassNextActivity.class);
	}

	@Test
	public void newPasswordSetBySmsCodeLogsIn() {
		String mobile = newMobile();
		register(mobile, "李四");
		FindPassNextActivity set = verifyByCode(mobile);
		click(set, R.id.right_text);
		assertEquals("密码不能为空", lastToast());
		type(set, R.id.pass_find_next_newpass, "12345");
		click(set, R.id.right_text);
		assertEquals("密码不能少于6位", lastToast());
		type(set, R.id.pass_find_next_newpass, "abcdef");
		click(set, R.id.right_text);
		waitFor("the reset", set::isFinishing);
		assertEquals("重置密码成功", lastToast());

		LoginActivity login = next(LoginActivity.class);
		assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		type(login, R.id.login_name, mobile);
		type(login, R.id.login_pass, "abcdef");
		click(login, R.id.login);
		waitFor("the login", login::isFinishing);
		next(MainActivity.class);
	}

	@Test
	public void refusedResetIsShownAndStaysOnTheScreen() {
		String mobile = newMobile();
		register(mobile, "王五");
		FindPassNextActivity set = verifyByCode(mobile);
		// meanwhile the password is reset elsewhere, which uses up the verification
		call(SerCodeAndNo.ResetPwd.getNo(), HttpRequestUtil.getResetPassDataMasg(mobile, "zzzzzz", ""));
		type(set, R.id.pass_find_next_newpass, "abcdef");
		click(set, R.id.right_text);
		waitFor("the refusal", () -> "请先验证手机号".equals(lastToast()));
		assertFalse(set.isFinishing());
	}

	@Test
	public void nullRepliesToTheCodeAndItsCheckShowAServerError() throws Exception {
		LoginActivity login = openLogin();
		type(login, R.id.login_name, newMobile());
		click(login, R.id.login_forget);
		MessageFindPassActivity find = next(MessageFindPassActivity.class);
		repliesNull();
		failsWith(1, () -> click(find, R.id.pass_find_message_get));
		type(find, R.id.modify_safe_messagecode, "1234");
		failsWith(1, () -> click(find, R.id.right_text));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
