package com.example.scoolmate.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * "Get SMS code" button. startCountDown() disables it and shows the seconds left (60 s) before
 * a new code may be asked for; when they run out the button comes back with its own text.
 * <p>
 * onRequestFinished() is called by the screens on every reply or error of the code request. It
 * cannot tell a sent code from a failed request, and the screens start the countdown "whatever the
 * request's outcome", so it never shortens a running countdown; outside a countdown it just makes
 * sure the button is usable. It is safe in any state.
 */
public class GetMessageButton extends Button {
	static final int COUNT_DOWN_SECONDS = 60;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			secondsLeft--;
			if (secondsLeft > 0) {
				showSecondsLeft();
				handler.postDelayed(this, 1000);
			} else {
				restore();
			}
		}
	};
	/** More than 0 while counting down. */
	private int secondsLeft;
	/** The button's own text, shown again when the countdown ends. */
	private CharSequence normalText;

	public GetMessageButton(Context context) {
		super(context);
	}

	public GetMessageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GetMessageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Disables the button and counts down; a second call while counting changes nothing. */
	public void startCountDown() {
		if (secondsLeft > 0) {
			return;
		}
		normalText = getText();
		secondsLeft = COUNT_DOWN_SECONDS;
		setEnabled(false);
		showSecondsLeft();
		handler.postDelayed(tick, 1000);
	}

	/** The code request got a reply or failed; see the class comment. */
	public void onRequestFinished() {
		if (secondsLeft <= 0) {
			restore();
		}
	}

	private void showSecondsLeft() {
		setText(secondsLeft + "秒后重新获取");
	}

	private void restore() {
		handler.removeCallbacks(tick);
		secondsLeft = 0;
		if (normalText != null) {
			setText(normalText);
		}
		setEnabled(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (secondsLeft > 0) {
			handler.removeCallbacks(tick);
			handler.postDelayed(tick, 1000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The screen is gone: stop ticking so the handler does not keep the view.
		handler.removeCallbacks(tick);
		super.onDetachedFromWindow();
	}
}
