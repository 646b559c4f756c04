package com.example.scoolmate.ui.main;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class MainPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final MainActivity activity;

    MainPageChangeListener(MainActivity mainactivity)
    {
        activity = mainactivity;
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
        // Checks the button only when it differs, to avoid a redundant change. This assumes radio
        // group child i matches page i.
        if (activity.radioGroup.getCheckedRadioButtonId() != activity.radioGroup.getChildAt(i).getId())
        {
            ((RadioButton)activity.radioGroup.getChildAt(i)).setChecked(true);
        }
    }
}
