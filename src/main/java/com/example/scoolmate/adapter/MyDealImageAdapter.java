/*
 * Shows a list of drawable resource ids, one per row, setting each id on the row's image view. A
 * null entry throws NullPointerException when it is unboxed to int.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

class MyDealImageAdapter extends BaseDataAdapter<Integer> {

	MyDealImageAdapter(MyDealAdapter dealAdapter, List<Integer> items, Context context, int layoutId) {
		super(items, context, layoutId);
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		ImageView imageView = ViewFinder.findViewCached(view, R.id.item_deal_image1);
		imageView.setImageResource(items.get(position));
	}
}
