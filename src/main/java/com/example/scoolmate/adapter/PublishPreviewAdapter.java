/*
 * Supplies preview rows from a layout holding an image and a name text. The row count is fixed
 * rather than taken from the string list.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

public class PublishPreviewAdapter extends BaseDataAdapter<String>
{

	public PublishPreviewAdapter(List<String> items, Context context,
			int resId, com.lidroid.xutils.BitmapUtils bitmapUtils) {
		super(items, context, resId, bitmapUtils);
	}

	@Override
	public int getCount() 
	{
	
		// Always four rows, whatever the list size; an empty list still yields four rows.
		return 4;
	}

	@Override
	protected void bindView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = ViewFinder.findViewCached(convertView, R.id.item_fabu_pinglun_image);
		TextView nameText = ViewFinder.findViewCached(convertView, R.id.item_fabu_pinglun_name);
	}

	
	
	
}
