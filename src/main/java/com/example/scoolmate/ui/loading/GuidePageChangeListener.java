/*
 * Watches the guide pager and acts only when the trailing blank page, the last entry of
 * guideViews, is selected. It then opens LoginAndRegisterActivity and finishes the guide; scroll
 * events are ignored.
 */
package com.example.scoolmate.ui.loading;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // With four images and one blank page, size() - 1 is 4, so only landing on the blank page
        // triggers the exit.
        if (position == activity.guideViews.size() - 1)
        {
            activity.openActivity(LoginAndRegisterActivity.class);
            activity.activity.finish();
        }
    }
}
