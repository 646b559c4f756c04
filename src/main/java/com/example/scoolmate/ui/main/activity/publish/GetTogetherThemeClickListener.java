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
		// cityIndex is 1 for this theme dialog and 0 for the area dialog. The city fields are
		// reused to hold the three fixed theme texts.
		activity.cityIndex = 1;
		activity.cityNames = new ArrayList<>();
		activity.cityNames.add("小伙伴们,一起吃饭吧!");
		activity.cityNames.add("今天去打球，速度!");
		activity.cityNames.add("不要跑，决战到天亮!");
		activity.cityPicker = WheelDialogHelper.showWheelDialog(1,
				activity.activity, activity.cityNames, null);
		activity.cityPicker.setOnWheelChangedListener(activity.provinceListener);
		activity.cityPicker.setTitle("活动主题");
	}
}
