/*
 * Click handler for the third detail tab. It highlights tab 2 through selectTab and moves the
 * ViewPager to page 2, so tab and page indexes must match.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

class DetailTabThirdClickListener implements View.OnClickListener
{
    final ActivityDetailActivity activity;

    DetailTabThirdClickListener(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.selectTab(2);
        this.activity.viewPager.setCurrentItem(2);
    }
}
