/*
 * Retry button handler for the vote list's failed state. It resets paging to page 1, clears the
 * last result and the vote list, hides the list behind the loading status and calls loadNextPage,
 * which matches the screen state of a first load.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

import com.example.scoolmate.widget.TipsLayout;

import java.util.ArrayList;

class VoteRetryClickListener implements View.OnClickListener
{
    final VoteListFragment fragment;

    VoteRetryClickListener(VoteListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        this.fragment.pageIndex = 1;
        this.fragment.resultList = null;
        this.fragment.refreshLayout.setVisibility(View.GONE);
        this.fragment.tipsLayout.showStatus(TipsLayout.STATUS_LOADING);
        this.fragment.voteList = new ArrayList<>();
        this.fragment.loadNextPage();
    }
}
