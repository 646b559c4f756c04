package com.example.scoolmate.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a row's child views once and keeps them in the row's own tag, so a recycled row does not
 * search its tree again. Child tags are left alone (adapters keep data there).
 */
public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View row, int id) {
		Object tag = row.getTag();
		if (tag == null) {
			tag = new SparseArray<View>();
			row.setTag(tag);
		} else if (!(tag instanceof SparseArray)) {
			// Someone else owns this row's tag: look the view up without caching.
			return (T) row.findViewById(id);
		}
		SparseArray<View> views = (SparseArray<View>) tag;
		View view = views.get(id);
		if (view == null) {
			view = row.findViewById(id);
			if (view != null) {
				views.put(id, view);
			}
		}
		return (T) view;
	}
}
