/*
 * Shows one comment string per row: bindView looks up the row's text view and sets it to the
 * string at the given position.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

/**
 * Each item is one comment string, shown as is in a single text view.
 */
class DealListCommentAdapter extends BaseDataAdapter<String>
{
	final DealAdapter dealAdapter;
	
	DealListCommentAdapter(DealAdapter adapter, List<String> items, Context context, int resId)
	{
		super(items, context, resId);
		
		dealAdapter = adapter;
	}
	
	@Override
	protected void bindView(int position, View convertView, ViewGroup parent)
	{
		TextView nameTxt = ViewFinder.findViewCached(convertView, R.id.item_deal_pinglun_name);
		// The position must be below items.size(), or List.get throws IndexOutOfBoundsException.
		nameTxt.setText(items.get(position));
	}

}
