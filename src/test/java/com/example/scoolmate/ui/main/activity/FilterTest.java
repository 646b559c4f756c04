/*
 * Tests the filter screen reached from the activity tab's float icon. The first test picks a city,
 * a type and a date, then adds three activities of which only one matches area, type and theme,
 * and expects just that one in the results, opening its detail. The second expects a theme with no
 * match to toast without starting a screen, a null reply to fail once, and a vote found by the
 * filter to open the vote detail. The third checks that the results page ten rows at a time for
 * the same query.
 */
package com.example.scoolmate.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The filter screen opened by the activity tab's float icon, and its results. */
public class FilterTest extends TabTestBase {

	static FilterActivity openFilter() {
		Activity main = launchAsNewMember();
		click(main, R.id.activity_float_icon);
		FilterActivity filter = next(FilterActivity.class);
		assertEquals("活动过滤", text(filter, R.id.title_text));
		return filter;
	}

	@Test
	public void areaTypeDateAndThemeFindTheActivityWhichOpensItsDetail() {
		FilterActivity filter = openFilter();
		pickWheel(filter, R.id.register_city, 1, 0);
		assertEquals("天津市", text(filter, R.id.register_city));
		pickWheel(filter, R.id.register_activity_type, 1, -1);
		assertEquals("运动", text(filter, R.id.register_activity_type));
		pickDate(filter, R.id.register_time2, 2098, 1, 1, 10);
		assertEquals("2098-01-01", text(filter, R.id.register_time2).substring(0, 10));

		String other = otherMember();
		TogetherAdd add = new TogetherAdd();
		add.setActivityName("天津羽毛球赛");
		add.setStartTime("2099-01-01 10:00:00");
		add.setEndTime("2099-01-01 12:00:00");
		add.setAddress("体育馆");
		add.setDetail("双打");
		add.setType("2");
		// Province and city codes are taken from the filter's own selection, and type "2" matches
		// 运动, so this activity meets every condition.
		add.setProvinceCode(filter.selectedProvince.getCode());
		add.setCityCode(filter.selectedCity.getCode());
		// The activities are added after the wheels are set because the query only runs on
		// confirm.
		callAs(other, SerCodeAndNo.AddActivity.getNo(), HttpRequestUtil.getAddActivityDataMsg(add, ""));
		addActivity(other, "2", "北京羽毛球赛"); // no area: filtered out
		addActivity(other, "1", "天津羽毛球聚会"); // another type: filtered out
		type(filter, R.id.register_theme, "羽毛球");
		click(filter, R.id.register_confirm);

		FilterResultActivity results = opened(FilterResultActivity.class);
		// Of the three added rows only 天津羽毛球赛 matches area, type and theme together.
		assertEquals(1, results.adapter.getCount());
		assertEquals("天津羽毛球赛", ((QueryActivityResult) results.adapter.getItem(0)).getName());
		tapRow(results.findViewById(R.id.person_list), 0);
		ActivityDetailActivity detail = next(ActivityDetailActivity.class);
		waitFor("its detail", () -> "天津羽毛球赛".equals(text(detail, R.id.my_fabu_title)));
	}

	@Test
	public void voteResultOpensTheVoteAndNoMatchOnlyToasts() throws Exception {
		addVote(otherMember(), "1", "毕业旅行去哪", "海边", "山里");
		FilterActivity filter = openFilter();
		type(filter, R.id.register_theme, "不存在的主题");
		click(filter, R.id.register_confirm);
		waitFor("no result", () -> "查询结果为空".equals(lastToast()));
		// With no match no screen is started; the only effect is the toast.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Null replies cover just this one confirm and are turned off again, so the vote search
		// below gets real replies.
		repliesNull();
		failsWith(1, () -> click(filter, R.id.register_confirm));
		repliesAgain();

		// Picking index 2 on the type wheel searches votes, whose result row opens
		// ActivityVoteDetailActivity.
		pickWheel(filter, R.id.register_activity_type, 2, -1);
		type(filter, R.id.register_theme, "毕业旅行");
		click(filter, R.id.register_confirm);
		FilterResultActivity results = opened(FilterResultActivity.class);
		tapRow(results.findViewById(R.id.person_list), 0);
		ActivityVoteDetailActivity vote = next(ActivityVoteDetailActivity.class);
		waitFor("the vote", () -> vote.voteDetail != null);
		assertEquals("毕业旅行去哪", text(vote, R.id.my_vote_title));
	}

	@Test
	public void resultsLoadTheNextPagesOfTheSameQuery() {
		String other = otherMember();
		for (int i = 1; i <= 12; i++) {
			addActivity(other, "1", "合唱团" + i);
		}
		FilterActivity filter = openFilter();
		type(filter, R.id.register_theme, "合唱团");
		click(filter, R.id.register_confirm);
		FilterResultActivity results = opened(FilterResultActivity.class);
		// Ten of the twelve matches form the first page; a pull-up fetches the other two with the
		// same theme.
		assertEquals(10, results.adapter.getCount());
		pull(results.findViewById(R.id.refresh_view), true);
		waitFor("page 2", () -> results.adapter.getCount() == 12);
		// Newest first, so after page 2 the last row is the first one added, 合唱团1.
		assertEquals("合唱团1", ((QueryActivityResult) results.adapter.getItem(11)).getName());
		pull(results.findViewById(R.id.refresh_view), true);
		assertEquals("没有更多数据", lastToast());
	}
}
