/*
 * Validates the end time, phone and fee fields and copies them into detailResult. It then returns
 * the updated detail to the calling screen through setResult and finishes. The checks run in a
 * fixed order, and only the first failure is shown as a toast.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.util.DateUtil;

class ToGetherOtherSubmitClickListener implements View.OnClickListener {
	ToGetherOtherSubmitClickListener(ToGetherOtherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherOtherModifyActivity activity;

	@Override
	public void onClick(View v) {
		String endTime = activity.endTimeView.getText().toString().trim();
		String phone = activity.phoneEdit.getText().toString().trim();
		String pay = activity.payTypeView.getText().toString().trim();
		if (TextUtils.isEmpty(endTime)) {
			activity.showShortToast("截止时间不能为空");
		} else if (TextUtils.isEmpty(phone)) {
			activity.showShortToast("联系电话不能为空");
		} else if (TextUtils.isEmpty(pay)) {
			activity.showShortToast("活动费用不能为空");
		} else {
			// numEdit is not validated, so an empty string is passed through unchanged.
			activity.detailResult.setNumber(activity.numEdit.getText().toString());
			// endDate is null when no date was picked here, so detailResult keeps its earlier end
			// time.
			if (activity.endDate != null) {
				activity.detailResult.setActivityendtime(DateUtil
						.formatDate(activity.endDate));
			}
			activity.detailResult.setPhone(phone);
			// Map the displayed fee option to its pay type code
			if (pay.equals("免费")) {
				pay = "-2";
			} else if (pay.equals("A-A")) {
				pay = "-1";
			}
			// For example, "免费" becomes "-2" and "A-A" becomes "-1"; any other text is stored
			// unchanged.
			activity.detailResult.setPaytype(pay);
			if (activity.endDate != null) {
				activity.detailResult.setEndDate(activity.endDate);
			}
			activity.detail.setResult(activity.detailResult);
			Intent intent = new Intent();
			// This is the same key the caller used to send the detail in.
			intent.putExtra("activity_detail", activity.detail);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
};
