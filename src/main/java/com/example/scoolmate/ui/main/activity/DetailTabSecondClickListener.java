/*
 * Click handler for the second detail tab. It highlights tab 1 through selectTab and moves the
 * ViewPager to page 1, so tab and page indexes must match.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

class DetailTabSecondClickListener implements View.OnClickListener
{
    final ActivityDetailActivity activity;

    DetailTabSecondClickListener(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.selectTab(1);
        this.activity.viewPager.setCurrentItem(1);
    }
}
