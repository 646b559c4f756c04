/*
 * Exercises the meeting publish screen and its options page, plus the success page's 活动详情 title;
 * all three are started by manifest entry, since the chooser's meeting cell only toasts 敬请期待. The
 * meeting screen's date and place pickers fill their fields. The options page starts blank and
 * refuses to finish until the end time, a phone of at least six digits and a fee are all set.
 */
package com.example.scoolmate.ui.main.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.example.scoolmate.R;

import org.junit.Test;

/** The meeting screen and the success page: nothing in the app opens them (cell 2 says 敬请期待). */
public class MeetingPublishTest extends PublishFlow {

	@Test
	public void theMeetingScreenFillsItsFieldsAndItsOptionsPageStartsEmpty() {
		chooseCell(openChooser(launchAsNewMember()), 2);
		assertEquals("敬请期待", lastToast());
		assertEquals("活动详情", text(openByManifest(PublishSuccessActivity.class), R.id.title_text));

		MettingPublishActivity meeting = openByManifest(MettingPublishActivity.class);
		pickDate(meeting, R.id.publish_metting_startTime, 3);
		// pickDate sets 10:00 three days ahead, and the minutes are matched with \d{2}, so only
		// the date format and the hour are fixed here.
		assertTrue(text(meeting, R.id.publish_metting_startTime).matches("\\d{4}-\\d{2}-\\d{2} 10:\\d{2}"));
		click(meeting, R.id.publish_metting_place);
		clickInDialog(R.id.dialog_confirm_btn);
		assertEquals("广东广州市", text(meeting, R.id.publish_metting_place));

		click(meeting, R.id.publish_metting_other);
		PublishOtherActivity other = next(PublishOtherActivity.class);
		assertEquals("", text(other, R.id.publish_activity_phone));
		assertFalse(((CheckBox) other.findViewById(R.id.publish_activity_identiName)).isChecked());
		click(other, R.id.right_text);
		// Each press of right_text stops at the first missing or bad field, so the toasts follow
		// the order end time, phone length, fee.
		assertEquals("截止时间不能为空", lastToast());
		pickDate(other, R.id.publish_metting_endTime, 2);
		type(other, R.id.publish_activity_phone, "12345");
		click(other, R.id.right_text);
		assertEquals("联系电话长度不能小于6", lastToast());
		type(other, R.id.publish_activity_phone, "13800001111");
		click(other, R.id.right_text);
		assertEquals("活动费用不能为空", lastToast());
		click(other, R.id.publish_other_pay_spinner);
		clickInDialog(R.id.dialog_confirm_btn);
		click(other, R.id.right_text);
		assertTrue(other.isFinishing());
	}
}
