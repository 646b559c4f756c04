/*
 * Keeps the detail screen's tab highlight in step with swiping. When the ViewPager selects a page,
 * it calls selectTab with that page's index; the scroll state and offset callbacks do nothing.
 */
package com.example.scoolmate.ui.main.activity;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener
{
    final ActivityDetailActivity activity;

    DetailPageChangeListener(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int position)
    {
        this.activity.selectTab(position);
    }
}
