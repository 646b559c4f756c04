/*
 * Builds a fresh QueryActivity from the filter form fields and hands it to
 * FilterActivity.queryActivities to run the search.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

import com.example.scoolmate.bean.QueryActivity;
import com.example.scoolmate.util.DateUtil;

/**
 * 搜索
 */

class FilterSearchClickListener implements View.OnClickListener {
    final FilterActivity activity;

    FilterSearchClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryActivity = new QueryActivity();
        activity.queryActivity.setName(activity. themeEdit.getText().toString());
        // Province and city codes stay null when no area was picked. An unset date, by contrast,
        // becomes an empty start time, not null.
        activity.queryActivity.setCityCode(activity.selectedCity != null ? activity.selectedCity.getCode() : null);
        activity.queryActivity.setProvinceCode(activity.selectedProvince != null ? activity.selectedProvince.getCode() : null);
        activity.queryActivity.setMobile(activity.phoneEdit.getText().toString());
        activity.queryActivity.setStartTime(activity.selectedDate == null ? "" : DateUtil.formatDate(activity.selectedDate));
        // queryType is set by FilterAreaPickerListener from the type wheel, as "1", "2" or "6".
        activity.queryActivity.setType(activity.queryType);
        activity.queryActivity.setUserName(activity.nameEdit.getText().toString());
        activity.queryActivities(activity.queryActivity);
    }
}
