/*
 * Opens PublishActivity when the right title text, set up as the publish label in
 * ActivityTabFragment.initData, is tapped.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

import com.example.scoolmate.ui.main.activity.publish.PublishActivity;

class PublishClickListener implements View.OnClickListener {
    final ActivityTabFragment fragment;

    PublishClickListener(ActivityTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(PublishActivity.class) ;
    }
}
