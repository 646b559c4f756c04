package com.example.scoolmate.ui.main.mine.activitymanage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentListPagerAdapter;

/** Steps of the activity-management tests: the way in, rows and pages of its screens. */
abstract class ManageTestBase extends AppTest {

	/** From the main screen: the 我的 tab, then its 活动管理 row. */
	static MyActivityMenageActivity openManage(Activity main) {
		click(main, R.id.rb_pic);
		ListView menu = (ListView) main.findViewById(R.id.mine_list);
		for (int i = 0; i < menu.getCount(); i++) {
			if (hasText(menu.getAdapter().getView(i, null, menu), "活动管理")) {
				tapRow(menu, i);
			}
		}
		return next(MyActivityMenageActivity.class);
	}

	/** Whether the view or one inside it shows the text. */
	static boolean hasText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
		}
		return false;
	}

	/** Whether a row of the list (laid out or not) shows the text. */
	static boolean rowsHave(View list, String text) {
		AbsListView l = (AbsListView) list;
		for (int i = 0; i < l.getCount(); i++) {
			if (hasText(l.getAdapter().getView(i, null, l), text)) return true;
		}
		return false;
	}

	/** The fragment shown at the position of the screen's pager. */
	static Object page(android.support.v4.view.ViewPager pager, int position) {
		return ((FragmentListPagerAdapter) pager.getAdapter()).getFragments().get(position);
	}
}
