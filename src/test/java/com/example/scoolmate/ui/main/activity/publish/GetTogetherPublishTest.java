/*
 * Publishes a get-together through the chooser: picks and takes a picture, uses the place
 * suggestions and fills the advanced options, then finds the new entry after relaunching the app.
 * The second test walks the checks that refuse publishing, in order: area, phone, then a deadline
 * later than the start. It then expects a server failure and a null reply, with the screen staying
 * open each time. openGetTogether sets the start 3 days ahead and the end 4 days ahead. The phone
 * only comes from advancedOptions, so that must run before publishing can pass.
 */
package com.example.scoolmate.ui.main.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.example.scoolmate.R;
import com.example.scoolmate.net.HttpRequestUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class GetTogetherPublishTest extends PublishFlow {

	/**
	 * cell picks the chooser's cell; both 0 and 1 lead to GetToGetherPublishActivity.
	 */
	private static GetToGetherPublishActivity openGetTogether(int cell) {
		chooseCell(openChooser(launchAsNewMember()), cell);
		GetToGetherPublishActivity publish = next(GetToGetherPublishActivity.class);
		type(publish, R.id.publish_metting_theme, "周末烧烤");
		pickDate(publish, R.id.publish_metting_startTime, 3);
		pickDate(publish, R.id.publish_metting_endTime, 4);
		type(publish, R.id.publish_metting_detail, "带上食材");
		return publish;
	}

	/** 高级选项: a sign-up deadline days from now, free, a phone; 完成 hands them back. */
	private static void advancedOptions(GetToGetherPublishActivity publish, int deadline) {
		click(publish, R.id.publish_metting_other);
		PublishOtherActivity other = next(PublishOtherActivity.class);
		pickDate(other, R.id.publish_metting_endTime, deadline);
		click(other, R.id.publish_other_pay_spinner);
		clickInDialog(R.id.dialog_confirm_btn);
		type(other, R.id.publish_activity_phone, "13800001111");
		click(other, R.id.right_text);
		// The right title text closes the options screen, and returnResult delivers its values to
		// the publish screen.
		assertTrue(other.isFinishing());
		returnResult(other, publish);
	}

	@Test
	public void publishesAGetTogetherThatThenShowsInItsList() throws Exception {
		GetToGetherPublishActivity publish = openGetTogether(0);
		File mine = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "mine.jpg"));
		click(publish, R.id.publish_metting_pic);
		clickInDialog(R.id.register_image_alm);
		pickFromAlbum(publish, mine);
		click(publish, R.id.publish_metting_pic);
		clickInDialog(R.id.register_image_photo);
		assertNotEquals("the camera does not write over the picked picture", mine, takePhoto(publish));

		click(publish, R.id.publish_metting_place);
		clickInDialog(R.id.dialog_confirm_btn);
		type(publish, R.id.publish_metting_placeDetail, "体育馆");
		ArrayAdapter<?> places = (ArrayAdapter<?>) ((AutoCompleteTextView) publish.findViewById(R.id.publish_metting_placeDetail)).getAdapter();
		// Filtering with null on each poll refreshes the suggestions until they load; the first is
		// the selected city's name followed by the typed text.
		waitFor("the place suggestions", () -> {
			places.getFilter().filter(null);
			return places.getCount() > 0;
		});
		assertEquals(publish.selectedCity.getName() + "体育馆", places.getItem(0));
		type(publish, R.id.publish_metting_placeDetail, (String) places.getItem(0));
		advancedOptions(publish, 2);

		click(publish, R.id.right_text);
		waitFor("the publish reply", publish::isFinishing);
		assertEquals("发布成功", lastToast());
		// A fresh launch loads the lists again, where the new get-together must appear.
		Activity again = launchApp();
		waitFor("the new get-together in its list", () -> find(again.getWindow().getDecorView(), 0, "周末烧烤") != null);
	}

	@Test
	public void publishingNeedsAnAreaTheOptionsAnEarlierDeadlineAndTheServer() throws Exception {
		GetToGetherPublishActivity publish = openGetTogether(1);
		type(publish, R.id.publish_metting_placeDetail, "体育馆");
		click(publish, R.id.right_text);
		assertEquals("活动区域不能为空", lastToast());
		click(publish, R.id.publish_metting_place);
		clickInDialog(R.id.dialog_confirm_btn);
		click(publish, R.id.right_text);
		assertEquals("咨询电话不能为空", lastToast());
		// A deadline 5 days out is after the start 3 days out and is refused; 2 days out passes
		// this check.
		advancedOptions(publish, 5);
		click(publish, R.id.right_text);
		assertEquals("截止时间不能大于开始时间", lastToast());

		advancedOptions(publish, 2);
		// Port 1 makes the publish request fail with 服务器异常 while the form stays open.
		HttpRequestUtil.serverUrl = HttpRequestUtil.serverUrl.replaceFirst(":\\d+/", ":1/");
		click(publish, R.id.right_text);
		waitFor("the failed request", () -> "服务器异常".equals(lastToast()));
		assertFalse(publish.isFinishing());
		repliesNull();
		failsWith(1, () -> click(publish, R.id.right_text));
		assertFalse(publish.isFinishing());
	}
}
