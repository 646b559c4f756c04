package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

import com.example.scoolmate.bean.QueryActivityResult;

import java.util.ArrayList;

class ResetClickListener implements View.OnClickListener {

	final MyFabuListFragment owner;

	ResetClickListener(MyFabuListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Starts again from page 1 with an empty list before reloading, so old rows are not kept.
		owner.pageIndex = 1;
		owner.resultList = null;
		owner.activityList = new ArrayList<QueryActivityResult>();
		owner.loadMyActivities();
	}
}
