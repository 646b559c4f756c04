/*
 * Adds a typed option to the vote form of VoteModifyActivity. Empty input only shows a toast;
 * otherwise a row with the text and a delete button is appended to selectContainer and the input
 * is cleared.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;

/**
 * 类名: VoteModifyAddItemClickListener
 * 功能: 用于响应添加选项按钮点击事件的类
 */
class VoteModifyAddItemClickListener implements View.OnClickListener {
	final VoteModifyActivity activity; //活动Activity
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	VoteModifyAddItemClickListener(VoteModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty is true only for zero-length text, so input made only of spaces still
		// becomes an option.
		if(TextUtils.isEmpty(activity.inputEdit.getText().toString())) {
			activity.showShortToast("请输入类容");
		} else {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout itemView = (LinearLayout) LayoutInflater.from(
					activity).inflate(R.layout.item_vote_add, null);
			TextView itemName = (TextView) itemView
					.findViewById(R.id.item_vote_name);
			Button itemDelete = (Button) itemView
					.findViewById(R.id.item_vote_delete);
			activity.selectContainer.addView(itemView, layoutParams);
			itemName.setText(activity.inputEdit.getText().toString());
			// The delete button carries its own row as tag, and the activity is its click
			// listener, so the activity can tell which row the pressed button belongs to.
			itemDelete.setTag(itemView);
			itemDelete.setOnClickListener(activity);
			// The input is cleared only after its text has been copied into the row; clearing
			// earlier would add an empty option.
			activity.inputEdit.setText("");
		}
	}
}
