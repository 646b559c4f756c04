package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * "更多" under the browse grid: loads the next page of browsers.
 */
class MoreSharesClickListener implements View.OnClickListener {

	final ActivityDetailFragment fragment;

	MoreSharesClickListener(ActivityDetailFragment activityDetailFragment) {
		fragment = activityDetailFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadShares();
	}
}
