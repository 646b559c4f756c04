/*
 * Item-click handler for MyDealFragment's list: a tap on any row, whatever its position, opens
 * NewsDetailActivity through the fragment's openActivity.
 */
package com.example.scoolmate.ui.main.mine;

import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.ui.main.news.NewsDetailActivity;

class DealItemClickListener implements AdapterView.OnItemClickListener {

	final MyDealFragment dealFragment;
	DealItemClickListener(MyDealFragment dealFragment) {
		super();
		this.dealFragment = dealFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dealFragment.openActivity(NewsDetailActivity.class);
	}

}
