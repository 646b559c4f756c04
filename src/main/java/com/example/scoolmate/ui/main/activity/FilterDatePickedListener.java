/*
 * Receives the slide date-time picker's result. It stores the date in FilterActivity.selectedDate,
 * which the search sends as the start time, and shows it formatted in timeView. Cancelling changes
 * nothing.
 */
package com.example.scoolmate.ui.main.activity;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Date;

/**
 * 时间选择
 */

class FilterDatePickedListener extends SlideDateTimeListener {
    final FilterActivity activity;

    FilterDatePickedListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(Date date) {
        activity.selectedDate = date;
        activity.timeView.setText(activity.dateFormat.format(date));
    }

    @Override
    public void onDateTimeCancel() {
    }
}
