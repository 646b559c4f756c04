package com.example.scoolmate.ui.loading;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity guideactivity)
    {
        activity = guideactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // Reaching the trailing blank page, always the last one, opens the login/register screen
        // and closes the guide.
        if (i == activity.guideViews.size() - 1)
        {
            activity.openActivity(LoginAndRegisterActivity.class);
            activity.activity.finish();
        }
    }
}
