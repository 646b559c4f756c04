/*
 * Supplies a spinner wheel with City objects, showing each one's getName. The base text adapter
 * puts that name into the view with id country_name in each item layout, and the count follows the
 * list's size.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.City;

import java.util.ArrayList;
import java.util.List;

public class CityWheelAdapter extends AbstractWheelTextAdapter {
	 /**
	  * Starts empty, so a wheel built with only a context has no items.
	  */
	 private List<City> cities = new ArrayList<City>();
	 private int currentIndex;


    public CityWheelAdapter(Context context) {
        super(context);
    }

    protected CityWheelAdapter(Context context, int itemResource,
			int itemTextResource) {
		super(context, itemResource, itemTextResource);
		setItemTextResource(R.id.country_name);
	}

	public CityWheelAdapter(Context context,int itemResource,List<City> list) {
		// The text resource 0 is replaced by country_name on the next line, so the city name lands
		// in that view.
		super(context, itemResource, 0);
		// Keeps the caller's list itself, not a copy; a null list throws NullPointerException when
		// the wheel asks for the count.
		this.cities = list;
        setItemTextResource(R.id.country_name);
	}

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemsCount() {
        return cities.size();
    }

 
    @Override
    protected CharSequence getItemText(int index) {
        return cities.get(index).getName();
    }

}
