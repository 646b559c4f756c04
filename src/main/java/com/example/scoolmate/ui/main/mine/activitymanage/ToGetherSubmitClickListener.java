/*
 * Validates the main edit form and, when every check passes, passes theme, address and detail to
 * saveActivity. The checks stop at the first failure, which is shown as a toast.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.text.TextUtils;
import android.view.View;

class ToGetherSubmitClickListener implements View.OnClickListener {
	ToGetherSubmitClickListener(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;

	@Override
	public void onClick(View v) {
		String theme = activity.themeEdit.getText().toString().trim();
		String startTime=activity.startTimeView.getText().toString().trim();
		String endTime=activity.endTimeView.getText().toString().trim();
		String address=activity.addressEdit.getText().toString().trim();
		String detail=activity.detailView.getText().toString().trim();

		if (TextUtils.isEmpty(theme)) {
			activity.showShortToast("主题不能为空");
		} else if (TextUtils.isEmpty(startTime)) {
			activity.showShortToast("开始时间不能为空");
		} else if (TextUtils.isEmpty(endTime)) {
			activity.showShortToast("结束时间不能为空");
		} else if (TextUtils.isEmpty(address)) {
			activity.showShortToast("详细地址不能为空");
		} else if (TextUtils.isEmpty(detail)) {
			activity.showShortToast("活动详细不能为空");
		} else if (activity.startDate.after(activity.endDate)) {
			// Reached only when the start is strictly after the end; equal times pass.
			activity.showShortToast("结束时间不能小于开始时间");
		}else if(activity.detail.getResult().getEndDate()!=null){
			// The sign-up deadline must not be later than the start time
			if(activity.startDate.before(activity.detail.getResult().getEndDate())){
				// Reached when the start is before the end date held in detail's result; if they
				// are equal, the save goes ahead.
				activity.showShortToast("截止时间不能大于开始时间");
			}else{
				activity.saveActivity(theme, address,detail);
			}
		} else {
			// No end date is set in detail's result, so only the order of start and end is
			// checked.
			activity.saveActivity(theme, address,detail);
			
		}
	}
};
