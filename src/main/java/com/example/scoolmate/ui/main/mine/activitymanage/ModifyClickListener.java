/*
 * Opens ToGetherModifyActivity, passing the fragment's BaseActivityDetail under the
 * "activity_detail" key read at click time.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.view.View;

/**
 * 修改按钮
 * 
 */
class ModifyClickListener implements View.OnClickListener {

	final ActivityDetailFragment fragment;

	ModifyClickListener(ActivityDetailFragment activityDetailFragment) {
		fragment = activityDetailFragment;
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putSerializable("activity_detail", fragment.activityDetail);
		fragment.openActivity(ToGetherModifyActivity.class, args);
	}
}
