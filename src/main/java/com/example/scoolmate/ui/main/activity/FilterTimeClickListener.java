/*
 * Opens the date picker on the filter screen, then sets selectedIndex to 1, the value
 * FilterAreaPickerListener reads as its type branch.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

/**
 * 时间选择
 */

class FilterTimeClickListener implements View.OnClickListener {
    final FilterActivity activity;

    FilterTimeClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
        activity.selectedIndex = 1;
    }
}
