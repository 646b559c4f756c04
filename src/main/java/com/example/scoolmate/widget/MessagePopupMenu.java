package com.example.scoolmate.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.scoolmate.R;

/**
 * Drop-down menu under the message screen's "+" button (layout popwindow_layout_add_friend):
 * add friends (id add_friends), add groups (add_groups), scan (add_saoyisao). A tap outside closes
 * it.
 */
public class MessagePopupMenu extends PopupWindow {
	private final View content;

	public MessagePopupMenu(Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.popwindow_layout_add_friend, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		content = getContentView();
		setOutsideTouchable(true);
		// Without a background a tap outside would not close the window.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/** Shows the menu below the anchor, right edges aligned. */
	public void show(View anchor) {
		content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
	}

	public void setFirstItemListener(View.OnClickListener listener) {
		content.findViewById(R.id.add_friends).setOnClickListener(listener);
	}

	public void setSecondItemListener(View.OnClickListener listener) {
		content.findViewById(R.id.add_groups).setOnClickListener(listener);
	}

	public void setThirdItemListener(View.OnClickListener listener) {
		content.findViewById(R.id.add_saoyisao).setOnClickListener(listener);
	}
}
