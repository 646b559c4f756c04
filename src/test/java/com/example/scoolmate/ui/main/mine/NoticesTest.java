/*
 * Seeds twelve comments on the member's activity so the server holds twelve unread notices, and
 * creates MessageService to fetch the unread count. Checks that the mine tab shows the badge, that
 * the notices list pages ten then two with the newest first, and that a further pull finds no
 * more. Opening the list marks every notice read, which clears the stored count and hides the
 * badge.
 */
package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.News;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.service.MessageService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My notices: the badge, pages that append, marked read. */
public class NoticesTest extends MineTestBase {

	static View badge(Activity main) {
		ListView menu = (ListView) main.findViewById(R.id.mine_list);
		// The badge sits on menu row 5 and is read from a freshly built row view, so it reflects
		// the adapter's current state.
		return menu.getAdapter().getView(5, null, menu).findViewById(R.id.yt_mine_item_notice);
	}

	@Test
	public void noticesArePagedThenMarkedReadAndTheBadgeGoes() {
		Activity main = launchMember(12);
		// Robolectric binds without creating the service; create it as the host does.
		Robolectric.buildService(MessageService.class).create();
		waitFor("the unread count", () -> "12".equals(UserPrefs.getPrefs().getMessage()));
		mineTab(main);
		assertEquals(View.VISIBLE, badge(main).getVisibility());

		MyNoticeActivity notices = tapRow(main, R.id.mine_list, 5, MyNoticeActivity.class);
		ListView list = (ListView) notices.findViewById(R.id.my_news_listView);
		waitFor("the first page", () -> list.getAdapter().getCount() == 10);
		View layout = notices.findViewById(R.id.refresh_view);
		pull(layout, true);
		waitFor("the second page", () -> list.getAdapter().getCount() == 12);
		// The comment text is cut after its last colon; 评论12 first and 评论1 last shows newest-first
		// order across both pages.
		assertEquals("评论12", ((News) list.getAdapter().getItem(0)).getComment().replaceAll(".*:", ""));
		assertEquals("评论1", ((News) list.getAdapter().getItem(11)).getComment().replaceAll(".*:", ""));
		idleFor(2000); // the footer shows its result, then hides
		pull(layout, true);
		assertEquals("没有更多数据", lastToast());
		assertEquals(12, list.getAdapter().getCount());

		waitFor("marked read", () -> "".equals(UserPrefs.getPrefs().getMessage()));
		assertEquals("0", com.google.gson.JsonParser.parseString(call(SerCodeAndNo.QueryUnReadCount.getNo(), null))
				.getAsJsonObject().getAsJsonObject("result").get("count").getAsString());
		notices.finish();
		resume(main);
		assertEquals(View.GONE, badge(main).getVisibility());
	}
}
