/*
 * Opens the matching detail screen for a tapped search result.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.bean.QueryActivityResult;

class FilterResultItemClickListener implements AdapterView.OnItemClickListener {
    final FilterResultActivity activity;

    FilterResultItemClickListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QueryActivityResult result = (QueryActivityResult) activity.adapter.getItem(position);
        Bundle bundle = new Bundle();
        // A result of type "6" opens the vote detail screen with its id, as a string, under
        // "code". Any other type opens ActivityDetailActivity with the whole result serialized
        // under "activityresult". A null item opens nothing.
        if (result != null) {
            if ("6".equals(result.getActivitytype())) {
                bundle.putString("code", String.valueOf(result.getId()));
                activity.openActivity(ActivityVoteDetailActivity.class, bundle);
            } else {
                bundle.putSerializable("activityresult", result);
                activity.openActivity(ActivityDetailActivity.class, bundle);
            }
        }
    }
}
