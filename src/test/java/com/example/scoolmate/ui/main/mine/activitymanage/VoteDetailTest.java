/*
 * Checks the organiser's view of a multiple-choice vote. The test votes for option 2 and leaves a
 * comment as another member, then reads the option results and comments on the vote detail.
 * Sharing passes the vote on as type "6". Editing only the title keeps the vote multiple choice.
 * newestVote() and openVote() are shared with the rules and more-rows tests.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.ui.main.activity.ShareActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** My vote's detail (options, results, comments), sharing it and editing it. */
public class VoteDetailTest extends ManageTestBase {

	/** The code of the member's newest published vote. */
	static String newestVote() {
		// Reads the id of the first row of the member's activities, the newest per the method's
		// use.
		return JsonParser.parseString(call(SerCodeAndNo.QueryMyActivity.getNo(), null)).getAsJsonObject()
				.getAsJsonObject("resultList").getAsJsonArray("rows").get(0).getAsJsonObject().get("id").getAsString();
	}

	/** Opens the first row of the published list, a vote. */
	static MyVoteDetailActivity openVote(MyActivityMenageActivity manage) {
		MyFabuListFragment published = (MyFabuListFragment) page(manage.viewPager, 0);
		waitFor("published list", () -> published.adapter.getCount() > 0);
		tapRow(manage.findViewById(R.id.activity_list), 0);
		MyVoteDetailActivity vote = next(MyVoteDetailActivity.class);
		// The vote detail loads from the server; voteDetail stays null until it has arrived.
		waitFor("vote detail", () -> vote.voteDetail != null);
		return vote;
	}

	@Test
	public void voteDetailSharesAndStaysMultipleChoiceWhenEdited() {
		String other = otherMember();
		Activity main = launchAsNewMember();
		addVote(null, "2", "周末去哪", "爬山", "看电影", "唱歌");
		String code = newestVote();
		// Fetches the vote as the other member and takes its second option, index 1, whose JSON
		// object is sent back as the choice.
		JsonObject option = JsonParser.parseString(callAs(other, SerCodeAndNo.QueryVoteDetail.getNo(),
				HttpRequestUtil.getQueryVoteDetailDataMsg(code))).getAsJsonObject().getAsJsonObject("result")
				.getAsJsonArray("select").get(1).getAsJsonObject();
		callAs(other, SerCodeAndNo.JoinVote.getNo(), "{\"votecode\":\"" + code + "\",\"select\":[" + option + "]}");
		commentOnVote(other, code, "看电影吧");
		MyActivityMenageActivity manage = openManage(main);
		MyVoteDetailActivity vote = openVote(manage);
		assertEquals("周末去哪", text(vote, R.id.my_vote_title));
		assertEquals("多选", text(vote, R.id.my_vote_type));
		LinearLayout options = (LinearLayout) vote.findViewById(R.id.vote_detail_result);
		assertEquals(3, options.getChildCount());
		// The chosen option, 看电影 at index 1, shows one vote.
		assertTrue(hasText(options.getChildAt(1), "1票") && hasText(options.getChildAt(1), "看电影"));
		waitFor("comments", () -> rowsHave(vote.findViewById(R.id.activity_vote_detail_list), "看电影吧"));

		click(vote, R.id.activity_detail_share);
		QueryActivityResult shared = (QueryActivityResult) next(ShareActivity.class).getIntent().getSerializableExtra("activityresult");
		assertEquals(code, shared.getId());
		// The vote is shared as an activity of type "6".
		assertEquals("6", shared.getActivitytype());

		click(vote, R.id.my_vote_modify);
		VoteModifyActivity modify = next(VoteModifyActivity.class);
		assertEquals("多选", text(modify, R.id.publish_metting_vote_type));
		type(modify, R.id.publish_metting_theme, "周日去哪");
		click(modify, R.id.right_text);
		waitFor("modify reply", modify::isFinishing);
		assertEquals("修改成功", lastToast());
		MyVoteDetailActivity again = openVote(manage);
		assertEquals("周日去哪", text(again, R.id.my_vote_title));
		// The type set at creation, "2", shows as multiple choice again after the edit.
		assertEquals("still multiple choice", "多选", text(again, R.id.my_vote_type));
	}
}
