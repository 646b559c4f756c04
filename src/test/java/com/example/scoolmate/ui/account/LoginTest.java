package com.example.scoolmate.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.MainActivity;
import com.example.scoolmate.util.ImageLoader;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Phone login with its checks, and WeChat login through the sign-in stand-in. */
public class LoginTest extends AppTest {

	@Test
	public void phoneLoginChecksInputShowsServerRefusalAndStoresTheLogin() {
		String mobile = newMobile();
		register(mobile, "张三");
		LoginActivity login = openLogin();
		click(login, R.id.login);
		assertEquals("手机号不能为空", lastToast());
		type(login, R.id.login_name, mobile);
		click(login, R.id.login);
		assertEquals("密码不能为空", lastToast());
		type(login, R.id.login_pass, "12345");
		click(login, R.id.login);
		assertEquals("密码不能少于6位", lastToast());

		type(login, R.id.login_pass, "654321");
		click(login, R.id.login);
		waitFor("the refusal", () -> "密码错误".equals(lastToast()));
		assertFalse(login.isFinishing());
		assertEquals("", UserPrefs.getPrefs().getMemberToken());

		type(login, R.id.login_pass, "123456");
		click(login, R.id.login);
		waitFor("the login", login::isFinishing);
		assertEquals("登录成功", lastToast());
		assertFalse(UserPrefs.getPrefs().getMemberToken().isEmpty());
		assertEquals(mobile, UserPrefs.getPrefs().getUserName());
		assertEquals("123456", UserPrefs.getPrefs().getPassWord());
		assertFalse(UserPrefs.getPrefs().getWeixinIn());
		next(MainActivity.class);
	}

	@Test
	public void weixinLoginFetchesProfileAndAvatarAndLogsInOnTheServer() {
		UMSocialService.STAND_IN_PROFILE.put("headimgurl", "http://127.0.0.1:" + server.getPort() + "/images/avatar.png");
		try {
			LoginActivity login = openLogin();
			click(login, R.id.login_register_weixin);
			waitFor("the WeChat login", () -> !UserPrefs.getPrefs().getMemberToken().isEmpty());
			assertEquals("登录成功", lastToast());
			assertTrue(UserPrefs.getPrefs().getWeixinIn());
			assertTrue(UserPrefs.getPrefs().getWeixinData().contains("standin-openid-0001"));
			assertEquals("a new WeChat member has no profile yet", "0", UserPrefs.getPrefs().getRegisterMessage());
			assertTrue(new File(ImageLoader.imageDir, "standin-openid-0001/headimg.jpg").length() > 0);
			next(MainActivity.class);
		} finally {
			UMSocialService.STAND_IN_PROFILE.put("headimgurl", "");
		}
	}

	@Test
	public void weixinLoginGoesOnWithoutAnAvatarThatCannotBeDownloaded() {
		UMSocialService.STAND_IN_PROFILE.put("headimgurl", "http://127.0.0.1:" + server.getPort() + "/images/gone.png");
		try {
			click(openLogin(), R.id.login_register_weixin);
			waitFor("the WeChat login", () -> !UserPrefs.getPrefs().getMemberToken().isEmpty());
			assertEquals("登录成功", lastToast());
		} finally {
			UMSocialService.STAND_IN_PROFILE.put("headimgurl", "");
		}
	}

	@Test
	public void failedPlatformDataAndNullLoginRepliesShowAnErrorAndStay() throws Exception {
		LoginActivity login = openLogin();
		login.showLoading();
		new WeixinUserDataListener(new WeixinAuthListener(new LoginWeixinListener(login))).onComplete(500, null);
		assertFalse("the loading is hidden", ShadowDialog.getLatestDialog().isShowing());
		assertEquals("获取平台数据失败", lastToast());

		repliesNull();
		type(login, R.id.login_name, newMobile());
		type(login, R.id.login_pass, "123456");
		failsWith(1, () -> click(login, R.id.login));
		failsWith(1, () -> click(login, R.id.login_register_weixin));
		assertFalse(login.isFinishing());
	}
}
