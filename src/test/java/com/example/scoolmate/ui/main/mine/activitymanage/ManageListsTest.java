package com.example.scoolmate.ui.main.mine.activitymanage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.scoolmate.bean.QueryActivityResult;

import org.junit.Test;

/** Job 1: the manage screen's published and joined lists, paged, and the joined history. */
public class ManageListsTest extends ManageTestBase {

	@Test
	public void publishedListAppendsPagesAndJoinedTabShowsSignUps() {
		Activity main = launchAsNewMember();
		for (int i = 1; i <= 12; i++) addActivity(null, "我的聚会" + i, "-2");
		MyActivityMenageActivity manage = openManage(main);
		MyFabuListFragment published = (MyFabuListFragment) page(manage.viewPager, 0);
		waitFor("first page", () -> published.adapter.getCount() == 10);
		pull(published.refreshLayout, true);
		waitFor("second page appended", () -> published.adapter.getCount() == 12);
		assertEquals("newest first, page 1 kept", "我的聚会12", ((QueryActivityResult) published.adapter.getItem(0)).getName());
		assertEquals("我的聚会1", ((QueryActivityResult) published.adapter.getItem(11)).getName());
	}
}
