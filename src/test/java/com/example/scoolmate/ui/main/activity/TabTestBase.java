package com.example.scoolmate.ui.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentStateListAdapter;
import com.example.scoolmate.bean.QueryActivityResult;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the activity-tab tests: the tab's pages, a detail opened from its list, comments. */
abstract class TabTestBase extends AppTest {

	/** The page of the activity tab at the position (0 together ... 6 other). */
	@SuppressWarnings("unchecked")
	static <T> T page(Activity main, int position) {
		FragmentStateListAdapter adapter = (FragmentStateListAdapter) ((android.support.v4.view.ViewPager) main
				.findViewById(R.id.activity_viewpager)).getAdapter();
		return (T) adapter.getFragments().get(position);
	}

	/** From the main screen's together list, opens the detail of the activity with the name. */
	static ActivityDetailActivity openDetail(Activity main, String name) {
		TogetherActivityListFragment list = page(main, 0);
		int[] row = {-1};
		waitFor("row " + name, () -> {
			for (row[0] = list.adapter.getCount() - 1; row[0] >= 0; row[0]--) {
				if (name.equals(((QueryActivityResult) list.adapter.getItem(row[0])).getName())) {
					return true;
				}
			}
			return false;
		});
		tapRow(list.rootView.findViewById(R.id.activity_list), row[0]);
		ActivityDetailActivity detail = next(ActivityDetailActivity.class);
		waitFor("detail of " + name, () -> name.equals(text(detail, R.id.my_fabu_title)));
		return detail;
	}

	/** Writes the text in the comment dialog on top and presses its send; returns the dialog. */
	static Dialog sendComment(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.commend_message)).setText(text);
		clickInDialog(R.id.commend_send);
		return dialog;
	}
}
