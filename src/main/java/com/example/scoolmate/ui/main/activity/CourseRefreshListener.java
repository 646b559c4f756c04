/*
 * Click handler for the course page's retry button; its onClick is empty, so tapping the button
 * does nothing.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

class CourseRefreshListener implements View.OnClickListener {
    final CourseListFragment fragment;

    CourseRefreshListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
