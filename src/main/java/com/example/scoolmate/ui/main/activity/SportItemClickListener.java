/*
 * Opens ActivityDetailActivity for the tapped row, passing the adapter's item at that position as
 * a Serializable under "activityresult". The adapter must return QueryActivityResult objects.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.bean.QueryActivityResult;

class SportItemClickListener implements AdapterView.OnItemClickListener {
	final SportActivityListFragment fragment;

	SportItemClickListener(SportActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("activityresult", (QueryActivityResult) fragment.adapter
				.getItem(position));
		fragment.openActivity(ActivityDetailActivity.class, bundle);
	}

}
