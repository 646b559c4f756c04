/*
 * Walks a published activity's detail screen through its tabs. The activity tab shows the title
 * and fee, and the sign-up tab handles a proxy sign-up and then kicks that sign-up out. The
 * comment tab lists the existing comment, and share passes the activity on. openFirstPublished()
 * is the shared way in, also used by the modify, rules and more-rows tests, and waits until the
 * detail's tabs exist.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Join;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.ui.main.activity.ShareActivity;

import org.junit.Test;

/** A published activity's detail, sign-ups (for someone else, kick-out), comments and share. */
public class PublishedDetailTest extends ManageTestBase {

	/** Opens the first row of the published list. */
	static MyFabuDetailActivity openFirstPublished(Activity main) {
		MyActivityMenageActivity manage = openManage(main);
		MyFabuListFragment published = (MyFabuListFragment) page(manage.viewPager, 0);
		// The list loads from the server, so its first row can only be tapped once it has arrived.
		waitFor("published list", () -> published.adapter.getCount() > 0);
		tapRow(manage.findViewById(R.id.activity_list), 0);
		MyFabuDetailActivity detail = next(MyFabuDetailActivity.class);
		// The tabs are set up only after the detail reply arrives, and tests read tab fragments
		// from this adapter.
		waitFor("detail tabs", () -> detail.viewPager.getAdapter() != null);
		return detail;
	}

	/** The count in the header of a sign-up or comment tab. */
	static String count(View tab) {
		return ((android.widget.TextView) tab.findViewById(R.id.my_fabu_baoming_num)).getText().toString();
	}

	@Test
	public void detailTabsSignUpSomeoneKickOutCommentsAndShare() {
		String other = otherMember();
		Activity main = launchAsNewMember();
		// It asks for an ID card: members give theirs, the organiser's sign-up for someone has none.
		String id = addActivity(null, "1", "周末聚餐", "-1", "1", "010");
		callAs(other, SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(id, "1", "", "11010519491231002X", ""));
		callAs(other, SerCodeAndNo.CommentActivity.getNo(), HttpRequestUtil.getCommentActivityDataMsg(id, "1", "", "好啊"));
		MyFabuDetailActivity detail = openFirstPublished(main);
		assertEquals("周末聚餐", text(detail, R.id.my_fabu_title));
		assertEquals("-1 is A-A, as everywhere in the app", "A-A", text(detail, R.id.my_fabu_title_money));

		click(detail, R.id.fabu_baoming);
		View signUps = ((ActivityJoinFragment) page(detail.viewPager, 1)).rootView;
		assertEquals("1", count(signUps));
		click(detail, R.id.my_canjia_baoming);
		ReplaceSignUpActivity signUp = next(ReplaceSignUpActivity.class);
		type(signUp, R.id.replace_sign_up_name, "张三");
		type(signUp, R.id.replace_sign_up_phone, "13912345678");
		click(signUp, R.id.replace_sign_up_confirm);
		waitFor("sign-up reply", signUp::isFinishing);
		assertEquals("代报名成功", lastToast());
		returnResult(signUp, detail);
		// The proxy sign-up is returned to the detail, which reloads its list, so the count goes
		// from 1 to 2.
		waitFor("list reloaded", () -> "2".equals(count(signUps)));

		ExpandableListView joins = (ExpandableListView) detail.findViewById(R.id.my_fabu_baoming_list);
		ExpandableListAdapter adapter = joins.getExpandableListAdapter();
		// Group 1, child 0 is the proxy sign-up's row, as its kick-out button's tag holds a Join
		// named 张三.
		View row = adapter.getChildView(1, 0, true, null, joins);
		assertEquals("张三", ((Join) row.findViewById(R.id.item_fabu_baoming_exit).getTag()).getUsername());
		row.findViewById(R.id.item_fabu_baoming_exit).performClick();
		waitFor("kick-out reply", () -> "踢出成功".equals(lastToast()));
		assertEquals("1", count(signUps));
		// After the kick-out the count drops back to 1 and only the other member's group remains.
		assertEquals(1, adapter.getGroupCount());

		click(detail, R.id.fabu_pinglun);
		View comments = ((CommentListFragment) page(detail.viewPager, 2)).rootView;
		assertEquals("1", count(comments));
		assertTrue(rowsHave(comments.findViewById(R.id.my_fabu_pinglun_list), "好啊"));

		click(detail, R.id.fabu_activity);
		click(detail, R.id.my_fabu_share);
		// Share receives the activity itself, matched by id.
		assertEquals(id, ((com.example.scoolmate.bean.QueryActivityResult) next(ShareActivity.class).getIntent()
				.getSerializableExtra("activityresult")).getId());
	}
}
