/*
 * Opens ActivityDetailPinglunMoreActivity when the comment list footer is clicked. It passes the
 * fragment's activity detail object in a bundle under the key "activity_detail".
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.View;

class CommentMoreClickListener implements View.OnClickListener
{
    final CommentListFragment fragment;

    CommentMoreClickListener(CommentListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity_detail", this.fragment.activityDetail);
        this.fragment.openActivity(ActivityDetailPinglunMoreActivity.class, bundle);
    }
}
