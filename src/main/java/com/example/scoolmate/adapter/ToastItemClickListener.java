/*
 * Shows a short toast with the clicked row's zero-based position, using the context held by the
 * given MyDealAdapter.
 */
package com.example.scoolmate.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ToastItemClickListener implements AdapterView.OnItemClickListener {

	final MyDealAdapter dealAdapter;

	ToastItemClickListener(MyDealAdapter dealAdapter) {
		this.dealAdapter = dealAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Concatenation turns the int into text, so the CharSequence overload of makeText runs
		// rather than the overload that takes a resource id.
		Toast.makeText(dealAdapter.context, "" + position, Toast.LENGTH_SHORT).show();
	}
}
