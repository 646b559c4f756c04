/*
 * Renders a menu from a MyFunctionItem array, choosing the row kind from each item's icon field.
 * An icon of 0 means divider, TYPE_TITLE means heading, and any other value is a drawable for a
 * menu entry. Heading rows are built in code as TextViews. Entry and divider rows are inflated
 * from layouts and reused when the ListView passes one back.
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
import com.example.scoolmate.ui.main.mine.MyNoticeActivity;
import com.example.scoolmate.util.DensityUtils;
import com.example.scoolmate.util.ViewFinder;

public class MineTabMenuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private MyFunctionItem[] menuItems;
	public static final int TYPE_ITEM = -1;
	public static final int TYPE_TITLE = -2;
	public static final int TYPE_DIVIDER = 0;
	/**
	 * Toggled by setShowNotice, which does not refresh the list itself. Callers must call
	 * notifyDataSetChanged to show or hide the badge.
	 */
	private boolean showNotice = false;

	public MineTabMenuAdapter(Context context, MyFunctionItem[] menuItems) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.menuItems = menuItems;
	}

	/**
	 * 是否有消息提醒
	 */
	public void setShowNotice(boolean showNotice) {
		this.showNotice = showNotice;
	}

	@Override
	public int getItemViewType(int position) {
		// The icon value doubles as the kind marker. For example, icon 0 gives TYPE_DIVIDER and
		// icon -2 gives TYPE_TITLE, while a real resource id falls through to TYPE_ITEM.
		if (menuItems[position].getIcon() == 0) {
			return TYPE_DIVIDER;
		} else if (menuItems[position].getIcon() == TYPE_TITLE) {
			return TYPE_TITLE;
		} else {
			return TYPE_ITEM;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the MyFunctionItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return menuItems.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
			case TYPE_TITLE:
				// A heading always gets a new 45dp-high TextView and ignores convertView.
				convertView = new TextView(context);
				TextView tv = (TextView) convertView;
				tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 45)));
				tv.setText(menuItems[position].getTitle());
				tv.setTextColor(Color.parseColor("#555555"));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				tv.setGravity(Gravity.CENTER);
				tv.setBackgroundResource(R.drawable.bg_item_mine_bg);
				break;
			case TYPE_ITEM:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.item_mine_item, null);
				}
				MyFunctionItem item = menuItems[position];
				ImageView iconImage = ViewFinder.findViewCached(convertView, R.id.yt_mine_item_image);
				ImageView noticeImage = ViewFinder.findViewCached(convertView, R.id.yt_mine_item_notice);
				TextView nameText = ViewFinder.findViewCached(convertView, R.id.yt_mine_item_name);
				TextView nameAddText = ViewFinder.findViewCached(convertView, R.id.yt_mine_item_name_add);
				//设置消息提醒,我的消息选择项才有消息提醒
				if (item.getCla().equals(MyNoticeActivity.class) && showNotice) {
					noticeImage.setVisibility(View.VISIBLE);
				} else {
					noticeImage.setVisibility(View.GONE);
				}
				iconImage.setImageResource(item.getIcon());
				nameText.setText(item.getTitle());
				break;
			case TYPE_DIVIDER:
			default:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.item_mine_divider, null);
				}
				break;
		}

		return convertView;
	}
}
