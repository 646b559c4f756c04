/*
 * Shows the activity type wheel dialog on the filter screen.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

import java.util.ArrayList;

/**
 * 活动类型选择
 */

class FilterTypeOptionsClickListener implements View.OnClickListener {
    final FilterActivity activity;

    FilterTypeOptionsClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex 1 routes wheel changes in FilterAreaPickerListener to its type branch.
        activity.selectedIndex = 1;
        // The three labels are rebuilt on each click. Their order must match
        // FilterAreaPickerListener, which maps rows 0, 1 and 2 to type codes "1", "2" and "6".
        activity.options = new ArrayList<>();
        activity. options.add("聚会");
        activity. options.add("运动");
        activity. options.add("投票");
        activity.typePicker = WheelDialogHelper.showWheelDialog(1, activity.activity,
                activity.options, null);
        activity.typePicker.setOnWheelChangedListener(activity.pickerListener);
        activity.typePicker.setTitle("活动类型");
    }
}
