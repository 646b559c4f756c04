/*
 * Adds the typed label to the activity's list and refreshes the adapter, refusing once four labels
 * exist or when the field is blank.
 */
package com.example.scoolmate.ui.main.mine;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.bean.Label;

class LabelSubmitClickListener implements View.OnClickListener {
	final MyLabelActivity activity;

	LabelSubmitClickListener(MyLabelActivity myLabelActivity) {
		activity = myLabelActivity;
	}

	@Override
	public void onClick(View v) {
		// size() > 3 rejects when four or more labels exist: with 3 a fourth may still be added,
		// with 4 the toast shows.
		if (activity.labels!=null&&activity.labels.size() > 3) {
			activity.showShortToast("最多只有4个标签");
			return;
		}
		String labelString = activity.labelEdit.getText().toString().trim();
		if (TextUtils.isEmpty(labelString)) {
			activity.showShortToast("请输入标签名");
			return;
		}
		// The field is cleared only after both checks pass, so rejected input stays for
		// correction.
		activity.labelEdit.setText("");
		Label label = new Label();
		label.setLabel(labelString);
		activity.labels.add(label);
		activity.labelAdapter.replaceItems(activity.labels);
	}
}
