/*
 * Covers the profile gate a WeChat sign-in meets before publishing. 发布 on the vote screen opens a
 * first step that takes phone, password and SMS code (with the code row hidden for a country other
 * than China), then a second step that takes grade and avatar. Each test edits the shared WeChat
 * profile map for a fresh openid and a numeric sex. The map is copied when the test instance is
 * built and put back after each test. Once the profile is saved, the same vote screen runs its own
 * field checks and no longer opens the gate.
 */
package com.example.scoolmate.ui.main.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.example.scoolmate.R;
import com.example.scoolmate.ui.account.CountryChooseActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The chooser, and the profile a WeChat user completes before publishing. */
public class ProfileGateTest extends PublishFlow {
	/**
	 * Copy of the shared WeChat profile taken before any test edits it; restoreProfile writes
	 * these entries back.
	 */
	private final Map<String, Object> profile = new HashMap<String, Object>(UMSocialService.STAND_IN_PROFILE);
	/**
	 * Kept by openProfileGate so a test can press 发布 again on the same vote screen after the gate
	 * closes.
	 */
	private VotePublishActivity vote;

	@After
	public void restoreProfile() {
		UMSocialService.STAND_IN_PROFILE.putAll(profile);
	}

	/** A new WeChat user signs in, opens the chooser and its vote row, and presses 发布. */
	private PersonalMessageOneActivity openProfileGate() {
		// A fresh openid from newMobile makes each sign-in a new WeChat user.
		UMSocialService.STAND_IN_PROFILE.put("openid", "publish-" + newMobile());
		UMSocialService.STAND_IN_PROFILE.put("sex", 1);
		click(openLogin(), R.id.login_register_weixin);
		PublishActivity chooser = openChooser(opened());
		// Cell 3 of the chooser only toasts 敬请期待, so the vote screen is opened through its own
		// row.
		chooseCell(chooser, 3);
		assertEquals("敬请期待", lastToast());
		click(chooser, R.id.publish_activity_vote);
		vote = next(VotePublishActivity.class);
		click(vote, R.id.right_text);
		return next(PersonalMessageOneActivity.class);
	}

	@Test
	public void aWechatUserCompletesTheProfileAndThenPublishes() throws Exception {
		PersonalMessageOneActivity one = openProfileGate();
		String phone = newMobile();
		type(one, R.id.personal_message_phone, phone);
		type(one, R.id.personal_message_pass, "123456");
		click(one, R.id.personal_message_get);
		waitFor("the code", () -> ("短信已发送至" + phone + ",请注意查收").equals(lastToast()));
		// The code is read back from the test server's record of the SMS sent to this phone.
		type(one, R.id.personal_message_code, server.lastSmsCode(phone));
		click(one, R.id.right_text);

		PersonalMessageTwoActivity two = opened(PersonalMessageTwoActivity.class);
		assertEquals("微信用户", text(two, R.id.personal_message_name));
		assertEquals("a numeric WeChat sex 1 is 男", "男", text(two, R.id.personal_message_sex));
		type(two, R.id.personal_message_grade, "2012");
		click(two, R.id.person_message_image);
		clickInDialog(R.id.register_image_alm);
		pickFromAlbum(two, picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.jpg")));
		cropAvatar(two);
		assertNotNull("the clipped head image is sent", two.imagePath);
		assertTrue(((ImageView) two.findViewById(R.id.person_message_image)).getDrawable() instanceof BitmapDrawable);
		click(two, R.id.right_text);
		waitFor("the profile reply", two::isFinishing);
		assertEquals("资料完善成功", lastToast());
		// The second step's result is handed back to the first, which then finishes too, closing
		// the gate.
		returnResult(two, one);
		assertTrue(one.isFinishing());

		click(vote, R.id.right_text);
		assertEquals("no gate any more", "投票标题不能为空", lastToast());
	}

	@Test
	public void theStepsCheckThePhoneTheCodeTheCountryAndNullReplies() throws Exception {
		PersonalMessageOneActivity one = openProfileGate();
		click(one, R.id.personal_message_get);
		assertEquals("手机号不能为空", lastToast());
		assertTrue("no countdown without a phone", one.findViewById(R.id.personal_message_get).isEnabled());

		String phone = newMobile();
		type(one, R.id.personal_message_phone, phone);
		type(one, R.id.personal_message_pass, "123456");
		click(one, R.id.personal_message_get);
		waitFor("the code", () -> lastToast().startsWith("短信已发送至"));
		// Picks a code that cannot match the one sent: 1111 when the real one is 0000, otherwise
		// 0000.
		String wrong = server.lastSmsCode(phone).equals("0000") ? "1111" : "0000";
		type(one, R.id.personal_message_code, wrong);
		click(one, R.id.right_text);
		waitFor("the code check", () -> "验证码错误".equals(lastToast()));

		chooseCountry(one, "香港");
		// With 香港 the code row is hidden; choosing 中国 shows it again with +86.
		assertEquals(View.GONE, one.findViewById(R.id.personal_message_linear).getVisibility());
		chooseCountry(one, "中国");
		assertEquals("+86", text(one, R.id.personal_message_quhao));
		assertEquals(View.VISIBLE, one.findViewById(R.id.personal_message_linear).getVisibility());

		// From here on the server replies with no result. With 香港 chosen, the first step still
		// opens the second, but the second step's save leaves it open.
		repliesNull();
		failsWith(1, () -> click(one, R.id.personal_message_get));
		failsWith(1, () -> click(one, R.id.right_text));
		chooseCountry(one, "香港");
		click(one, R.id.right_text);
		PersonalMessageTwoActivity two = next(PersonalMessageTwoActivity.class);
		type(two, R.id.personal_message_grade, "2012");
		failsWith(1, () -> click(two, R.id.right_text));
		assertFalse(two.isFinishing());
	}

	/**
	 * Opens the country picker, filters it by the search text, taps the first match and returns
	 * the picker's result to the first step.
	 */
	private static void chooseCountry(PersonalMessageOneActivity one, String search) {
		click(one, R.id.personal_message_country);
		CountryChooseActivity chooser = next(CountryChooseActivity.class);
		type(chooser, R.id.country_search, search);
		tapRow(chooser.findViewById(R.id.list_view), 0);
		returnResult(chooser, one);
	}
}
