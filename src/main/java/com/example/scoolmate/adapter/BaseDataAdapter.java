/*
 * Base list adapter that owns the item list and the row layout. getView inflates layoutId when the
 * ListView offers no recycled row, then hands the row to the subclass's bindView. The constructors
 * differ mainly in which of items (as a list or an array), layoutId, bitmapUtils and clickListener
 * they store. The list setters turn a null list into an empty one, and getCount covers
 * constructors that never set a list. add, addAll and clear change the list without calling
 * notifyDataSetChanged, so callers must refresh afterwards.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基础适配器
 */
public abstract class BaseDataAdapter<T> extends BaseAdapter {
	protected List<T> items;
	protected View.OnClickListener clickListener;
	/**
	 * Image loader handed to subclasses for remote images. It stays null when a constructor
	 * without it was used.
	 */
	protected BitmapUtils bitmapUtils;
	
	protected int layoutId;
	protected Context context;
	protected LayoutInflater inflater;

	public BaseDataAdapter() {
		
	}

	public BaseDataAdapter(List<T> items, Context context) {
		super();
		this.context = context;
		setItems(items);
		inflater=LayoutInflater.from(context);
	}
	
	public BaseDataAdapter(List<T> items, Context context,int layoutId ) {
		super();
		setItems(items);
		this.context = context;
		inflater=LayoutInflater.from(context);
		this.layoutId=layoutId;
	}
	public BaseDataAdapter(List<T> items, Context context,int layoutId ,BitmapUtils bitmapUtils) {
		super();
		setItems(items);
		this.context = context;
		inflater=LayoutInflater.from(context);
		 this.layoutId=layoutId;
		 this.bitmapUtils=bitmapUtils;
	}

	public BaseDataAdapter(List<T> items, Context context ,int layoutId, BitmapUtils bitmapUtils,
			View.OnClickListener clickListener) {
		super();
		setItems(items);
		this.context = context;
		inflater=LayoutInflater.from(context);
		this.layoutId=layoutId;
		this.bitmapUtils=bitmapUtils;
		this.clickListener = clickListener;
	}
	
	public BaseDataAdapter(List<T> items, Context context ,int layoutId,
			View.OnClickListener clickListener) {
		super();
		setItems(items);
		this.context = context;
		inflater=LayoutInflater.from(context);
		this.layoutId=layoutId;
		this.clickListener = clickListener;
	}
	
	public BaseDataAdapter(T[] items, Context context,int layoutId ,BitmapUtils bitmapUtils) {
		super();
		setItems(items);
		this.context = context;
		inflater=LayoutInflater.from(context);
		 this.layoutId=layoutId;
		 this.bitmapUtils=bitmapUtils;
	}
	
	public BaseDataAdapter(T[] items, Context context ,int layoutId) {
		super();
		setItems(items);
		this.context = context;
		inflater=LayoutInflater.from(context);
		 this.layoutId=layoutId;
	}
	public BaseDataAdapter(Context context, int layoutId) {
		super();
		this.context = context;
		inflater=LayoutInflater.from(context);
		 this.layoutId=layoutId;
	}
	public void setItems(List<T> items) {
		// Null becomes a fresh empty ArrayList, so getCount and bindView can index without null
		// checks. A non-null list is kept by reference, so later edits to it appear after
		// notifyDataSetChanged.
		this.items = items == null ? new ArrayList<T>() : items;
	}

	public void setItems(T[] items) {
		if (items == null) {
			this.items = new ArrayList<T>();
		} else {
			// Arrays.asList returns a fixed-size list backed by the array. On that list, setItem,
			// add, addAll and clear throw UnsupportedOperationException.
			this.items = Arrays.asList(items);
		}
	}

	/**
	 * 设置指定position的数据对象
	 * @param item 数据对象
	 * @param position 指定position
	 */
	public void setItem(T item, int position) {
		// A position at or past the end is ignored. For example, with size 3, position 3 returns
		// without any change.
		if (items == null || items.size() <= position) {
			return;
		}
		// Removing and then inserting at the same index replaces the element and leaves the others
		// in place.
		items.remove(position);
		items.add(position, item);
		notifyDataSetChanged();
	}

	/**
	 * 替换适配器中所有的数据
	 * @param items list(包含所有数据类型的对象)
	 */
	public void replaceItems(List<T> items) {
		// Unlike setItems, a null argument keeps the current list instead of emptying it.
		if (items == null) {
			return;
		}
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * 替换适配器中所有的数据
	 * @param items 数组(包含所有数据类型的对象)
	 */
	public void replaceItems(T[] items) {
		if (items == null) {
			return;
		}
		this.items = Arrays.asList(items);
		notifyDataSetChanged();
	}
	

	public void setContext(Context context) {
		if (context != null)
			this.context = context;
	}

	/**
	 * Clears the particular items.
	 */
	public void clear() {
		if (items != null) {
			items.clear();
		}
	}

	/**
	 * Adds item to the list.
	 * 
	 * @param item
	 *            The item to add.
	 */
	public void add(T item) {
		if (item == null) {
			return;
		}
		if (items == null) {
			items = new ArrayList<T>();
		}
		items.add(item);
	}

	/**
	 * Adds all items to the list.
	 * 
	 * @param items
	 *            The items to add.
	 */
	public void addAll(List<T> items) {
		if (items == null || items.isEmpty()) {
			return;
		}
		if (this.items == null) {
			this.items = new ArrayList<T>();
		}
		this.items.addAll(items);
	}


	@Override
	public int getCount() {
		if (this.items == null) {
			// 防止空指针
			this.items = new ArrayList<T>();
		}
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching gives the row the parent's layout
			// params. The ListView attaches the row itself.
			convertView = inflater.inflate(layoutId, parent, false);
		}
		// This abstract method is only for setting content(texts/images)
		bindView(position, convertView, parent);
		return convertView;
	}

	/**
	 * 填充视图
	 */
	protected abstract void bindView(int position, View convertView,
			ViewGroup parent);

}
