/*
 * Opens ActivityDetailPersonMoreActivity when the join list footer is clicked. It passes the
 * fragment's activity detail in a bundle under "activity_detail".
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.View;

class JoinMoreClickListener implements View.OnClickListener
{
    final JoinListFragment fragment;

    JoinMoreClickListener(JoinListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity_detail", this.fragment.activityDetail);
        this.fragment.openActivity(ActivityDetailPersonMoreActivity.class, bundle);
    }
}
