/*
 * Click handler for the first detail tab. It highlights tab 0 through selectTab and moves the
 * ViewPager to page 0, so tab and page indexes must match.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

class DetailTabFirstClickListener implements View.OnClickListener
{
    final ActivityDetailActivity activity;

    DetailTabFirstClickListener(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.selectTab(0);
        this.activity.viewPager.setCurrentItem(0);
    }
}
