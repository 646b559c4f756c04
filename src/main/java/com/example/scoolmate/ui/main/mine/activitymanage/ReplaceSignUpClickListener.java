/*
 * Starts ReplaceSignUpActivity with the detail under "activity_detail" and request code 1.
 * ActivityJoinFragment.onActivityResult reloads page 1 when that code returns RESULT_OK.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReplaceSignUpClickListener implements View.OnClickListener {

	final ActivityJoinFragment fragment;

	ReplaceSignUpClickListener(ActivityJoinFragment activityJoinFragment) {
		fragment = activityJoinFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity,
				ReplaceSignUpActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("activity_detail", fragment.activityDetail);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, 1);
	}
}
