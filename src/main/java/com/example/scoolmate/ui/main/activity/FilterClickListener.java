/*
 * Opens FilterActivity, with no extras, when the activity tab's floating icon is tapped.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final ActivityTabFragment fragment;

    FilterClickListener(ActivityTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(FilterActivity.class);
    }
}
