/*
 * Checks the main screen's activity tab through its pager, whose positions are 0 together, 1
 * sport, 2 vote, then 3 to 6 in the order of the tabs array below. The five type tabs must select
 * pages 2 to 6, and the title bar and float icon open the publish and filter screens. The together
 * list pages ten rows at a time and a pull-down reloads from page 1. The sport list recovers from
 * an empty load by pulling its empty view and from a failed load by its retry view. With null
 * replies each list action must fail once.
 */
package com.example.scoolmate.ui.main.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.scoolmate.R;
import com.example.scoolmate.base.PullListFragment;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.ui.main.activity.publish.PublishActivity;

import org.junit.Test;

/** The activity tab on the main screen: its shell, the lists and the placeholder pages. */
public class ActivityTabTest extends TabTestBase {

	@Test
	public void tabsSwitchPagesAndTitleBarOpensPublishAndFilter() {
		Activity main = launchAsNewMember();
		assertEquals("易报名", text(main, R.id.title_text));
		ViewPager pager = (ViewPager) main.findViewById(R.id.activity_viewpager);
		// The order matches pager positions 2 to 6, which the loop relies on through i + 2.
		int[] tabs = {R.id.activity_vote, R.id.activity_metting, R.id.activity_course, R.id.activity_salon, R.id.activity_other};
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i]);
			idleFor(500);
			assertEquals(i + 2, pager.getCurrentItem());
			if (i > 0) { // meeting, course, notice (salon) and other only show their notice
				PullListFragment p = page(main, i + 2);
				assertEquals(View.VISIBLE, p.rootView.findViewById(R.id.notice).getVisibility());
			}
		}
		click(main, R.id.right_text);
		assertEquals("发布", text(main, R.id.right_text));
		next(PublishActivity.class);
		click(main, R.id.activity_float_icon);
		next(FilterActivity.class);
	}

	@Test
	public void togetherListLoadsMorePagesAndOpensTheDetail() throws Exception {
		String other = otherMember();
		// Twelve activities give a first page of ten, so the first pull-up appends exactly two.
		for (int i = 1; i <= 12; i++) {
			addActivity(other, "1", "聚会" + i);
		}
		Activity main = launchAsNewMember();
		TogetherActivityListFragment list = page(main, 0);
		waitFor("page 1", () -> list.adapter.getCount() == 10);
		// Newest first: 聚会12, added last, heads the list and stays first once page 2 is appended
		// below it.
		assertEquals("聚会12", ((QueryActivityResult) list.adapter.getItem(0)).getName());
		pull(list.refreshLayout, true);
		waitFor("page 2 appended", () -> list.adapter.getCount() == 12);
		assertEquals("聚会12", ((QueryActivityResult) list.adapter.getItem(0)).getName());
		pull(list.refreshLayout, true);
		// A third pull-up finds nothing past twelve rows and only toasts.
		assertEquals("没有更多数据", lastToast());

		addActivity(other, "1", "新聚会");
		// A pull-down drops the appended rows and reloads page 1, so the count returns to ten with
		// 新聚会 first.
		pull(list.refreshLayout, false);
		waitFor("reloaded from page 1", () -> "新聚会".equals(((QueryActivityResult) list.adapter.getItem(0)).getName()));
		assertEquals(10, list.adapter.getCount());

		// After the reload the rows are 新聚会, 聚会12, 聚会11, 聚会10, so row 3 opens 聚会10.
		tapRow(list.rootView.findViewById(R.id.activity_list), 3);
		ActivityDetailActivity detail = next(ActivityDetailActivity.class);
		waitFor("detail", () -> "聚会10".equals(text(detail, R.id.my_fabu_title)));
	}

	@Test
	public void emptySportListRefreshesByPullingTheEmptyView() throws Exception {
		Activity main = launchAsNewMember();
		click(main, R.id.activity_motion);
		idleFor(500);
		SportActivityListFragment sport = page(main, 1);
		// With no sport activity yet the empty view shows and the refresh layout is hidden.
		waitFor("empty state", () -> sport.tipsLayout.getmLoadEmptyView().getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, sport.refreshLayout.getVisibility());

		addActivity(otherMember(), "2", "篮球赛");
		// The refresh layout is gone, so the reload is started by pulling the empty view itself.
		pull(sport.tipsLayout.getmLoadEmptyView(), false);
		waitFor("the new row", () -> sport.adapter.getCount() == 1);
		assertEquals(View.VISIBLE, sport.refreshLayout.getVisibility());
		assertEquals(View.GONE, sport.tipsLayout.getVisibility());
	}

	@Test
	public void failedLoadShowsRetryWhichLoadsAgain() {
		addActivity(otherMember(), "2", "篮球赛");
		Activity main = launchAsNewMember();
		String url = HttpRequestUtil.serverUrl;
		// Swaps the port for 9 so the sport load fails with 服务器异常; the original address is
		// restored before the retry.
		HttpRequestUtil.serverUrl = url.replaceFirst(":\\d+/", ":9/");
		click(main, R.id.activity_motion);
		SportActivityListFragment list = page(main, 1);
		waitFor("failed state", () -> "服务器异常".equals(lastToast()));
		// Child 1 of the tips layout is the failed view; clicking it below starts the load again.
		View failed = list.tipsLayout.getChildAt(1);
		assertEquals(View.VISIBLE, failed.getVisibility());

		HttpRequestUtil.serverUrl = url;
		failed.performClick();
		waitFor("rows after retry", () -> list.adapter.getCount() == 1);
		assertEquals(View.GONE, list.tipsLayout.getVisibility());
	}

	@Test
	public void nullRepliesToTheListsOnlyToast() throws Exception {
		Activity main = launchAsNewMember();
		TogetherActivityListFragment together = page(main, 0);
		waitFor("together loaded", () -> together.tipsLayout.getmLoadEmptyView().getVisibility() == View.VISIBLE);
		// From here each of the three actions is expected to cause exactly one failed reply.
		repliesNull();
		failsWith(1, () -> pull(together.tipsLayout.getmLoadEmptyView(), false));
		failsWith(1, () -> click(main, R.id.activity_motion));
		failsWith(1, () -> click(main, R.id.activity_vote));
	}
}
