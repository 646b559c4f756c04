/*
 * Serves a ViewPager from a list of fragments set after construction. Until setFragments is
 * called, or while the list is null, getCount reports zero pages.
 */
package com.example.scoolmate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	public FragmentListPagerAdapter(
			FragmentManager fm) {
		super(fm);
	}
	/**
	 * Stores the caller's list, not a copy, so the adapter reads it in place.
	 */
	public void setFragments(ArrayList<Fragment> fragments) {  
        this.fragments = fragments;  
    }  
	public ArrayList<Fragment> getFragments(){
		return fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns null on an empty or missing list; getCount reports zero pages in that case.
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
	 * The empty body keeps the base class from detaching the page's fragment when the page leaves
	 * the pager's range.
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
