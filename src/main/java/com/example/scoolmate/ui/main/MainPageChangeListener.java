/*
 * Keeps the RadioGroup in step with swipes by checking the radio child at the selected page's
 * index, which relies on the group's children being in page order.
 */
package com.example.scoolmate.ui.main;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class MainPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final MainActivity activity;

    MainPageChangeListener(MainActivity activity)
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
        // The check is made only when the ids differ. It then reaches MainCheckedChangeListener,
        // which asks for the page that is already selected.
        if (activity.radioGroup.getCheckedRadioButtonId() != activity.radioGroup.getChildAt(position).getId())
        {
            ((RadioButton)activity.radioGroup.getChildAt(position)).setChecked(true);
        }
    }
}
