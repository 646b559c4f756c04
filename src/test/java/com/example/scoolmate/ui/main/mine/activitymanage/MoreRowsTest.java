/*
 * Covers the two "more" controls of the management screens. Twelve other members browse an
 * activity and twelve comments are left on a vote. The oldest entry of each is missing from the
 * first load and appears only after tapping "more".
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.example.scoolmate.R;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;

import org.junit.Test;

/** The "more" rows of the management screens: more browsers, more vote comments. */
public class MoreRowsTest extends ManageTestBase {

	@Test
	public void moreUnderTheBrowsersLoadsTheNextPage() {
		Activity main = launchAsNewMember();
		String id = addActivity(null, "1", "读书会", "-2", "1");
		String firstBrowser = null;
		for (int i = 0; i < 12; i++) {
			callAs(otherMember(), SerCodeAndNo.BrowseActivity.getNo(), HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(id, "1"));
			// The first browse made is the oldest, so it falls past the first page of browsers.
			if (firstBrowser == null) firstBrowser = lastMember;
		}
		MyFabuDetailActivity detail = PublishedDetailTest.openFirstPublished(main);
		View grid = detail.findViewById(R.id.my_fabu_detail_hodong_list);
		// The oldest browser is not yet in the grid before "more" is tapped.
		assertFalse(rowsHave(grid, firstBrowser));
		click(detail, R.id.my_fabu_detail_hodong_more);
		String oldest = firstBrowser;
		waitFor("page 2 of the browsers", () -> rowsHave(grid, oldest));
	}

	@Test
	public void moreCommentsFooterLoadsTheRest() {
		String other = otherMember();
		Activity main = launchAsNewMember();
		addVote(null, "1", "午饭吃什么", "面", "饭");
		String code = VoteDetailTest.newestVote();
		for (int i = 1; i <= 12; i++) commentOnVote(other, code, "评论" + i);
		MyVoteDetailActivity vote = VoteDetailTest.openVote(openManage(main));
		View list = vote.findViewById(R.id.activity_vote_detail_list);
		waitFor("comments", () -> rowsHave(list, "评论12"));
		// Comment 12, the newest, is on the first page and comment 1 is not.
		assertFalse(rowsHave(list, "评论1"));
		// The footer is taken as the list's last row from the adapter, whether or not it is laid
		// out.
		View footer = ((android.widget.ListView) list).getAdapter().getView(((android.widget.ListView) list).getCount() - 1, null, (android.view.ViewGroup) list);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		waitFor("the rest of the comments", () -> rowsHave(list, "评论1"));
	}
}
