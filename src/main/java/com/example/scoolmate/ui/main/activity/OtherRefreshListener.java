/*
 * Click handler for the other page's retry button; its onClick is empty, so tapping the button
 * does nothing.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

class OtherRefreshListener implements View.OnClickListener {
    final OtherListFragment fragment;

    OtherRefreshListener(OtherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
