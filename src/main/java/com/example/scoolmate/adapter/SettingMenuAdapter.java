/*
 * Builds a settings-style menu from an array of MyFunctionItem, where each entry's icon value
 * picks its row kind: a divider, a centered title, or a named item. getItemViewType classifies
 * each position, and getView builds or reuses the matching view. getItem and getItemId both return
 * the position.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.MyFunctionItem;
import com.example.scoolmate.util.DensityUtils;
import com.example.scoolmate.util.ViewFinder;

@SuppressWarnings({"unused"})
public class SettingMenuAdapter extends BaseAdapter {
	
	private MyFunctionItem[] items;
	// These constants are compared with MyFunctionItem icons in getItemViewType, so icon values 0
	// and -2 are reserved to mean divider and title.
	public static final int TYPE_ITEM = -1;
	public static final int TYPE_TITLE = -2;
	public static final int TYPE_DIVIDER = 0;

	private Context context;
	private LayoutInflater inflater;
	
	public SettingMenuAdapter(Context context,MyFunctionItem[] items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Checked in order: icon 0 gives TYPE_DIVIDER, icon -2 gives TYPE_TITLE, and any other
		// value, such as a drawable id, gives TYPE_ITEM.
		if(items[position].getIcon() == 0){
			return TYPE_DIVIDER;
		}else if(items[position].getIcon() == TYPE_TITLE){
			return TYPE_TITLE;
		}else{
			return TYPE_ITEM;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		/**
		 * 根据不同的类型加载不同的item布局，返回不同的view
		 */
		switch(getItemViewType(position)){
		case TYPE_ITEM:
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_mine_item,null);
			}
			
			MyFunctionItem item = items[position];
			TextView itemName = ViewFinder.findViewCached(convertView, R.id.yt_mine_item_name);
			TextView itemNameAdd = ViewFinder.findViewCached(convertView,R.id.yt_mine_item_name_add);
			ImageView itemImage = ViewFinder.findViewCached(convertView, R.id.yt_mine_item_image);
	
			// The icon view is hidden on every item row, so only the title text shows.
			itemImage.setVisibility(View.GONE);
			itemName.setText(item.getTitle());
			
			break;
		case TYPE_TITLE:
			// Title rows build a new TextView each time and ignore convertView. Their height is
			// 45dp, converted to pixels for this context by DensityUtils.dpToPx.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 45));
			TextView textView = new TextView(context);
			textView.setLayoutParams(params);
			textView.setText(items[position].getTitle());
			textView.setTextColor(Color.parseColor("#555555"));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.bg_item_mine_bg);
			convertView = textView;
			break;
			/**
			 * 分割线，直接return一个分割线布局
			 */
		default:
			// Divider rows and any other type reuse convertView when it is given, and otherwise
			// inflate the divider layout.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_mine_divider, null);
			}	
		}

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return items.length;
	}
}
