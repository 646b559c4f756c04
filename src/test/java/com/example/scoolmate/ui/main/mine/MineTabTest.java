/*
 * Launches a member with two server labels and checks the mine tab's header name, its two labels
 * with the third hidden, and that menu rows 1, 2, 4, 5 and 7 open the card, labels, activity
 * management, notices and settings screens.
 */
package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.example.scoolmate.R;
import com.example.scoolmate.ui.main.mine.activitymanage.MyActivityMenageActivity;
import com.example.scoolmate.ui.main.mine.setting.MySettingActivity;

import org.junit.Test;

/** The mine tab: header from the server, the menu, the unread badge. */
public class MineTabTest extends MineTestBase {

	@Test
	public void mineTabShowsProfileAndLabelsAndItsMenuOpensEachScreen() {
		Activity main = mineTab(launchMember(0, "篮球", "摄影"));
		// The default name is 校友 followed by the mobile from index 7, which is the last four
		// digits of an 11-digit number.
		assertEquals("校友" + mobile.substring(7), text(main, R.id.mine_info_name));
		waitFor("labels", () -> main.findViewById(R.id.mine_info_head_label1).getVisibility() == View.VISIBLE);
		assertEquals("篮球", text(main, R.id.mine_info_head_label1));
		assertEquals("摄影", text(main, R.id.mine_info_head_label2));
		assertEquals(View.GONE, main.findViewById(R.id.mine_info_head_label3).getVisibility());

		MyMessageActivity card = tapRow(main, R.id.mine_list, 1, MyMessageActivity.class);
		assertEquals("校友" + mobile.substring(7), text(card, R.id.mine_message_name));
		tapRow(main, R.id.mine_list, 2, MyLabelActivity.class);
		tapRow(main, R.id.mine_list, 4, MyActivityMenageActivity.class);
		tapRow(main, R.id.mine_list, 5, MyNoticeActivity.class);
		tapRow(main, R.id.mine_list, 7, MySettingActivity.class);
	}
}
