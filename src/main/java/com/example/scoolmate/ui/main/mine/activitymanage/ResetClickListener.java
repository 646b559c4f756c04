/*
 * Restarts the fragment's list on click: the page index goes back to 1, the cached result is
 * dropped and the list emptied, and only then does a fresh load run, so it sees this reset state.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

import com.example.scoolmate.bean.QueryActivityResult;

import java.util.ArrayList;

class ResetClickListener implements View.OnClickListener {

	final MyFabuListFragment fragment;

	ResetClickListener(MyFabuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageIndex = 1;
		fragment.resultList = null;
		fragment.activityList = new ArrayList<QueryActivityResult>();
		fragment.loadMyActivities();
	}
}
