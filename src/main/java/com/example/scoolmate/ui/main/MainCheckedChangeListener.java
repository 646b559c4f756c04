/*
 * Turns a RadioGroup selection into a MainActivity page: rb_map to 0, rb_manage_home to 1 and
 * rb_pic to 2; any other id leaves the current page as it is.
 */
package com.example.scoolmate.ui.main;

import android.widget.RadioGroup;

import com.example.scoolmate.R;

class MainCheckedChangeListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final MainActivity activity;

    MainCheckedChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
        default:
            return;

        case R.id.rb_map: 
            activity.selectPage(0);
            return;

        case R.id.rb_manage_home: 
            activity.selectPage(1);
            return;

        case R.id.rb_pic: 
            activity.selectPage(2);
            break;
        }
    }
}
