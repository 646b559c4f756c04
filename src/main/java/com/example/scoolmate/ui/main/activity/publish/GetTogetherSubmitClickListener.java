/*
 * Validates the get-together form on submit and, when every check passes, hands the title, place
 * detail and intro to the activity's submitActivity. The checks run in a fixed order, and only the
 * first failure is reported, as a short toast. When getWeixinIn is true and getRegisterMessage
 * equals "0", the user is sent to PersonalMessageOneActivity instead and nothing is validated.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.prefs.UserPrefs;

import java.util.Date;

class GetTogetherSubmitClickListener implements View.OnClickListener {
	final GetToGetherPublishActivity activity;

	GetTogetherSubmitClickListener(final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if ((UserPrefs.getPrefs().getWeixinIn())
				&& (UserPrefs.getPrefs().getRegisterMessage().equals("0"))) {
			this.activity.openActivity(PersonalMessageOneActivity.class);
		} else {
			// Each text field is trimmed, so input made only of spaces counts as empty.
			String titleName = this.activity.themeEdit.getText().toString()
					.trim();
			String startTime = this.activity.startTimeView.getText().toString()
					.trim();
			String endTime = this.activity.endTimeView.getText().toString()
					.trim();
			String placeDetail = this.activity.placeDetailView.getText()
					.toString().trim();
			String intro = this.activity.detailEdit.getText().toString().trim();
			if (TextUtils.isEmpty(titleName)) {
				this.activity.showShortToast("主题不能为空");
			} else if (TextUtils.isEmpty(startTime)) {
				this.activity.showShortToast("开始时间不能为空");
			} else if (TextUtils.isEmpty(endTime)) {
				this.activity.showShortToast("结束时间不能为空");
			} else if (TextUtils.isEmpty(placeDetail)) {
				this.activity.showShortToast("详细地址不能为空");
			} else if (this.activity.selectedCity == null) {
				this.activity.showShortToast("活动区域不能为空");
			} else if (TextUtils.isEmpty(intro)) {
				this.activity.showShortToast("活动详细不能为空");
			} else if (this.activity.startDate
					.before(new Date())) {
				this.activity.showShortToast("开始时间不能小于当前时间");
			} else if (this.activity.startDate
					.after(this.activity.endDate)) {
				this.activity.showShortToast("结束时间不能小于开始时间");
			} else if (this.activity.togetherAdd == null) {
				this.activity.showShortToast("请填写高级选项");
			} else if (TextUtils.isEmpty(this.activity.togetherAdd
					.getMobile())) {
				this.activity.showShortToast("咨询电话不能为空");
			} else if (TextUtils.isEmpty(this.activity.togetherAdd
					.getMobile())) {
				this.activity.showShortToast("咨询电话不能为空");
			} else if (this.activity.startDate
					.before(this.activity.togetherAdd
							.getEndDate())) {
				this.activity.showShortToast("截止时间不能大于开始时间");
			} else {
				this.activity.submitActivity(titleName, placeDetail, intro);
			}
		}
	}
}
