/*
 * Appends the trimmed label text to the activity's labels when it is non-empty, then calls
 * saveLabels in either case.
 */
package com.example.scoolmate.ui.main.mine;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.bean.Label;

class LabelAddClickListener implements View.OnClickListener {
	final MyLabelActivity activity;

	LabelAddClickListener(MyLabelActivity myLabelActivity) {
		activity = myLabelActivity;
	}

	@Override
	public void onClick(View v) {
		String labelString = activity.labelEdit.getText().toString().trim();
		// Blank or whitespace-only input adds nothing, so the click just saves the existing
		// labels.
		if (TextUtils.isEmpty(labelString) == false) {
			Label label = new Label();
			label.setLabel(labelString);
			activity.labels.add(label);
		}
		activity.saveLabels();
	}
}
