/*
 * Changes every field of a published activity through the modify screen and its advanced-options
 * screen. Those fields are the theme, the times, the place, the cover picture, the fee, the phone
 * and the sign-up deadline. It then checks that the open detail screen shows the new values. It
 * also checks that the cover was uploaded and that the place went out as codes.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.scoolmate.R;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;
import com.google.gson.JsonParser;

import org.junit.Test;

/** Modifying a published activity, with its pickers and advanced options. */
public class ModifyActivityTest extends ManageTestBase {

	@Test
	public void modifiedActivityShowsInTheDetail() throws Exception {
		Activity main = launchAsNewMember();
		String id = addActivity(null, "1", "周末聚餐", "-2", "1");
		MyFabuDetailActivity detail = PublishedDetailTest.openFirstPublished(main);
		assertEquals("免费", text(detail, R.id.my_fabu_title_money));
		click(detail, R.id.my_fabu_modify);
		ToGetherModifyActivity modify = next(ToGetherModifyActivity.class);
		assertEquals("周末聚餐", text(modify, R.id.publish_metting_theme));

		type(modify, R.id.publish_metting_theme, "周日聚餐");
		pickDate(modify, R.id.publish_metting_startTime, 2098, 5, 1, 9);
		pickDate(modify, R.id.publish_metting_endTime, 2098, 5, 1, 11);
		pickWheel(modify, R.id.publish_metting_place, 1, -1);
		String place = text(modify, R.id.publish_metting_place);
		// The album pick and the camera capture both need the media store set up first.
		installMediaStore();
		java.io.File mine = picture(new java.io.File(modify.getFilesDir(), "mine.jpg"));
		click(modify, R.id.publish_metting_pic);
		clickInDialog(R.id.register_image_alm);
		pickFromAlbum(modify, mine);
		click(modify, R.id.publish_metting_pic);
		clickInDialog(R.id.register_image_photo);
		// The camera writes its photo to a different file from the picture picked from the album.
		org.junit.Assert.assertNotEquals("the camera does not write over the picked picture", mine, takePhoto(modify));

		click(modify, R.id.publish_metting_other);
		ToGetherOtherModifyActivity other = next(ToGetherOtherModifyActivity.class);
		assertEquals("免费", text(other, R.id.publish_other_pay));
		// The deadline, 2098-04-30 10:00, comes before the new start of 2098-05-01 09:00, so the
		// modify check passes.
		pickDate(other, R.id.publish_metting_endTime, 2098, 4, 30, 10);
		pickWheel(other, R.id.publish_other_pay, 1, -1);
		type(other, R.id.publish_other_phone, "13800002222");
		click(other, R.id.right_text);
		assertTrue(other.isFinishing());
		returnResult(other, modify);

		click(modify, R.id.right_text);
		waitFor("modify reply", modify::isFinishing);
		assertEquals("修改成功", lastToast());
		// Runs the main looper's pending work so the detail screen shows the modified values
		// before its views are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("周日聚餐", text(detail, R.id.my_fabu_title));
		assertEquals("2098-05-01 09:00:00", text(detail, R.id.my_fabu_title_time));
		assertEquals("A-A", text(detail, R.id.my_fabu_title_money));
		assertEquals("13800002222", text(detail, R.id.my_fabu_title_phone));
		assertEquals("2098-04-30 10:00:00停止报名", text(detail, R.id.my_fabu_title_stoptime));
		assertTrue("the photo was sent as the cover", JsonParser.parseString(call(SerCodeAndNo.QueryActivityDetail.getNo(),
				HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(id, "1"))).getAsJsonObject().getAsJsonObject("result")
				.get("imagepath").getAsString().startsWith("http://"));
		// The address shown starts with digits before the place text, which shows the picked place
		// went out as its codes.
		assertTrue("the place's codes were sent: " + place, text(detail, R.id.my_fabu_title_address).matches("\\d+\\d+操场"));
	}
}
