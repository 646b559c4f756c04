/*
 * Adds a vote option row to the vote form from the text in the input field. Each row is inflated
 * from item_vote_add and shows the entered text. Its delete button carries the row itself as its
 * tag and has the activity as its click handler, so the handler receives the row to remove. The
 * input is cleared after each addition.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;

class VotePublishAddOptionClickListener implements View.OnClickListener {
	final VotePublishActivity activity;

	VotePublishAddOptionClickListener(final VotePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The text is not trimmed here, so input made only of spaces is accepted as an option.
		if (TextUtils.isEmpty(activity.optionInputEdit.getText().toString()))
			activity.showShortToast("请输入类容");
		else {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout optionRow = (LinearLayout) LayoutInflater
					.from(activity.activity).inflate(R.layout.item_vote_add,
							null);
			TextView nameView = (TextView) optionRow
					.findViewById(R.id.item_vote_name);
			Button deleteButton = (Button) optionRow
					.findViewById(R.id.item_vote_delete);
			activity.optionLayout.addView(optionRow, layoutParams);
			nameView.setText(activity.optionInputEdit.getText().toString());
			deleteButton.setTag(optionRow);
			deleteButton.setOnClickListener(activity);
			activity.optionInputEdit.setText("");
		}
	}
}
