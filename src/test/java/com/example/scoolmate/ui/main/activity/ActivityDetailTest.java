/*
 * Drives the activity detail screen against the test server. The first test checks the header
 * fields of a freshly added activity and that opening it records a browse. It also checks that the
 * comment count and the pager keep the three tab headers' selected state in step. The second test
 * seeds seven sign-ups, comments and shares. Each tab's footer opens the matching "more" page,
 * which must list all seven, report no more data on a further pull, and fail once per pull when
 * replies are null. DetailActionsTest reuses tabList and query.
 */
package com.example.scoolmate.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Comment;
import com.example.scoolmate.bean.Join;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;

import org.junit.Test;

/** The activity detail: what it shows, its tabs and "more" pages, and what a member can do there. */
public class ActivityDetailTest extends TabTestBase {

	/** The list of the detail's tab (0 sign-ups, 1 comments, 2 shares). */
	static ListView tabList(ActivityDetailActivity detail, int tab) {
		// Reaches the list through the fragment's view, so it only works once that fragment has
		// been created and laid out; before that getView returns null.
		Fragment f = ((DetailPagerAdapter) detail.viewPager.getAdapter()).getItem(tab);
		return (ListView) f.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
	}

	/**
	 * Sends the join query for the activity as the launched member, with the service number the
	 * caller passes and "1" as second argument; callers search the raw JSON text for a "total".
	 */
	static String query(String no, String id) {
		return call(no, HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(id, "1"));
	}

	@Test
	public void detailShowsTheActivityRecordsTheBrowseAndSwitchesTabs() {
		// The activity belongs to another member, so the new member's detail offers 我要报名 rather
		// than the organiser's 取消活动 seen in DetailActionsTest.
		String id = addActivity(otherMember(), "1", "读书会");
		ActivityDetailActivity detail = openDetail(launchAsNewMember(), "读书会");
		assertEquals("活动详情", text(detail, R.id.title_text));
		assertEquals("2099-01-01 10:00:00至2099-01-01 12:00:00", text(detail, R.id.my_fabu_title_time));
		assertEquals("已有0人报名", text(detail, R.id.my_fabu_title_people));
		assertEquals("不限", text(detail, R.id.my_fabu_title_num));
		assertEquals("A-A", text(detail, R.id.my_fabu_title_money));
		assertEquals("读书会的详情", text(detail, R.id.my_fabu_detail));
		assertTrue(text(detail, R.id.item_fabu_baoming_name).startsWith("发起人"));
		assertEquals("我要报名", text(detail, R.id.activity_detail_apply));
		assertEquals("评论0", text(detail, R.id.my_fabu_pinglun_num));
		// The browse is recorded after the detail opens, so this polls the query until the total
		// reaches 1 instead of asserting once.
		waitFor("the browse is recorded", () -> query("10050", id).contains("\"total\":1"));

		// Clicking the comment count moves the pager to tab 1; setting the pager to 2 directly
		// checks the other direction, that a page change updates which header is selected.
		click(detail, R.id.my_fabu_pinglun_num);
		assertEquals(1, detail.viewPager.getCurrentItem());
		assertTrue(detail.findViewById(R.id.my_fabu_pinglun_num).isSelected());
		detail.viewPager.setCurrentItem(2);
		assertTrue(detail.findViewById(R.id.my_fabu_share_num).isSelected());
		assertFalse(detail.findViewById(R.id.my_fabu_baoming_num).isSelected());
	}

	@Test
	public void morePagesListEverySignUpCommentAndShare() throws Exception {
		String other = otherMember();
		String id = addActivity(other, "1", "年级聚餐");
		// Seven of each, one more than a tab shows, so every tab needs its footer to reach the
		// rest.
		for (int i = 1; i <= 7; i++) {
			// Each sign-up gets its own name and phone by appending i, for example 同学3 and
			// 13900000003.
			callAs(other, SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(id, "1", "同学" + i, "", "1390000000" + i));
			callAs(other, SerCodeAndNo.CommentActivity.getNo(), HttpRequestUtil.getCommentActivityDataMsg(id, "1", "", "评论" + i));
			callAs(other, SerCodeAndNo.ShareActivity.getNo(), HttpRequestUtil.getShareActivityDataMsg(id, "1", "1"));
		}
		ActivityDetailActivity detail = openDetail(launchAsNewMember(), "年级聚餐");
		Class<?>[] more = {ActivityDetailPersonMoreActivity.class, ActivityDetailPinglunMoreActivity.class,
				ActivityDetailShareMoreActivity.class};
		String[] titles = {"报名详情", "评论详情", "分享详情"};
		ListView[] lists = new ListView[3];
		Activity[] pages = new Activity[3];
		for (int tab = 0; tab < 3; tab++) {
			ListView list = tabList(detail, tab);
			assertEquals("six rows and the footer", 7, list.getAdapter().getCount());
			// Position 6 is the footer after the six rows; performing its click starts the tab's
			// more page.
			list.getAdapter().getView(6, null, list).performClick();
			Activity page = pages[tab] = next();
			assertEquals(more[tab], page.getClass());
			assertEquals(titles[tab], text(page, R.id.title_text));
			ListView all = lists[tab] = (ListView) page.findViewById(R.id.person_list);
			// The more page loads after it opens; seven rows means it fetched every entry on its
			// first page.
			waitFor("all seven", () -> all.getAdapter().getCount() == 7);
			pull(page.findViewById(R.id.refresh_view), true);
			assertEquals("没有更多数据", lastToast());
		}
		// Sign-ups list oldest first (同学1) while comments list newest first (评论7).
		assertEquals("同学1", ((Join) lists[0].getAdapter().getItem(0)).getUsername());
		assertEquals("评论7", ((Comment) lists[1].getAdapter().getItem(0)).getComment());

		// From here every reply is null, and each more page's pull-down refresh must fail exactly
		// once.
		repliesNull();
		for (Activity page : pages) {
			failsWith(1, () -> pull(page.findViewById(R.id.refresh_view), false));
		}
	}
}
