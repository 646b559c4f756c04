/*
 * Activity base whose initViews binds the shared title-bar views by id, requires each to exist and
 * wires the back button to finish the activity. Subclasses must set a content view with these ids
 * before calling initViews, since findViewById searches the current content.
 */
package com.example.scoolmate.base;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.scoolmate.R;

/**
 * <带有标题栏基类继承自BaseActivity>
 * 
 */
public abstract class TitleBarActivity extends BaseActivity {
	protected ImageView backButton;
	protected TextView titleText;
	protected TextView rightText;
	protected TextView leftText;
	protected ImageView rightButton;
	protected RelativeLayout titleBar;

	@Override
	protected void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.base_titleBar);
		backButton = (ImageView) findViewById(R.id.back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		rightText = (TextView) findViewById(R.id.right_text);
		leftText = (TextView) findViewById(R.id.left_text);
		rightButton = (ImageView) findViewById(R.id.right_button);

		// A missing view throws IllegalArgumentException here, rather than surfacing later when a
		// subclass uses the null field.
		if (titleBar == null) {
			throw new IllegalArgumentException(
					"can not find R.id.base_titleBar.");
		}
		if (backButton == null) {
			throw new IllegalArgumentException("can not find R.id.back_button.");
		}
		if (titleText == null) {
			throw new IllegalArgumentException("can not find R.id.title_text.");
		}
		if (rightText == null) {
			throw new IllegalArgumentException("can not find R.id.right_text.");
		}
		if (leftText == null) {
			throw new IllegalArgumentException("can not find R.id.left_text.");
		}
		if (rightButton == null) {
			throw new IllegalArgumentException("can not find R.id.left_button.");
		}
		// A subclass can replace this listener after calling super.initViews.
		backButton.setOnClickListener(new BackClickListener(this));
	}

}
