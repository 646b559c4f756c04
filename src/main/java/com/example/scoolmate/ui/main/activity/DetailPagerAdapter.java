/*
 * Feeds the detail screen's ViewPager from a fixed list of fragments given at construction. The
 * count is the list size, and each position returns the element stored at that index. Because the
 * list is raw, every element must be a Fragment or getItem fails with a ClassCastException.
 */
package com.example.scoolmate.ui.main.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class DetailPagerAdapter extends FragmentPagerAdapter
{
    final ActivityDetailActivity activity;
    private final ArrayList fragments;

    DetailPagerAdapter(ActivityDetailActivity activity, FragmentManager manager, ArrayList fragments)
    {
        super(manager);
        this.activity = activity;
        this.fragments = fragments;
    }

    public int getCount()
    {
        return this.fragments.size();
    }

    public Fragment getItem(int position)
    {
        return (Fragment)this.fragments.get(position);
    }
}
