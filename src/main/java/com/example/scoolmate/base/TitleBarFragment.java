/*
 * Fragment counterpart of TitleBarActivity. createView looks up the title-bar views in rootView,
 * throws for any missing one except rightButton2, and makes the back button finish the host
 * activity. Because it extends LazyFragment, subclasses also implement loadData.
 */
package com.example.scoolmate.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.scoolmate.R;

/**
 * 
 * 带有标题栏布局基类Fragment
 * 
 * 
 */
public abstract class TitleBarFragment extends LazyFragment {
	protected ImageView backButton;
	protected TextView titleText;
	protected TextView rightText;
	protected TextView leftText;
	public ImageView rightButton;
	protected RelativeLayout titleBar;
	/**
	 * Optional: it is not checked, so it stays null when the layout has no R.id.right_button2.
	 */
	protected ImageView rightButton2;

	@Override
	public View createView(LayoutInflater inflater) {
		titleBar = (RelativeLayout) rootView.findViewById(R.id.base_titleBar);
		backButton = (ImageView) rootView.findViewById(R.id.back_button);
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		rightText = (TextView) rootView.findViewById(R.id.right_text);
		leftText = (TextView) rootView.findViewById(R.id.left_text);
		rightButton = (ImageView) rootView.findViewById(R.id.right_button);
		rightButton2 = (ImageView) rootView.findViewById(R.id.right_button2);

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
		// Subclasses can replace this listener after calling super.createView.
		backButton.setOnClickListener(new FragmentBackClickListener(this));
		return null;
	}

}
