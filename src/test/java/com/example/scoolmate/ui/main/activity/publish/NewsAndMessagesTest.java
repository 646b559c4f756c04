/*
 * Checks the news tab and the message screens. The news tab is reached by rb_manage_home. Its two
 * header tabs switch the ViewPager that is the last child of their shared container, and its right
 * button opens the news publish screen. The detail, circle, friend, group and chat screens are
 * started by manifest entry and checked by title or list size.
 */
package com.example.scoolmate.ui.main.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.ui.main.message.MineFriendsActivity;
import com.example.scoolmate.ui.main.message.MineGroupsActivity;
import com.example.scoolmate.ui.main.message.QuanziActivity;
import com.example.scoolmate.ui.main.message.TalkToFriendActivity;
import com.example.scoolmate.ui.main.message.XingquQuanziActivity;
import com.example.scoolmate.ui.main.news.NewsDetailActivity;
import com.example.scoolmate.ui.main.news.NewsPublishlActivity;

import org.junit.Test;

public class NewsAndMessagesTest extends PublishFlow {

	@Test
	public void theNewsTabSwitchesBetweenItsPagesAndOpensPublishing() {
		Activity main = launchAsNewMember();
		click(main, R.id.rb_manage_home);
		waitFor("the news tab", () -> find(main.getWindow().getDecorView(), R.id.title_text, "资讯") != null);
		// The container is taken as the grandparent of the 推荐 tab, so the later lookups and the
		// pager stay inside the news tab and do not search the whole window.
		ViewGroup news = (ViewGroup) find(main.getWindow().getDecorView(), R.id.my_zhixun_tuijian, null).getParent().getParent();
		assertTrue("推荐 is selected at first", find(news, R.id.my_zhixun_tuijian, null).isSelected());
		find(news, R.id.my_zhixun_jiaoyi, null).performClick();
		// The selection and the pager position are read only after 500 ms of idling, once the
		// click has been handled.
		idleFor(500);
		assertTrue(find(news, R.id.my_zhixun_jiaoyi, null).isSelected());
		assertFalse(find(news, R.id.my_zhixun_tuijian, null).isSelected());
		// The pager is found by position, as the container's last child, not by an id.
		ViewPager pages = (ViewPager) news.getChildAt(news.getChildCount() - 1);
		assertEquals(1, pages.getCurrentItem());
		assertTrue("the news pages are in the news tab", find(pages, R.id.notice, "敬请期待") != null);

		find(news, R.id.right_button, null).performClick();
		NewsPublishlActivity publish = next(NewsPublishlActivity.class);
		assertEquals("资讯", text(publish, R.id.title_text));
		// An empty publish screen's grid holds only the add-picture cell, so its count is 1.
		assertEquals("the add-picture cell", 1, ((GridView) publish.findViewById(R.id.news_publish_detail_mGridView)).getCount());
		// Its opener (mine's MyNewsActivity, trade page) is itself opened by nothing: by its manifest entry.
		assertEquals("详情", text(openByManifest(NewsDetailActivity.class), R.id.title_text));
	}

	@Test
	public void theMessageScreensShowTheirCirclesFriendsAndGroups() {
		launchAsNewMember();
		QuanziActivity circles = openByManifest(QuanziActivity.class);
		// A ListView counts its header rows in getCount, which is why eight circles give 9.
		assertEquals("header and 8 circles", 9, ((ListView) circles.findViewById(R.id.quanzi_list)).getCount());
		click(circles, R.id.quanzi_chuangye);
		assertEquals("创业圈", text(next(XingquQuanziActivity.class), R.id.title_text));

		click(openByManifest(MineFriendsActivity.class), R.id.friends_qunzu);
		assertEquals("群组", text(next(MineGroupsActivity.class), R.id.title_text));
		assertEquals("XXX好友", text(openByManifest(TalkToFriendActivity.class), R.id.title_text));
	}
}
