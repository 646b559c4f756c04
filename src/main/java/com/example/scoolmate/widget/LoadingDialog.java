package com.example.scoolmate.widget;

import android.app.Dialog;
import android.content.Context;

import com.example.scoolmate.R;

/**
 * Modal "loading" dialog of BaseActivity/BaseFragment.showLoading(): a spinner and a short text
 * (layout dialog_loading, theme loadDialog). Back cancels it; touches outside do not.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.loadDialog);
		setContentView(R.layout.dialog_loading);
		setCanceledOnTouchOutside(false);
	}
}
