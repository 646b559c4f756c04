/*
 * Opens PublishOtherActivity for the extra options, passing in the current togetherAdd so earlier
 * entries can be edited, and waits for a result under request code 256.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class GetTogetherOtherActivityClickListener implements View.OnClickListener {
	final GetToGetherPublishActivity activity;

	GetTogetherOtherActivityClickListener(
			final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity.activity,
				PublishOtherActivity.class);
		Bundle bundle = new Bundle();
		// togetherAdd can still be null here, since the submit listener checks it for null;
		// PublishOtherActivity returns its object under the same "activityadd" key.
		bundle.putSerializable("activityadd", this.activity.togetherAdd);
		intent.putExtras(bundle);
		this.activity.startActivityForResult(intent, 256);
	}
}
