/*
 * Tests a vote's detail screen, opened from the vote list at pager position 2 of the main screen.
 * A single-choice vote keeps one tick and refuses a vote with none. After voting it reloads the
 * counts and disables the options. A multiple-choice vote refuses a single tick. Comments page ten
 * at a time, and posting one reloads them with the new comment first. With null replies a comment
 * post toasts its failure and rebuilding the detail fails once.
 */
package com.example.scoolmate.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.QueryVoteResult;
import com.example.scoolmate.net.SerCodeAndNo;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A vote's detail, opened from the vote list: voting, its rules, comments. */
public class VoteDetailTest extends TabTestBase {

	/** From the main screen's vote list, opens the vote with the name. */
	static ActivityVoteDetailActivity openVote(Activity main, String name) {
		// The vote tab is clicked so its page loads; the wait needs at least one row before
		// scanning.
		click(main, R.id.activity_vote);
		idleFor(500);
		VoteListFragment list = page(main, 2);
		waitFor("vote rows", () -> list.adapter.getCount() > 0);
		// Scans forward with no bound check, so the named vote must be among the loaded rows.
		int row = 0;
		while (!name.equals(((QueryVoteResult) list.adapter.getItem(row)).getName())) {
			row++;
		}
		tapRow(list.rootView.findViewById(R.id.activity_list), row);
		ActivityVoteDetailActivity vote = next(ActivityVoteDetailActivity.class);
		waitFor("vote detail", () -> vote.voteDetail != null);
		return vote;
	}

	/**
	 * Each child of vote_detail_result is one option row, indexed in the order the options were
	 * passed to addVote.
	 */
	static CheckBox box(Activity vote, int option) {
		return (CheckBox) ((LinearLayout) vote.findViewById(R.id.vote_detail_result)).getChildAt(option)
				.findViewById(R.id.vote_checkBox);
	}

	/**
	 * Reads the vote's code from the raw QueryVote reply under resultList.rows, matching by name;
	 * fails the test when no row has that name.
	 */
	static String voteCode(String name) {
		for (JsonElement row : JsonParser.parseString(call(SerCodeAndNo.QueryVote.getNo(), "{}")).getAsJsonObject()
				.getAsJsonObject("resultList").getAsJsonArray("rows")) {
			if (name.equals(row.getAsJsonObject().get("name").getAsString())) {
				return row.getAsJsonObject().get("code").getAsString();
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void singleChoiceVoteKeepsOneTickAndCountsTheVote() {
		addVote(otherMember(), "1", "午饭吃什么", "面", "饭", "粥");
		ActivityVoteDetailActivity vote = openVote(launchAsNewMember(), "午饭吃什么");
		assertEquals("投票详情", text(vote, R.id.title_text));
		assertEquals("单选", text(vote, R.id.my_vote_type));
		// Voting with no tick is refused with the single-choice toast.
		click(vote, R.id.activity_detail_vote);
		assertEquals("投票选项是单选", lastToast());

		box(vote, 0).performClick();
		// Ticking the second option clears the first.
		box(vote, 1).performClick();
		assertFalse(box(vote, 0).isChecked());
		assertTrue(box(vote, 1).isChecked());
		click(vote, R.id.activity_detail_vote);
		waitFor("voted", () -> "已投票".equals(text(vote, R.id.activity_detail_vote)));
		assertEquals("投票成功", lastToast());
		// Disabled boxes show that the counts were reloaded after the vote.
		waitFor("counts reloaded", () -> !box(vote, 0).isEnabled());
		LinearLayout chosen = (LinearLayout) ((LinearLayout) vote.findViewById(R.id.vote_detail_result)).getChildAt(1);
		assertEquals("1票", ((TextView) chosen.findViewById(R.id.vote_num)).getText().toString());
		// One vote out of one cast gives the chosen option 100 on its progress bar.
		assertEquals(100, ((ProgressBar) chosen.findViewById(R.id.vote_progress)).getProgress());
	}

	@Test
	public void multipleChoiceVoteNeedsTwoTicks() {
		addVote(otherMember(), "2", "周末活动", "爬山", "看电影", "打球");
		ActivityVoteDetailActivity vote = openVote(launchAsNewMember(), "周末活动");
		assertEquals("多选", text(vote, R.id.my_vote_type));
		box(vote, 0).performClick();
		// A single tick is refused on a multiple-choice vote; the second tick is added while the
		// first stays checked.
		click(vote, R.id.activity_detail_vote);
		assertEquals("投票选项是多选", lastToast());
		box(vote, 2).performClick();
		assertTrue(box(vote, 0).isChecked());
		click(vote, R.id.activity_detail_vote);
		waitFor("voted", () -> "投票成功".equals(lastToast()));
	}

	@Test
	public void commentsLoadMoreAndTakeANewComment() {
		String other = otherMember();
		addVote(other, "1", "班服颜色", "红", "蓝");
		String code = voteCode("班服颜色");
		// Twelve comments: the first load shows ten and a pull-up brings all twelve.
		for (int i = 1; i <= 12; i++) {
			commentOnVote(other, code, "意见" + i);
		}
		ActivityVoteDetailActivity vote = openVote(launchAsNewMember(), "班服颜色");
		waitFor("first comments", () -> vote.commentResult != null);
		assertEquals(10, vote.commentResult.getRows().size());
		pull(vote.refreshLayout, true);
		waitFor("all comments", () -> vote.commentResult.getRows().size() == 12);

		click(vote, R.id.activity_detail_pinglun);
		sendComment("");
		assertEquals("请输入评论内容", lastToast());
		sendComment("蓝色好");
		waitFor("comment posted", () -> "评论发表成功".equals(lastToast()));
		// 13 is the twelve seeded comments plus the new one, which then heads the list.
		waitFor("comments reloaded", () -> vote.commentResult.getTotal() == 13);
		assertEquals("蓝色好", vote.commentResult.getRows().get(0).getComment());
	}

	@Test
	public void nullRepliesToTheVoteAndItsCommentOnlyToast() throws Exception {
		addVote(otherMember(), "1", "春游去哪", "山", "水");
		ActivityVoteDetailActivity vote = openVote(launchAsNewMember(), "春游去哪");
		repliesNull();
		click(vote, R.id.activity_detail_pinglun);
		sendComment("去山里");
		waitFor("comment failed", () -> "评论发表失败".equals(lastToast()));
		// Building a second detail from the same intent repeats its load under null replies, which
		// must fail once.
		failsWith(1, () -> Robolectric.buildActivity(ActivityVoteDetailActivity.class, vote.getIntent()).setup());
	}
}
