package com.example.scoolmate.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.example.scoolmate.R;

/**
 * Bottom dialog with one or two wheels, a title and cancel / OK buttons (layout wheel_dialog).
 * <p>
 * Built by util.WheelDialogHelper:
 * {@code new WheelPicker(context, wheels)} with wheels 1 or 2 (1 hides the second wheel), then
 * {@link #setFirstWheelAdapter} and, for two wheels, {@link #setSecondWheelAdapter}, then show().
 * <p>
 * OK calls {@link OnWheelChangedListener#onChanged} with the first wheel and the second wheel
 * (null for a one-wheel picker) and dismisses; cancel (button, back key or a tap outside) calls
 * {@link OnWheelChangedListener#onChangeFinished}. Changes of the first wheel can be followed
 * with the spinnerwheel listener overload of setOnWheelChangedListener (province wheel → cities).
 */
public class WheelPicker extends Dialog implements View.OnClickListener {

	/** Confirm / cancel callback of the picker. */
	public interface OnWheelChangedListener {
		/** OK was pressed; second is null when the picker has one wheel. */
		void onChanged(AbstractWheel first, AbstractWheel second);

		/** The picker was cancelled without a choice. */
		void onChangeFinished();
	}

	private static final int VISIBLE_ITEMS = 5;

	private final AbstractWheel firstWheel;
	private final AbstractWheel secondWheel;
	private final boolean twoWheels;
	private final TextView titleText;
	private OnWheelChangedListener listener;
	private antistatic.spinnerwheel.OnWheelChangedListener firstWheelListener;

	public WheelPicker(Context context, int wheels) {
		super(context, R.style.loadDialog);
		setContentView(R.layout.wheel_dialog);
		twoWheels = wheels >= 2;
		titleText = (TextView) findViewById(R.id.dialog_title);
		firstWheel = (AbstractWheel) findViewById(R.id.year);
		secondWheel = (AbstractWheel) findViewById(R.id.month);
		firstWheel.setVisibleItems(VISIBLE_ITEMS);
		secondWheel.setVisibleItems(VISIBLE_ITEMS);
		secondWheel.setVisibility(twoWheels ? View.VISIBLE : View.GONE);
		firstWheel.addChangingListener(new FirstWheelForwarder());
		findViewById(R.id.dialog_confirm_btn).setOnClickListener(this);
		findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.dialog_anim_style);
	}

	/** Sets the first wheel's items and moves it to item 0. */
	public void setFirstWheelAdapter(AbstractWheelTextAdapter adapter) {
		firstWheel.setViewAdapter(adapter);
		firstWheel.setCurrentItem(0);
	}

	/** Replaces the second wheel's items (e.g. the cities of a new province) and moves it to item 0. */
	public void setSecondWheelAdapter(AbstractWheelTextAdapter adapter) {
		secondWheel.setViewAdapter(adapter);
		secondWheel.setCurrentItem(0);
	}

	/** Shows the text in the picker's own title bar. */
	@Override
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	/** Confirm / cancel callback; replaces an earlier one. */
	public void setOnWheelChangedListener(OnWheelChangedListener listener) {
		this.listener = listener;
	}

	/** Told of every change of the first wheel; replaces an earlier one. */
	public void setOnWheelChangedListener(antistatic.spinnerwheel.OnWheelChangedListener listener) {
		this.firstWheelListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_confirm_btn) {
			if (listener != null) {
				listener.onChanged(firstWheel, twoWheels ? secondWheel : null);
			}
			dismiss();
		} else {
			cancel();
		}
	}

	/** Every way of cancelling (button, back key, tap outside) comes through here. */
	@Override
	public void cancel() {
		if (isShowing() && listener != null) {
			listener.onChangeFinished();
		}
		super.cancel();
	}

	private class FirstWheelForwarder implements antistatic.spinnerwheel.OnWheelChangedListener {
		@Override
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
			if (firstWheelListener != null) {
				firstWheelListener.onChanged(wheel, oldValue, newValue);
			}
		}
	}
}
