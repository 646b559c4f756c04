/*
 * Supplies a spinner wheel with plain strings. The wheel asks for the count and for each index's
 * text, and the base text adapter puts that text into the view with id country_name inside each
 * item layout.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.example.scoolmate.R;

import java.util.ArrayList;
import java.util.List;

public class CityNameWheelAdapter extends AbstractWheelTextAdapter {
	 /**
	  * Starts empty, so a wheel built with only a context has no items.
	  */
	 private List<String> names = new ArrayList<String>();
	 private int currentIndex;


    public CityNameWheelAdapter(Context context) {
        super(context);
    }

    protected CityNameWheelAdapter(Context context, int itemResource,
			int itemTextResource) {
		super(context, itemResource, itemTextResource);
		setItemTextResource(R.id.country_name);
	}

	public CityNameWheelAdapter(Context context,int itemResource,List<String> list) {
		// A text resource of 0 is passed, and the id is set to country_name right after, so the
		// text lands there.
		super(context, itemResource, 0);
		// Keeps the caller's list itself, not a copy; a null list throws NullPointerException when
		// the wheel asks for the count.
		this.names = list;
        setItemTextResource(R.id.country_name);
	}

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemsCount() {
        return names.size();
    }

 
    @Override
    protected CharSequence getItemText(int index) {
        return names.get(index);
    }

}
