/*
 * Opens ShareActivity with the QueryActivityResult taken from the fragment's "activityresult"
 * argument, passed under the same key.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.view.View;

import com.example.scoolmate.ui.main.activity.ShareActivity;

/**
 * 分享按钮
 * 
 */
class ShareClickListener implements View.OnClickListener {

	final ActivityDetailFragment fragment;

	ShareClickListener(ActivityDetailFragment activityDetailFragment) {
		fragment = activityDetailFragment;
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putSerializable("activityresult", fragment.activityResult);
		fragment.openActivity(ShareActivity.class, args);
	}
}
