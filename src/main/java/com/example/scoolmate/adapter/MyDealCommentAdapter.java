/*
 * Shows a list of plain strings, one per row, each set as the text of the item_deal_pinglun_name
 * view at that row's position.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

class MyDealCommentAdapter extends BaseDataAdapter<String> {

	MyDealCommentAdapter(MyDealAdapter dealAdapter, List<String> items, Context context, int layoutId) {
		super(items, context, layoutId);
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		TextView textView = ViewFinder.findViewCached(view, R.id.item_deal_pinglun_name);
		textView.setText(items.get(position));
	}
}
