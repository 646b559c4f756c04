package com.example.scoolmate.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.scoolmate.R;

/**
 * Yes/no question dialog (layout dialog_clear_cache; its text asks about clearing the cache until
 * setMessage changes it). Confirm (id dialog_confirm_btn) tells the listener and then dismisses the
 * dialog; cancel just dismisses it.
 */
public class CancelActivityDialog extends Dialog implements View.OnClickListener {
	private final TextView messageText;
	private View.OnClickListener confirmListener;

	public CancelActivityDialog(Context context) {
		super(context, R.style.loadDialog);
		setContentView(R.layout.dialog_clear_cache);
		messageText = (TextView) findViewById(R.id.dialog_title);
		findViewById(R.id.dialog_confirm_btn).setOnClickListener(this);
		findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	/** Gets the confirm button's click (the view's id is dialog_confirm_btn). */
	public void setOnConfirmClickListener(View.OnClickListener listener) {
		this.confirmListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_confirm_btn && confirmListener != null) {
			confirmListener.onClick(v);
		}
		dismiss();
	}
}
