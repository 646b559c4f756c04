package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceWheelAdapter extends AbstractWheelTextAdapter {
	 private List<Province> provinces = new ArrayList<Province>();
	 private int currentIndex;


    public ProvinceWheelAdapter(Context context) {
        super(context);
    }

    protected ProvinceWheelAdapter(Context context, int itemResource,
			int itemTextResource) {
		super(context, itemResource, itemTextResource);
		setItemTextResource(R.id.country_name);
	}

	/**
	 * The list is stored as given, not copied, and must not be null because getItemsCount reads
	 * its size.
	 */
	public ProvinceWheelAdapter(Context context,int itemResource,List<Province> list) {
		// 0 is passed as the text view id, and the real one is set on the next line.
		super(context, itemResource, 0);
		this.provinces = list;
        setItemTextResource(R.id.country_name);
	}

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemsCount() {
        return provinces.size();
    }

 
    @Override
    protected CharSequence getItemText(int index) {
        // The index must be in 0..getItemsCount()-1.
        return provinces.get(index).getName();
    }

}
