/*
 * Base list adapter for rows built through ViewHolder. getView asks ViewHolder.get for a holder
 * from the convertView, parent, layoutId and position. It passes that holder and the position's
 * item to the subclass's bindView, then returns the holder's convert view.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.scoolmate.util.ViewHolder;

import java.util.List;

public abstract class InflaterListAdapter<T> extends BaseAdapter {
	protected LayoutInflater inflater;
	protected Context context;
	protected List<T> items;
	protected final int layoutId;

	public InflaterListAdapter(final Context context, final List<T> items,
			int layoutResId) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// The caller's list is stored as given. It must not be null, since getCount calls size()
		// on it. Edits to the list need notifyDataSetChanged before they show.
		this.items = items;
		this.layoutId = layoutResId;
	}

	public int getCount() {
		return items.size();
	}

	public T getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = obtainHolder(position, convertView, parent);
		T item = getItem(position);
		bindView(holder, item);
		return holder.getConvertView();
	}

	private ViewHolder obtainHolder(int position, View convertView,
			ViewGroup parent) {
		return ViewHolder.get(this.context, convertView, parent, layoutId,
				position);
	}

	/**
	 * 
	 * @param holder
	 *            The ViewHolder that is an adapter of view.
	 * @param item
	 *            The data item of the current row.
	 */
	public abstract void bindView(ViewHolder holder, T item);
}
