/*
 * Checks the paging of the manage screen's two lists. Twelve items are set up, so the first load
 * fills a page of 10 and pulling up appends the rest without dropping page 1. The joined test also
 * ends one activity on the server. That activity leaves the joined list and appears only in the
 * joined history.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.scoolmate.R;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;

import com.example.scoolmate.bean.QueryActivityResult;

import org.junit.Test;

/** The manage screen's published and joined lists, paged, and the joined history. */
public class ManageListsTest extends ManageTestBase {

	@Test
	public void publishedListAppendsItsNextPage() {
		Activity main = launchAsNewMember();
		// Twelve activities give one full page of 10 plus 2 more on page 2.
		for (int i = 1; i <= 12; i++) addActivity(null, "1", "我的聚会" + i, "-2", "1");
		MyActivityMenageActivity manage = openManage(main);
		MyFabuListFragment published = (MyFabuListFragment) page(manage.viewPager, 0);
		waitFor("first page", () -> published.adapter.getCount() == 10);
		pull(published.refreshLayout, true);
		waitFor("second page appended", () -> published.adapter.getCount() == 12);
		assertEquals("newest first, page 1 kept", "我的聚会12", ((QueryActivityResult) published.adapter.getItem(0)).getName());
		assertEquals("我的聚会1", ((QueryActivityResult) published.adapter.getItem(11)).getName());
	}

	@Test
	public void joinedListAppendsItsNextPageAndHistoryShowsEndedOnes() {
		String owner = otherMember();
		Activity main = launchAsNewMember();
		String ended = null;
		for (int i = 1; i <= 12; i++) {
			ended = addActivity(owner, "1", "别人的聚会" + i, "-2", "1");
			// The new member joins each of the other member's activities, so ended ends up holding
			// the twelfth one.
			call(SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(ended, "1", "", "", ""));
		}
		// Moving the twelfth activity's times into the past ends it, so the joined list holds 11
		// and the history holds 1.
		callAs(owner, SerCodeAndNo.ModifyActivity.getNo(), "{\"id\":\"" + ended + "\",\"activitytype\":\"1\","
				+ "\"starttime\":\"2001-01-01 10:00:00\",\"endtime\":\"2001-01-01 12:00:00\"}");
		MyActivityMenageActivity manage = openManage(main);
		click(manage, R.id.canjia);
		MyJoinActivityListFragment joined = (MyJoinActivityListFragment) page(manage.viewPager, 1);
		waitFor("first page", () -> joined.adapter.getCount() == 10);
		pull(joined.refreshLayout, true);
		// 10 from the first page plus the 1 remaining ongoing activity; the newest ongoing one,
		// number 11, is listed first.
		waitFor("second page appended", () -> joined.adapter.getCount() == 11);
		assertEquals("别人的聚会11", ((QueryActivityResult) joined.adapter.getItem(0)).getName());
		click(manage, R.id.my_canjia_history);
		MyCanjiaHistoryActivity history = next(MyCanjiaHistoryActivity.class);
		waitFor("ended sign-ups", () -> history.adapter.getCount() == 1);
		assertEquals("别人的聚会12", ((QueryActivityResult) history.adapter.getItem(0)).getName());
	}
}
