package com.example.scoolmate.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.bean.Country;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;

/** Registration: number and country, SMS code and passwords, profile with a cropped avatar. */
public class RegisterTest extends AppTest {

	static RegisterOneActivity openRegisterOne() {
		installMediaStore();
		UserPrefs.getPrefs().setFirstIn(false);
		click(launchApp(), R.id.loading_register);
		return next(RegisterOneActivity.class);
	}

	/** Crops the picture the profile screen sent to the crop screen; the round avatar is shown. */
	static void crop(RegisterThreeActivity three) {
		assertTrue(cropAvatar(three).isFinishing());
		assertEquals(three.headImagePath, three.croppedPath);
		assertTrue(new File(three.croppedPath).length() > 0);
	}

	static void fillProfileAndSubmit(RegisterThreeActivity three, String name) {
		type(three, R.id.register_name, name);
		type(three, R.id.register_schoole, "2008");
		click(three, R.id.register_next);
		waitFor("the registration", three::isFinishing);
		assertEquals("注册成功", lastToast());
	}

	@Test
	public void foreignNumberFromTheCountryListSkipsTheCodeAndRegistersWithCameraAvatar() throws Exception {
		RegisterOneActivity one = openRegisterOne();
		click(one, R.id.register_country);
		CountryChooseActivity countries = next(CountryChooseActivity.class);
		ListView list = (ListView) countries.findViewById(R.id.list_view);
		assertTrue(list.getCount() > 200);
		View letters = countries.findViewById(R.id.MyLetterListView01);
		float rowOfR = (19 + 0.5f) / 28 * letters.getHeight();
		letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, rowOfR, 0));
		idleFor(10);
		assertTrue(((Country) list.getItemAtPosition(list.getFirstVisiblePosition())).getPingyin().startsWith("R"));
		type(countries, R.id.country_search, "日本");
		assertEquals(1, list.getCount());
		tapRow(list, 0);
		assertTrue(countries.isFinishing());
		returnResult(countries, one);
		ShadowWindowManagerImpl windows = Shadow.extract(countries.getSystemService(WindowManager.class));
		assertTrue(windows.getViews().stream().anyMatch(v -> v instanceof TextView));
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(countries);
		assertFalse("the letter overlay left with the screen", windows.getViews().stream().anyMatch(v -> v instanceof TextView));
		assertEquals("+81", text(one, R.id.register_quhao));
		assertEquals("日本", text(one, R.id.register_country));

		type(one, R.id.register_pass2, "90123");
		click(one, R.id.register_confirm);
		assertEquals("手机号码长度不够", lastToast());
		String mobile = "9" + newMobile().substring(1);
		type(one, R.id.register_pass2, mobile);
		click(one, R.id.register_confirm);
		RegisterTwoActivity two = next(RegisterTwoActivity.class);
		assertEquals("no SMS code abroad", View.GONE, two.findViewById(R.id.register_linear).getVisibility());
		type(two, R.id.register_pass, "secret1");
		type(two, R.id.register_pass2, "secret1");
		click(two, R.id.register_confirm);
		RegisterThreeActivity three = next(RegisterThreeActivity.class);
		assertEquals("+81", three.registerInfo.getCountryCode());

		click(three, R.id.register_image);
		clickInDialog(R.id.register_image_photo);
		Intent capture = shadowOf(three).peekNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertTrue("the avatar folder is there for the camera", photo.getParentFile().isDirectory());
		takePhoto(three);
		crop(three);
		fillProfileAndSubmit(three, "田中");

		LoginActivity login = next(LoginActivity.class);
		assertEquals(mobile, text(login, R.id.login_name));
		UserPrefs.getPrefs().setMemberToken(login(mobile, "secret1"));
		String me = call(SerCodeAndNo.QueryUserInfo.getNo(), null);
		assertTrue(me, me.matches("(?s).*\"imagepath\":\"http[^\"]+\\.jpg\".*"));
		assertTrue(me, me.contains("田中"));
	}

	@Test
	public void chinaNumberNeedsTheSmsCodeAndRegistersWithAlbumAvatar() throws Exception {
		RegisterOneActivity one = openRegisterOne();
		click(one, R.id.register_confirm);
		assertEquals("手机号不能为空", lastToast());
		type(one, R.id.register_pass2, "1380000");
		click(one, R.id.register_confirm);
		assertEquals("手机号格式不正确", lastToast());
		String mobile = newMobile();
		type(one, R.id.register_pass2, mobile);
		click(one, R.id.register_confirm);

		RegisterTwoActivity two = next(RegisterTwoActivity.class);
		click(two, R.id.register_get);
		assertFalse("the code button counts down", two.findViewById(R.id.register_get).isEnabled());
		waitFor("the code", () -> ("短信已发送至" + mobile + ",请注意查收").equals(lastToast()));
		click(two, R.id.register_confirm);
		assertEquals("验证码不能为空", lastToast());
		type(two, R.id.register_message, "12");
		click(two, R.id.register_confirm);
		assertEquals("密码不能为空", lastToast());
		type(two, R.id.register_pass, "secret1");
		click(two, R.id.register_confirm);
		assertEquals("确认密码不能为空", lastToast());
		type(two, R.id.register_pass2, "secret2");
		click(two, R.id.register_confirm);
		assertEquals("2次输入的密码不一致", lastToast());
		type(two, R.id.register_pass, "short");
		type(two, R.id.register_pass2, "short");
		click(two, R.id.register_confirm);
		assertEquals("密码长度不能少于6", lastToast());
		type(two, R.id.register_pass, "secret1");
		type(two, R.id.register_pass2, "secret1");
		click(two, R.id.register_confirm);
		waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
		type(two, R.id.register_message, server.lastSmsCode(mobile));
		click(two, R.id.register_confirm);

		RegisterThreeActivity three = opened(RegisterThreeActivity.class);
		View submit = three.findViewById(R.id.register_next);
		click(three, R.id.register_next);
		assertEquals("姓名不能为空", lastToast());
		type(three, R.id.register_name, "小明");
		assertFalse("a profile needs name and class", submit.isEnabled());
		type(three, R.id.register_schoole, "2010");
		assertTrue(submit.isEnabled());
		type(three, R.id.register_name, " ");
		assertFalse(submit.isEnabled());
		click(three, R.id.register_famale);
		assertTrue(three.findViewById(R.id.register_famale).isSelected());
		assertFalse(three.findViewById(R.id.register_man).isSelected());

		File picture = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/a.png"));
		click(three, R.id.register_image);
		clickInDialog(R.id.register_image_alm);
		assertEquals(Intent.ACTION_PICK, shadowOf(three).peekNextStartedActivityForResult().intent.getAction());
		pickFromAlbum(three, picture);
		crop(three);
		fillProfileAndSubmit(three, "小明");

		LoginActivity login = next(LoginActivity.class);
		type(login, R.id.login_pass, "secret1");
		click(login, R.id.login);
		waitFor("the login", login::isFinishing);
		next(MainActivity.class);
		assertTrue(call(SerCodeAndNo.QueryUserInfo.getNo(), null).contains("\"sex\":\"0\""));
	}

	@Test
	public void circlesAndAlbumPickerRunFromTheirManifestEntries() throws Exception {
		RegisterFourActivity four = Robolectric.buildActivity(RegisterFourActivity.class).setup().get();
		GridView circles = (GridView) four.findViewById(R.id.register_three_list);
		assertTrue(circles.getCount() > 1);
		boolean followed = four.gridAdapter.getFollowed()[1];
		tapRow(circles, 1);
		assertEquals(!followed, four.gridAdapter.getFollowed()[1]);

		File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Pictures");
		picture(new File(folder, "b.png"));
		picture(new File(folder, "c.jpg"));
		installMediaStore();
		MediaStoreProvider.pictures.add(new File(folder, "b.png").getPath());
		ImageChooseActivity first = Robolectric.buildActivity(ImageChooseActivity.class).setup().get();
		assertEquals("暂无外部存储", lastToast());
		click(first, R.id.id_bottom_ly);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ImageChooseActivity album = Robolectric.buildActivity(ImageChooseActivity.class).setup().get();
		waitFor("the picture scan", () -> album.popupWindow != null);
		assertEquals("2张", text(album, R.id.id_total_count));
		assertEquals(2, ((GridView) album.findViewById(R.id.id_gridView)).getCount());
		click(album, R.id.id_bottom_ly);
		assertTrue(album.popupWindow.isShowing());
		tapRow(album.popupWindow.getContentView().findViewById(R.id.id_list_dir), 0);
		assertFalse(album.popupWindow.isShowing());
		assertEquals("Pictures", text(album, R.id.id_choose_dir));
	}

	@Test
	public void nullRepliesToCodeCheckAndRegistrationShowAServerError() throws Exception {
		RegisterOneActivity one = openRegisterOne();
		String mobile = newMobile();
		type(one, R.id.register_pass2, mobile);
		click(one, R.id.register_confirm);
		RegisterTwoActivity two = next(RegisterTwoActivity.class);
		type(two, R.id.register_message, "1234");
		type(two, R.id.register_pass, "secret1");
		type(two, R.id.register_pass2, "secret1");
		repliesNull();
		failsWith(1, () -> click(two, R.id.register_get));
		failsWith(1, () -> click(two, R.id.register_confirm));

		repliesAgain();
		click(two, R.id.register_get);
		waitFor("the code", () -> server.lastSmsCode(mobile) != null);
		type(two, R.id.register_message, server.lastSmsCode(mobile));
		click(two, R.id.register_confirm);
		RegisterThreeActivity three = opened(RegisterThreeActivity.class);
		type(three, R.id.register_name, "小明");
		type(three, R.id.register_schoole, "2010");
		repliesNull();
		failsWith(1, () -> click(three, R.id.register_next));
		assertFalse(three.isFinishing());
	}
}
