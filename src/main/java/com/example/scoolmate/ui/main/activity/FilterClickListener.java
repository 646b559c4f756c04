package com.example.scoolmate.ui.main.activity;

import android.view.View;

/**
 * Handler for the floating icon; it opens the FilterActivity search screen.
 */
class FilterClickListener implements View.OnClickListener {
    final ActivityTabFragment activity;

    FilterClickListener(ActivityTabFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(FilterActivity.class);
    }
}
