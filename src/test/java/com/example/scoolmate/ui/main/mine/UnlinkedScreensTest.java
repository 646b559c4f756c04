/*
 * Opens two screens that the app never navigates to by building them straight from their classes.
 * My news switches pager pages from its two tab buttons and marks the selected one. A row of its
 * first page's list opens the news detail. The notice settings screen is only checked for its
 * title text.
 */
package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentListPagerAdapter;
import com.example.scoolmate.ui.main.mine.setting.MessageNoticeActivity;
import com.example.scoolmate.ui.main.news.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My news and the notice settings: nothing in the app opens them; they start from their manifest entries. */
public class UnlinkedScreensTest extends MineTestBase {

	@Test
	public void myNewsTabsSwitchPagesAndARowOpensTheNewsDetail() {
		MyNewsActivity news = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
		ViewPager pager = (ViewPager) news.findViewById(R.id.activity_viewpager);
		click(news, R.id.my_zhixun_jiaoyi);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(news.findViewById(R.id.my_zhixun_jiaoyi).isSelected());
		click(news, R.id.my_zhixun_tuijian);
		assertEquals(0, pager.getCurrentItem());
		assertTrue(news.findViewById(R.id.my_zhixun_tuijian).isSelected());
		// The list is read from the first fragment the pager adapter holds, not from what is laid
		// out on screen. The test expects 2 rows in it.
		ListView deals = (ListView) ((FragmentListPagerAdapter) pager.getAdapter()).getFragments().get(0)
				.getView().findViewById(R.id.activity_list);
		assertEquals(2, deals.getAdapter().getCount());
		tapRow(deals, 0);
		next(NewsDetailActivity.class);

		// This screen is built directly as well, since no screen of the app launches it.
		MessageNoticeActivity settings = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
		assertEquals("关于我们", text(settings, R.id.title_text));
	}
}
