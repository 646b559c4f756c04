package com.example.scoolmate.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above the cells. Call addHeaderView before setAdapter.
 * <p>
 * Each header takes a whole row: its slot in the first column holds the header in a holder that
 * measures itself to the grid's width, and the other columns of that row get empty,
 * not-clickable fillers.
 */
public class HeaderGridView extends GridView {
	private final List<View> headers = new ArrayList<View>();

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Adds a full-width row above the cells; must come before setAdapter. */
	public void addHeaderView(View view) {
		if (getAdapter() != null) {
			throw new IllegalStateException("addHeaderView must be called before setAdapter");
		}
		headers.add(view);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
	}

	private int columns() {
		int columns = getNumColumns();
		return columns > 0 ? columns : 1;
	}

	/** Holds one header and is as wide as the grid's content area. */
	private class FullWidthHolder extends FrameLayout {
		FullWidthHolder(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private class HeaderAdapter extends BaseAdapter {
		private final ListAdapter wrapped;
		private final List<FullWidthHolder> holders = new ArrayList<FullWidthHolder>();

		HeaderAdapter(ListAdapter wrapped) {
			this.wrapped = wrapped;
			for (View header : headers) {
				FullWidthHolder holder = new FullWidthHolder(getContext());
				holder.addView(header);
				holders.add(holder);
			}
			wrapped.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerSlots() {
			return holders.size() * columns();
		}

		@Override
		public int getCount() {
			return headerSlots() + wrapped.getCount();
		}

		@Override
		public Object getItem(int position) {
			int slots = headerSlots();
			return position < slots ? null : wrapped.getItem(position - slots);
		}

		@Override
		public long getItemId(int position) {
			int slots = headerSlots();
			return position < slots ? -1 : wrapped.getItemId(position - slots);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int slots = headerSlots();
			return position >= slots && wrapped.isEnabled(position - slots);
		}

		@Override
		public int getViewTypeCount() {
			return wrapped.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			int slots = headerSlots();
			return position < slots ? IGNORE_ITEM_VIEW_TYPE : wrapped.getItemViewType(position - slots);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int slots = headerSlots();
			if (position >= slots) {
				return wrapped.getView(position - slots, convertView, parent);
			}
			int columns = columns();
			FullWidthHolder holder = holders.get(position / columns);
			if (position % columns == 0) {
				return holder;
			}
			// A filler as tall as the header keeps the row's height; it is invisible and takes no
			// touches.
			View filler = new View(getContext());
			filler.setVisibility(View.INVISIBLE);
			filler.setMinimumHeight(holder.getMeasuredHeight());
			return filler;
		}
	}
}
