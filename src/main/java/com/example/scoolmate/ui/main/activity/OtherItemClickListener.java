/*
 * Opens ActivityDetailActivity for any tapped row of the other list, passing neither the position
 * nor the item.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;
import android.widget.AdapterView;

class OtherItemClickListener implements AdapterView.OnItemClickListener {
    final OtherListFragment fragment;

    OtherItemClickListener(OtherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openActivity(ActivityDetailActivity.class);
    }
}
