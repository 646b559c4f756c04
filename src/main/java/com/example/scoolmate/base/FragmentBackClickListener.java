/*
 * Back-button listener for TitleBarFragment that finishes the fragment's whole host activity, not
 * just the fragment.
 */
package com.example.scoolmate.base;

import android.view.View;

class FragmentBackClickListener implements android.view.View.OnClickListener {
	final TitleBarFragment fragment;

	FragmentBackClickListener(TitleBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
