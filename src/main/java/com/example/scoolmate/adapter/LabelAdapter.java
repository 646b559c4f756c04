/*
 * Lists labels by name, with a delete button on every row except the first. Every delete button
 * shares one click listener.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Label;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

public class LabelAdapter extends BaseDataAdapter<Label>
{
	
	public LabelAdapter(List<Label> items, Context context, int resId, View.OnClickListener clickListener)
	{
		
		super(items, context, resId, clickListener);
	}
	
	@Override
	protected void bindView(int position, View convertView, ViewGroup parent)
	{
		TextView nameTxt = ViewFinder.findViewCached(convertView, R.id.item_my_label_name);
		Button deleteBtn = ViewFinder.findViewCached(convertView, R.id.item_my_label_delete);
		
		nameTxt.setText(items.get(position).getLabel());
		// Visibility is set on both branches because row views are recycled; a view reused from
		// row 0 would otherwise keep its button hidden.
		if (position == 0)
		{
			deleteBtn.setVisibility(View.GONE);
		}
		else
		{
			deleteBtn.setVisibility(View.VISIBLE);
		}
		
		deleteBtn.setOnClickListener(clickListener);
		// The tag carries the row position, so the shared listener can tell which row's button was
		// tapped.
		deleteBtn.setTag(position);
	}
	
}
