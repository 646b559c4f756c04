/*
 * Opens ActivityVoteDetailActivity when a vote row is tapped. It passes the tapped row view's id
 * as text under "code"; the position and the adapter item id are not read.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class VoteItemClickListener implements AdapterView.OnItemClickListener
{
    final VoteListFragment fragment;

    VoteItemClickListener(VoteListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Bundle bundle = new Bundle();
        bundle.putString("code", String.valueOf(view.getId()));
        this.fragment.openActivity(ActivityVoteDetailActivity.class, bundle);
    }
}
