/*
 * When the trade label is tapped, marks it selected through selectTab and switches the fragment's
 * pager to page 1.
 */
package com.example.scoolmate.ui.main.news;

import android.view.View;

class TradeTabClickListener implements View.OnClickListener {
    final NewsTabFragment tabFragment;

    TradeTabClickListener(NewsTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onClick(View v) {
        tabFragment.selectTab(1);
        tabFragment.viewPager.setCurrentItem(1);
    }
}
