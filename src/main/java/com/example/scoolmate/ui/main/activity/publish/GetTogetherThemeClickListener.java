/*
 * Opens a one-list wheel dialog that offers three fixed get-together themes and hooks the shared
 * choice listener to it.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

import java.util.ArrayList;

class GetTogetherThemeClickListener implements View.OnClickListener {
	final GetToGetherPublishActivity activity;

	GetTogetherThemeClickListener(final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// dialogType is 1 for this theme dialog and 0 for the area dialog.
		activity.dialogType = 1;
		// The list is rebuilt on every click, so wheel positions 0 to 2 always map to these three
		// entries in this order.
		activity.themeNames = new ArrayList<>();
		activity.themeNames.add("小伙伴们,一起吃饭吧!");
		activity.themeNames.add("今天去打球，速度!");
		activity.themeNames.add("不要跑，决战到天亮!");
		// The first argument is 1 with a null second list, whereas the meeting region dialog
		// passes 2 with a second list.
		activity.themePicker = WheelDialogHelper.showWheelDialog(1,
				activity.activity, activity.themeNames, null);
		activity.themePicker.setOnWheelChangedListener(activity.choiceListener);
		activity.themePicker.setTitle("活动主题");
	}
}
