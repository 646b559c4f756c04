package com.example.scoolmate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text entry on the left of the "my activities" screens; a plain clickable TextView. */
public class MyLeftTextView extends TextView {

	public MyLeftTextView(Context context) {
		super(context);
	}

	public MyLeftTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLeftTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
