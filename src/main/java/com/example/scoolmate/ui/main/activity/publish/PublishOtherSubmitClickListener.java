/*
 * Validates the extra-options form, copies its values into the activity's activityAdd, and returns
 * that object to the calling screen as an OK result before finishing. The checks run in order, and
 * only the first failure is shown as a toast.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.util.DateUtil;

class PublishOtherSubmitClickListener implements View.OnClickListener {
	final PublishOtherActivity activity;

	PublishOtherSubmitClickListener(final PublishOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String activityTime = activity.endTimeView.getText().toString().trim();
		String mobile = activity.mobileEdit.getText().toString().trim();
		String payType = activity.payTypeView.getText().toString().trim();
		if (TextUtils.isEmpty(activityTime)) {
			activity.showShortToast("截止时间不能为空");
		} else if (TextUtils.isEmpty(mobile)) {
			activity.showShortToast("联系电话不能为空");
		} else if (mobile.length() < 6) {
			activity.showShortToast("联系电话长度不能小于6");
		} else if (TextUtils.isEmpty(payType)) {
			activity.showShortToast("活动费用不能为空");
		} else {
			// The number field is copied unchecked, so empty text is stored as it is.
			activity.activityAdd.setNumber(activity.numberEdit.getText().toString());
			// When endDate is null, the activityEndTime and endDate already in activityAdd stay as
			// they were.
			if (activity.endDate != null) {
				activity.activityAdd.setActivityEndTime(DateUtil
						.formatDate(activity.endDate));
			}
			activity.activityAdd.setMobile(mobile);
			// Free is sent as -2, A-A as -1
			if (payType.equals("免费")) {
				payType = "-2";
			} else if (payType.equals("A-A")) {
				payType = "-1";
			}
			// Any text other than the two known labels is sent unchanged.
			activity.activityAdd.setPayType(payType);
			// Each checkbox becomes "1" when checked and "0" otherwise.
			activity.activityAdd.setValidationRealName(activity.realNameCheck.isChecked() ? "1"
					: "0");
			activity.activityAdd.setValidationIDCard(activity.idCardCheck.isChecked() ? "1"
					: "0");
			activity.activityAdd.setValidationMobile(activity.mobileCheck.isChecked() ? "1"
					: "0");
			if (activity.endDate != null) {
				activity.activityAdd.setEndDate(activity.endDate);
			}
			Intent intent = new Intent();
			intent.putExtra("activityadd", activity.activityAdd);
			// The starting activity receives the filled activityAdd under the "activityadd" key.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.activity.finish();
		}
	}
}
