/*
 * Handler behind BaseFragment.handler: each message goes to onMessage of the weakly held fragment,
 * is dropped once that fragment is gone, and any IllegalStateException thrown by onMessage is
 * swallowed.
 */
package com.example.scoolmate.base;

import android.os.Message;

class FragmentHandler extends BaseFragment.WeakFragmentHandler {
	final BaseFragment fragment;

	FragmentHandler(BaseFragment fragment, BaseFragment reference) {
		super(reference);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (getFragmentRef() != null && getFragmentRef().get() != null) {
			try {
				getFragmentRef().get().onMessage(msg);
			} catch (IllegalStateException e) {

			}
		}
	}
}
