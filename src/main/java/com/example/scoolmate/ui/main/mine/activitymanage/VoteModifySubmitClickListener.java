/*
 * Validates the vote edit form, builds a VoteModify from the fields and the activity's state, and
 * passes it to submitModify. The checks stop at the first failure, which is shown as a toast.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.bean.VoteModify;

import java.text.SimpleDateFormat;
import java.util.Date;

class VoteModifySubmitClickListener implements View.OnClickListener {
	VoteModifySubmitClickListener(VoteModifyActivity activity) {
		this.activity = activity;
	}

	final VoteModifyActivity activity;

	@Override
	public void onClick(View v) {
		String theme = activity.themeEdit.getText().toString().trim();
		String note1 = activity.note1Edit.getText().toString().trim();
		String note2 = activity.note2Edit.getText().toString().trim();
		String endTime = activity.timeView.getText().toString().trim();
		String detail = activity.detailEdit.getText().toString().trim();

		if (TextUtils.isEmpty(theme)) {
			activity.showShortToast("投票标题不能为空");
		} else if (TextUtils.isEmpty(note1)) {
			activity.showShortToast("投票选项1不能为空");
		} else if (TextUtils.isEmpty(note2)) {
			activity.showShortToast("投票选项2不能为空");
		} else if (TextUtils.isEmpty(endTime)) {
			activity.showShortToast("投票截止时间不能为空");
		} else if (TextUtils.isEmpty(detail)) {
			activity.showShortToast("投票详情不能为空");
		} else if (activity.voteEndDate.before(new Date())) {
			// Compares voteEndDate, not the shown text, with the current instant; only a strictly
			// earlier date is rejected.
			activity.showShortToast("投票截止时间不能小于当前时间");
		} else {
			VoteModify vote = new VoteModify();
			vote.setVoteName(theme);
			// Convert the displayed end time to the submitted format
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// The shown text is parsed with displayFormat and reformatted as yyyy-MM-dd HH:mm:ss.
			// If parsing fails, the exception is only printed and the end time is left unset.
			try {
				vote.setEndTime(format.format(activity.displayFormat
						.parse(endTime)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// voteType is the 1-based value set by the type wheel listener, sent here as a string.
			vote.setVoteType(activity.voteType + "");
			// Needs voteDetail to be loaded, because its code identifies the vote being changed.
			vote.setVoteCode(activity.voteDetail.getCode());
			vote.setSelect(activity.collectSelects());
			vote.setDetail(detail);
			vote.setDisplayType("1");
			// A checked share box sends "1" and an unchecked one sends "0".
			vote.setAllowShare(activity.shareBox.isChecked() ? "1" : "0");
			activity.submitModify(vote);
		}
	}
}
