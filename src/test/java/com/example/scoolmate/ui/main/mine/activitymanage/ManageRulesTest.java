/*
 * Exercises the refusals and failures of the activity-management screens. These are input checks
 * on proxy sign-up, activity modify and vote edit, a server refusal, an unreachable server with a
 * retry, and null server replies on the lists and detail tabs. submit() turns a click into the
 * single toast it produced, so checks can be stepped through one after another on the same screen.
 * Each check test ends by asserting the screen stayed open. The last test also edits a vote that
 * has only one option.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.QueryVotDetaileResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checks, refusals and failures the management screens rest on. */
public class ManageRulesTest extends ManageTestBase {

	/** Submits with the right_text button (or the view id) and returns the toast it gave. */
	static String submit(Activity screen, int id) {
		click(screen, id);
		waitFor("a toast", () -> lastToast() != null);
		String toast = lastToast();
		// Clearing the toasts is what makes the next submit wait for a new toast. Without it,
		// lastToast() would still be non-null and the previous message would be returned at once.
		ShadowToast.reset();
		return toast;
	}

	@Test
	public void signUpForSomeoneChecksNameAndPhoneAndShowsTheServersRefusal() {
		String other = otherMember();
		Activity main = launchAsNewMember();
		String id = addActivity(null, "1", "羽毛球", "-2", "1");
		callAs(other, SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(id, "1", "", "", ""));
		MyFabuDetailActivity detail = PublishedDetailTest.openFirstPublished(main);
		click(detail, R.id.fabu_baoming);
		click(detail, R.id.my_canjia_baoming);
		ReplaceSignUpActivity signUp = next(ReplaceSignUpActivity.class);
		// The checks fire in order: empty name, then empty phone, then a phone in the wrong
		// format. Each field is filled just enough to reach the next check.
		assertEquals("姓名不能为空", submit(signUp, R.id.replace_sign_up_confirm));
		type(signUp, R.id.replace_sign_up_name, "李四");
		assertEquals("手机号不能为空", submit(signUp, R.id.replace_sign_up_confirm));
		type(signUp, R.id.replace_sign_up_phone, "1391234");
		assertEquals("手机号格式不正确", submit(signUp, R.id.replace_sign_up_confirm));
		type(signUp, R.id.replace_sign_up_phone, lastMobile);
		// lastMobile is the phone of a member who already joined, so the local checks pass and the
		// refusal comes from the server.
		assertEquals("该手机号已报名", submit(signUp, R.id.replace_sign_up_confirm));
		assertFalse(signUp.isFinishing());
	}

	@Test
	public void modifyChecksTheThemeAndTheOrderOfTheTimes() {
		Activity main = launchAsNewMember();
		addActivity(null, "1", "篮球赛", "-2", "1");
		MyFabuDetailActivity detail = PublishedDetailTest.openFirstPublished(main);
		click(detail, R.id.my_fabu_modify);
		ToGetherModifyActivity modify = next(ToGetherModifyActivity.class);
		type(modify, R.id.publish_metting_theme, "");
		assertEquals("主题不能为空", submit(modify, R.id.right_text));
		type(modify, R.id.publish_metting_theme, "篮球赛");
		pickDate(modify, R.id.publish_metting_endTime, 2099, 1, 1, 8);
		// Per the assertions, an end time at 08:00 on 2099-01-01 is earlier than the start, and
		// 12:00 on the same day is not.
		assertEquals("结束时间不能小于开始时间", submit(modify, R.id.right_text));
		pickDate(modify, R.id.publish_metting_endTime, 2099, 1, 1, 12);
		click(modify, R.id.publish_metting_other);
		ToGetherOtherModifyActivity other = next(ToGetherOtherModifyActivity.class);
		pickDate(other, R.id.publish_metting_endTime, 2099, 1, 2, 10);
		click(other, R.id.right_text);
		// A sign-up deadline on 2099-01-02 comes after the start on 2099-01-01. The advanced
		// screen accepts it, and the check only fires when the modify screen submits.
		returnResult(other, modify);
		assertEquals("截止时间不能大于开始时间", submit(modify, R.id.right_text));
		assertFalse(modify.isFinishing());
	}

	@Test
	public void voteEditChecksNewOptionsTitleAndEndTime() {
		Activity main = launchAsNewMember();
		addVote(null, "1", "春游", "公园", "山上");
		MyVoteDetailActivity vote = VoteDetailTest.openVote(openManage(main));
		click(vote, R.id.my_vote_modify);
		VoteModifyActivity modify = next(VoteModifyActivity.class);
		// Tapping add with an empty option field gives a toast, just as the other checks do.
		assertEquals("请输入类容", submit(modify, R.id.publish_vote_addButton));
		type(modify, R.id.publish_metting_theme, "");
		assertEquals("投票标题不能为空", submit(modify, R.id.right_text));
		type(modify, R.id.publish_metting_theme, "春游");
		pickDate(modify, R.id.publish_metting_time, 2001, 1, 1, 10);
		assertEquals("投票截止时间不能小于当前时间", submit(modify, R.id.right_text));
		assertFalse(modify.isFinishing());
	}

	@Test
	public void joinedListOfflineOffersARetryThatLoadsIt() throws Exception {
		String owner = otherMember();
		Activity main = launchAsNewMember();
		call(SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(addActivity(owner, "1", "跑步", "-2", "1"), "1", "", "", ""));
		MyActivityMenageActivity manage = openManage(main);
		String online = HttpRequestUtil.serverUrl;
		// Binding to port 0 takes a free port, and closing it leaves a port nothing listens on.
		// Swapping it into the server URL, e.g. ":8080/" becomes ":<that port>/", makes every
		// request fail to connect.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		HttpRequestUtil.serverUrl = online.replaceFirst(":\\d+/", ":" + closed.getLocalPort() + "/");
		click(manage, R.id.canjia);
		MyJoinActivityListFragment joined = (MyJoinActivityListFragment) page(manage.viewPager, 1);
		waitFor("the failure", () -> "服务器异常".equals(lastToast()));
		ViewGroup tips = (ViewGroup) joined.rootView.findViewById(R.id.activity_tipsview);
		assertEquals(View.VISIBLE, tips.getVisibility());
		HttpRequestUtil.serverUrl = online;
		// The server URL is restored first, so the retry, the tips view's second child, can load
		// the list, and the tips view then hides.
		tips.getChildAt(1).performClick();
		waitFor("the list after the retry", () -> joined.adapter.getCount() == 1);
		assertEquals(View.GONE, tips.getVisibility());
	}

	@Test
	public void nullRepliesOnTheListsAndThePublishedDetailShowTheServerError() throws Exception {
		String other = otherMember();
		Activity main = launchAsNewMember();
		String id = addActivity(null, "1", "周末聚餐", "-2", "1");
		callAs(other, SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(id, "1", "", "", ""));
		MyActivityMenageActivity manage = openManage(main);
		MyFabuListFragment published = (MyFabuListFragment) page(manage.viewPager, 0);
		waitFor("published list", () -> published.adapter.getCount() == 1);
		// From here the server's replies come back null. Each screen opened or refreshed below is
		// expected to report one server error.
		repliesNull();
		failsWith(1, () -> pull(published.refreshLayout, false));
		failsWith(1, () -> click(manage, R.id.canjia));
		click(manage, R.id.my_canjia_history);
		failsWith(1, () -> next(MyCanjiaHistoryActivity.class));
		tapRow(manage.findViewById(R.id.activity_list), 0);
		failsWith(1, () -> next(MyFabuDetailActivity.class));

		// Replies are restored just long enough to open the detail with its tabs; null replies
		// then apply to the actions inside it.
		repliesAgain();
		tapRow(manage.findViewById(R.id.activity_list), 0);
		MyFabuDetailActivity detail = next(MyFabuDetailActivity.class);
		waitFor("detail tabs", () -> detail.viewPager.getAdapter() != null);
		repliesNull();
		failsWith(1, () -> click(detail, R.id.my_fabu_detail_hodong_more));
		click(detail, R.id.fabu_baoming);
		failsWith(1, () -> pull(((ActivityJoinFragment) page(detail.viewPager, 1)).pullRefreshLayout, true));
		ExpandableListView joins = (ExpandableListView) detail.findViewById(R.id.my_fabu_baoming_list);
		failsWith(1, () -> joins.getExpandableListAdapter().getChildView(0, 0, true, null, joins)
				.findViewById(R.id.item_fabu_baoming_exit).performClick());
		click(detail, R.id.my_canjia_baoming);
		ReplaceSignUpActivity signUp = next(ReplaceSignUpActivity.class);
		type(signUp, R.id.replace_sign_up_name, "张三");
		type(signUp, R.id.replace_sign_up_phone, "13912345678");
		failsWith(1, () -> click(signUp, R.id.replace_sign_up_confirm));
		click(detail, R.id.fabu_pinglun);
		failsWith(1, () -> pull(((CommentListFragment) page(detail.viewPager, 2)).rootView.findViewById(R.id.refresh_view), true));
		click(detail, R.id.fabu_activity);
		click(detail, R.id.my_fabu_modify);
		ToGetherModifyActivity modify = next(ToGetherModifyActivity.class);
		failsWith(1, () -> click(modify, R.id.right_text));
	}

	@Test
	public void myVoteSurvivesNullRepliesAndEditsAVoteWithOneOption() throws Exception {
		Activity main = launchAsNewMember();
		addVote(null, "1", "春游", "公园", "山上");
		MyActivityMenageActivity manage = openManage(main);
		MyFabuListFragment published = (MyFabuListFragment) page(manage.viewPager, 0);
		waitFor("published list", () -> published.adapter.getCount() == 1);
		repliesNull();
		tapRow(manage.findViewById(R.id.activity_list), 0);
		next(MyVoteDetailActivity.class);
		// With null replies, the vote detail opens and its progress dialog closes without the
		// detail data.
		waitFor("the detail's reply", () -> !ShadowDialog.getLatestDialog().isShowing());

		repliesAgain();
		MyVoteDetailActivity vote = VoteDetailTest.openVote(manage);
		click(vote, R.id.my_vote_modify);
		VoteModifyActivity modify = next(VoteModifyActivity.class);
		repliesNull();
		// Clears earlier toasts so submit() waits for the toast of this modify.
		ShadowToast.reset();
		assertEquals("修改失败", submit(modify, R.id.right_text));

		repliesAgain();
		QueryVotDetaileResult oneOption = vote.voteDetail;
		// Drops the second of the vote's two options, so the edit screen opens with a single
		// option. Typing the dropped option into the second field sends the edit with two options
		// again.
		oneOption.getSelect().remove(1);
		VoteModifyActivity edit = Robolectric.buildActivity(VoteModifyActivity.class, new Intent(main, VoteModifyActivity.class)
				.putExtra("queryVotDetaileResult", oneOption)).setup().get();
		type(edit, R.id.publish_vote_note2, "山上");
		assertEquals("修改成功", submit(edit, R.id.right_text));
	}
}
