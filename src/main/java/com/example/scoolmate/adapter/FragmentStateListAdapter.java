/*
 * Serves a ViewPager from a settable fragment list through the state-saving pager base. It tracks
 * the page shown so that, of the pages it handles, only that one holds a true visibility hint from
 * this adapter. With a null list, the pager has zero pages.
 */
package com.example.scoolmate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentStateListAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments;
	/**
	 * The fragment that last got a true visibility hint here; it stays null until the pager first
	 * sets a primary item.
	 */
	private Fragment primary;

	public FragmentStateListAdapter(
			FragmentManager fm) {
		super(fm);
	}
	public void setFragments(ArrayList<Fragment> fragments) {  
        this.fragments = fragments;  
    }  
	public ArrayList<Fragment> getFragments(){
		return fragments;
	}

	@Override
	public Fragment getItem(int position) {
		if(fragments!=null&&fragments.size()>0){
			return fragments.get(position);
	    }else{
	    	return null;
	    }
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
	/**
	 * This library's state adapter marks the page shown only through its menu visibility; the
	 * lazy pages load on the visibility hint, so the hint follows the page shown.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Hints change only when the shown page changes: the old page gets false before the new
		// one gets true, so swiping from page 0 to page 1 hides 0 and then shows 1.
		if (object != primary) {
			if (primary != null) primary.setUserVisibleHint(false);
			primary = (Fragment) object;
			if (primary != null) primary.setUserVisibleHint(true);
		}
	}
	/**
	 * The empty body stops the base class from removing the fragment and saving its state when its
	 * page leaves the pager's range.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
	}
	
	@Override
	public int getCount() {
		return (fragments != null) ? fragments.size() : 0;
	}
}
