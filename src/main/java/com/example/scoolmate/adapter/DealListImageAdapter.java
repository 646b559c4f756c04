/*
 * Fills each cell of a post's image grid with the drawable resource id at that position, one image
 * per cell, and keeps a reference to the DealAdapter that created it.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

class DealListImageAdapter extends BaseDataAdapter<Integer>
{
	final DealAdapter dealAdapter;
	
	DealListImageAdapter(DealAdapter adapter, List<Integer> items, Context context, int resId)
	{
		super(items, context, resId);
		
		dealAdapter = adapter;
	}
	
	@Override
	protected void bindView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView = ViewFinder.findViewCached(convertView, R.id.item_deal_image1);
		imageView.setImageResource(items.get(position));
	}

}
