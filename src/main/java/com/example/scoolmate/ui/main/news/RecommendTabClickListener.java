/*
 * When the recommend label is tapped, marks it selected through selectTab and moves the fragment's
 * pager to page 0.
 */
package com.example.scoolmate.ui.main.news;

import android.view.View;

class RecommendTabClickListener implements View.OnClickListener {
    final NewsTabFragment tabFragment;

    RecommendTabClickListener(NewsTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onClick(View v) {
        tabFragment.selectTab(0);
        tabFragment.viewPager.setCurrentItem(0);
    }
}
