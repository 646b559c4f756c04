/*
 * Publishes a vote from the chooser and checks its validation. The first test fills a title, two
 * fixed options and added options, deletes one added row, sets multiple choice and a deadline,
 * then relaunches the app to find the vote in the vote list. The second test walks the error
 * toasts in the order the screen checks its fields, and ends with a server reply that has no
 * result.
 */
package com.example.scoolmate.ui.main.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;

import org.junit.Test;

public class VotePublishTest extends PublishFlow {

	@Test
	public void publishesAMultipleChoiceVoteThatThenShowsInTheVoteList() {
		Activity main = launchAsNewMember();
		click(openChooser(main), R.id.publish_activity_vote);
		VotePublishActivity vote = next(VotePublishActivity.class);

		type(vote, R.id.publish_metting_theme, "春游去哪儿");
		type(vote, R.id.publish_vote_note1, "白云山");
		type(vote, R.id.publish_vote_note2, "长隆");
		for (String option : new String[] {"海心沙", "不去了"}) {
			type(vote, R.id.publish_vote_input, option);
			click(vote, R.id.publish_vote_addButton);
		}
		LinearLayout added = (LinearLayout) vote.findViewById(R.id.publish_vote_add);
		// Deleting the second added row leaves only 海心沙, so delete removes just its own row.
		added.getChildAt(1).findViewById(R.id.item_vote_delete).performClick();
		assertEquals(1, added.getChildCount());
		assertEquals("海心沙", ((TextView) added.getChildAt(0).findViewById(R.id.item_vote_name)).getText().toString());

		pickWheel(vote, R.id.publish_metting_vote_type, 1, -1);
		assertEquals("多选", text(vote, R.id.publish_metting_vote_type));
		pickDate(vote, R.id.publish_metting_time, 5);
		type(vote, R.id.publish_metting_detail, "周末出发");
		click(vote, R.id.right_text);
		waitFor("the vote reply", vote::isFinishing);
		assertEquals("发布成功", lastToast());

		// A fresh launch loads the vote list from the server, so finding the title there shows the
		// vote was stored.
		Activity again = launchApp();
		click(again, R.id.activity_vote);
		waitFor("the new vote in the vote list", () -> find(again.getWindow().getDecorView(), 0, "春游去哪儿") != null);
	}

	@Test
	public void aVoteNeedsItsFieldsAFutureDeadlineAndAReply() throws Exception {
		click(openChooser(launchAsNewMember()), R.id.publish_activity_vote);
		VotePublishActivity vote = next(VotePublishActivity.class);
		click(vote, R.id.publish_vote_addButton);
		assertEquals("请输入类容", lastToast());
		assertEquals(0, ((LinearLayout) vote.findViewById(R.id.publish_vote_add)).getChildCount());

		type(vote, R.id.publish_metting_theme, "春游去哪儿");
		type(vote, R.id.publish_vote_note1, "白云山");
		click(vote, R.id.right_text);
		assertEquals("投票选项2不能为空", lastToast());
		type(vote, R.id.publish_vote_note2, "长隆");
		type(vote, R.id.publish_metting_detail, "周末出发");
		click(vote, R.id.right_text);
		assertEquals("投票截止时间不能为空", lastToast());
		// A deadline of yesterday passes the empty check but fails the check against the current
		// time, so nothing is sent.
		pickDate(vote, R.id.publish_metting_time, -1);
		click(vote, R.id.right_text);
		assertEquals("投票截止时间不能小于当前时间", lastToast());
		assertFalse("nothing was sent", vote.isFinishing());
		pickDate(vote, R.id.publish_metting_time, 5);
		// With every field valid but a reply that has no result, the screen toasts 发布失败 and stays
		// open.
		repliesNull();
		click(vote, R.id.right_text);
		waitFor("the null reply", () -> "发布失败".equals(lastToast()));
		assertFalse(vote.isFinishing());
	}
}
