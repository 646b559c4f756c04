/*
 * Keeps NewsTabFragment's underline and label selection in step with the pager's selected page.
 */
package com.example.scoolmate.ui.main.news;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsTabFragment tabFragment;
    PageChangeListener(NewsTabFragment tabFragment) {
        this.tabFragment  = tabFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For page 1 on a 1080 width, targetX is 540. scrollTo(-540, y) shifts the parent's
        // content, tabLine included, 540 to the right, because scrolling moves drawn content
        // opposite to the offset.
        int targetX = tabFragment.screenWidth*position/2;
        ((View)tabFragment.tabLine.getParent()).scrollTo(-targetX,tabFragment.tabLine.getScrollY());
        tabFragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
