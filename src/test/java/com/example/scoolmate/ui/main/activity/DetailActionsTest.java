/*
 * Exercises what a member can do on an activity's detail: comment, cancel it as organiser after a
 * confirm dialog, cancel a sign-up without one, sign up through a form, and share unless the
 * activity forbids it. The sign-up form's rows follow the activity's rule. Sign-up and share
 * results come back to the detail through returnResult and a broadcast, after which its counts,
 * button text and tab lists are checked. Cancelling sets an update flag in ActivityApplication
 * that the list screens check. The last test opens every screen first, then switches replies to
 * null and expects each action to fail without closing anything.
 */
package com.example.scoolmate.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.bean.Comment;
import com.example.scoolmate.bean.Join;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.Share;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** What a member does on an activity's detail: comment, cancel, sign up, share. */
public class DetailActionsTest extends TabTestBase {

	/**
	 * formContainer holds one child per label plus one more, so row must be below the label count.
	 */
	static void fill(SignUpActivity signUp, int row, String value) {
		((EditText) signUp.formContainer.getChildAt(row).findViewById(R.id.item_sign_text)).setText(value);
	}

	/** Opens the sign-up form from the detail, waits for it and checks the labels of the rule's rows. */
	static SignUpActivity openSignUp(ActivityDetailActivity detail, String... labels) {
		click(detail, R.id.activity_detail_apply);
		SignUpActivity signUp = next(SignUpActivity.class);
		waitFor("the form", () -> signUp.findViewById(R.id.sign_up_confirm) != null);
		// One child per label plus one extra child, so the form shows exactly the rule's rows.
		assertEquals(labels.length + 1, signUp.formContainer.getChildCount());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) signUp.formContainer.getChildAt(i).findViewById(R.id.item_sign_name)).getText().toString());
		}
		return signUp;
	}

	static void refusedForAnEmptyRow(SignUpActivity signUp) {
		// An empty row is refused by a toast before any request, and the form stays open.
		click(signUp, R.id.sign_up_confirm);
		assertEquals("请输入相关内容", lastToast());
		assertFalse(signUp.isFinishing());
	}

	static void signsUp(SignUpActivity signUp) {
		click(signUp, R.id.sign_up_confirm);
		// The form finishes only after the server accepts the sign-up, so this waits rather than
		// checking at once.
		waitFor("signed up", signUp::isFinishing);
		assertEquals("报名成功", lastToast());
	}

	@Test
	public void commentNeedsTextThenShowsInTheCommentTab() {
		addActivity(otherMember(), "1", "登山");
		ActivityDetailActivity detail = openDetail(launchAsNewMember(), "登山");
		click(detail, R.id.activity_detail_pinglun);
		// An empty comment is refused locally with a toast; the text is then sent through the
		// dialog on top again.
		sendComment("");
		assertEquals("请输入评论内容", lastToast());

		Dialog dialog = sendComment("一起去");
		waitFor("comment sent", () -> !dialog.isShowing());
		assertEquals("评论成功", lastToast());
		assertEquals("评论1", text(detail, R.id.my_fabu_pinglun_num));
		ListView comments = ActivityDetailTest.tabList(detail, 1);
		assertEquals("一起去", ((Comment) comments.getAdapter().getItem(0)).getComment());
	}

	@Test
	public void organiserCancelsTheActivityAfterConfirming() {
		// Another member's activity: the list is not empty, so its reloads replace the rows.
		addActivity(otherMember(), "1", "别人的聚会");
		Activity main = launchAsNewMember();
		// A null owner adds the activity as the member just launched, so its detail offers 取消活动;
		// the pull-down makes it appear in the already loaded list.
		addActivity(null, "1", "我的聚会");
		TogetherActivityListFragment list = page(main, 0);
		pull(list.refreshLayout, false);
		ActivityDetailActivity detail = openDetail(main, "我的聚会");
		assertEquals("取消活动", text(detail, R.id.activity_detail_apply));
		click(detail, R.id.activity_detail_apply);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您确定要取消活动?", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		clickInDialog(R.id.dialog_confirm_btn);
		waitFor("cancelled", detail::isFinishing);
		assertEquals("取消活动成功", lastToast());
		// Cancelling marks the together list for update under this key as spelled; resuming the
		// main screen reloads the list and sets the flag back to FALSE.
		assertEquals(Boolean.TRUE, ActivityApplication.getValue("togerther_need_update"));

		resume(main); // back on the main screen
		waitFor("list without it", () -> ActivityApplication.getValue("togerther_need_update") == Boolean.FALSE);
		for (int i = 0; i < list.adapter.getCount(); i++) {
			assertFalse("我的聚会".equals(((QueryActivityResult) list.adapter.getItem(i)).getName()));
		}
	}

	@Test
	public void memberCancelsTheSignUpWithoutConfirming() {
		String id = addActivity(otherMember(), "2", "足球赛");
		Activity main = launchAsNewMember();
		// Joins as the launched member with its own mobile, so the detail opens already signed up.
		call(SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(id, "2", "我", "", mobile));
		click(main, R.id.activity_motion);
		idleFor(500);
		SportActivityListFragment sport = page(main, 1);
		waitFor("sport rows", () -> sport.adapter.getCount() > 0);
		tapRow(sport.rootView.findViewById(R.id.activity_list), 0);
		ActivityDetailActivity detail = next(ActivityDetailActivity.class);
		waitFor("signed up", () -> "取消报名".equals(text(detail, R.id.activity_detail_apply)));
		// No dialog here: the click cancels the sign-up straight away and sets the sport list's
		// update flag.
		click(detail, R.id.activity_detail_apply);
		waitFor("cancelled", detail::isFinishing);
		assertEquals("取消报名成功", lastToast());
		assertEquals(Boolean.TRUE, ActivityApplication.getValue("sport_need_update"));
		// The same query with 10019 must now report a total of 0.
		assertTrue(ActivityDetailTest.query("10019", id).contains("\"total\":0"));
	}

	@Test
	public void signUpChecksTheFormAndReturnsTheSignUps() {
		// With rule "101" the form asks for 姓名 and 电话; the next test passes "010" and gets only
		// 身份证号.
		addActivity(otherMember(), "1", "烧烤", "-1", "1", "101");
		ActivityDetailActivity detail = openDetail(launchAsNewMember(), "烧烤");
		SignUpActivity signUp = openSignUp(detail, "姓名", "电话");
		fill(signUp, 0, "张三");
		// Only the first of two rows is filled, so confirming is refused.
		refusedForAnEmptyRow(signUp);

		fill(signUp, 1, "13912345678");
		signsUp(signUp);
		returnResult(signUp, detail);
		idleFor(10); // the detail tells its tab by broadcast
		assertEquals("已有1人报名", text(detail, R.id.my_fabu_title_people));
		assertEquals("报名1", text(detail, R.id.my_fabu_baoming_num));
		assertEquals("取消报名", text(detail, R.id.activity_detail_apply));
		ListView joins = ActivityDetailTest.tabList(detail, 0);
		assertEquals("张三", ((Join) joins.getAdapter().getItem(0)).getUsername());
	}

	@Test
	public void signUpForAnActivityThatAsksForAnIdCardSendsTheNumber() {
		addActivity(otherMember(), "1", "实名徒步", "-1", "1", "010");
		SignUpActivity signUp = openSignUp(openDetail(launchAsNewMember(), "实名徒步"), "身份证号");
		refusedForAnEmptyRow(signUp);

		fill(signUp, 0, "11010519491231002X");
		signsUp(signUp);
	}

	@Test
	public void shareRecordsTheShareUnlessTheActivityForbidsIt() {
		String other = otherMember();
		// With "0" as its fourth extra argument this activity's detail has its share button
		// disabled.
		addActivity(other, "1", "不许分享", "-1", "0");
		addActivity(other, "1", "音乐会");
		Activity main = launchAsNewMember();
		ActivityDetailActivity closed = openDetail(main, "不许分享");
		assertFalse(closed.findViewById(R.id.activity_detail_share).isEnabled());
		closed.finish();

		ActivityDetailActivity detail = openDetail(main, "音乐会");
		click(detail, R.id.activity_detail_share);
		ShareActivity share = next(ShareActivity.class);
		GridView board = (GridView) share.findViewById(R.id.activity_share_gridview);
		// The share board has six cells; cell 3 is the one that records a share here.
		assertEquals(6, board.getCount());
		tapRow(board, 3); // QQ
		waitFor("shared", share::isFinishing);
		assertEquals("分享成功", lastToast());
		returnResult(share, detail);
		idleFor(10); // the detail tells its tab by broadcast
		assertEquals("分享1", text(detail, R.id.my_fabu_share_num));
		ListView shares = ActivityDetailTest.tabList(detail, 2);
		assertEquals(1, shares.getAdapter().getCount());
		// The single share row is listed under a name that starts with 校友.
		assertTrue(((Share) shares.getAdapter().getItem(0)).getUsername().startsWith("校友"));
	}

	@Test
	public void nullRepliesOnTheDetailAndItsFormsOnlyToast() throws Exception {
		String other = otherMember();
		String id = addActivity(other, "1", "夜跑");
		addActivity(other, "1", "晨跑");
		Activity main = launchAsNewMember();
		// The member joins 夜跑 and owns 我的夜跑 while 晨跑 stays untouched, so the three details offer
		// different actions: cancel sign-up, cancel activity with confirm, and sign up.
		call(SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(id, "1", "我", "", mobile));
		addActivity(null, "1", "我的夜跑");
		TogetherActivityListFragment list = page(main, 0);
		pull(list.refreshLayout, false);
		ActivityDetailActivity joined = openDetail(main, "夜跑");
		ActivityDetailActivity mine = openDetail(main, "我的夜跑");
		ActivityDetailActivity fresh = openDetail(main, "晨跑");
		waitFor("signed up", () -> "取消报名".equals(text(joined, R.id.activity_detail_apply)));
		click(mine, R.id.activity_detail_share);
		ShareActivity share = next(ShareActivity.class);
		SignUpActivity signUp = openSignUp(fresh);

		// From here every reply is null; each block below must end in the stated number of
		// failures.
		repliesNull();
		failsWith(1, () -> click(joined, R.id.activity_detail_apply));
		failsWith(1, () -> {
			click(mine, R.id.activity_detail_apply);
			clickInDialog(R.id.dialog_confirm_btn);
		});
		failsWith(1, () -> {
			click(mine, R.id.activity_detail_pinglun);
			sendComment("同去");
		});
		failsWith(1, () -> tapRow(share.findViewById(R.id.activity_share_gridview), 3));
		failsWith(1, () -> click(signUp, R.id.sign_up_confirm));
		failsWith(1, () -> {
			click(fresh, R.id.activity_detail_apply);
			next(SignUpActivity.class);
		});
		failsWith(2, () -> { // the detail and the browse
			tapRow(list.rootView.findViewById(R.id.activity_list), 0);
			next(ActivityDetailActivity.class);
		});
		// A failed reply must leave every screen open.
		assertFalse(joined.isFinishing() || mine.isFinishing() || share.isFinishing() || signUp.isFinishing());
	}
}
