/*
 * Validates the vote form and, when every check passes, builds a VoteAdd and hands it to the
 * activity's submitVote. When getWeixinIn is true and getRegisterMessage equals "0", the user is
 * sent to PersonalMessageOneActivity instead. The checks run in order, and only the first failure
 * appears as a toast.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.bean.VoteAdd;
import com.example.scoolmate.prefs.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

class VotePublishSubmitClickListener implements View.OnClickListener {
	final VotePublishActivity activity;

	VotePublishSubmitClickListener(final VotePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if ((UserPrefs.getPrefs().getWeixinIn())
				&& (UserPrefs.getPrefs().getRegisterMessage().equals("0"))) {
			activity.openActivity(PersonalMessageOneActivity.class);
		} else {
			String name = activity.titleEdit.getText().toString().trim();
			String optionOne = activity.optionOneEdit.getText().toString().trim();
			String optionTwo = activity.optionTwoEdit.getText().toString().trim();
			String endTime = activity.endTimeView.getText().toString().trim();
			String detail = activity.detailEdit.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				activity.showShortToast("投票标题不能为空");
			} else if (TextUtils.isEmpty(optionOne)) {
				activity.showShortToast("投票选项1不能为空");
			} else if (TextUtils.isEmpty(optionTwo)) {
				activity.showShortToast("投票选项2不能为空");
			} else if (TextUtils.isEmpty(endTime)) {
				activity.showShortToast("投票截止时间不能为空");
			} else if (TextUtils.isEmpty(detail)) {
				activity.showShortToast("投票详情不能为空");
			} else if (activity.endDate.before(new Date())) {
				activity.showShortToast("投票截止时间不能小于当前时间");
			} else {
				VoteAdd voteAdd = new VoteAdd();
				voteAdd.setVoteName(name);
				// The shown text is parsed back with dateFormat and rewritten as yyyy-MM-dd
				// HH:mm:ss. If parsing fails, the trace is printed and the vote is still submitted
				// without setEndTime having been called.
				try {
					voteAdd.setEndTime(new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss").format(activity.dateFormat
							.parse(endTime)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// voteType holds the one-based value set by VotePublishOptionWheelListener.
				voteAdd.setVoteType(String.valueOf(activity.voteType));
				voteAdd.setSelect(activity.collectVoteNames());
				voteAdd.setDetail(detail);
				// The display type is always "1"; sharing is "1" when allowShareCheck is checked
				// and "0" otherwise.
				voteAdd.setDisplayType("1");
				voteAdd.setAllowShare(activity.allowShareCheck.isChecked() ? "1"
						: "0");
				activity.submitVote(voteAdd);
			}
		}
	}

}
