package com.example.scoolmate.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.scoolmate.R;

/**
 * Comment input at the bottom of a detail screen (layout dialog_comment): an edit box and a send
 * button (id commend_send) whose click goes to the screen's listener.
 */
public class CommentDialog extends Dialog {
	private final EditText messageEdit;
	private final View sendButton;

	public CommentDialog(Context context) {
		super(context, R.style.loadDialog);
		setContentView(R.layout.dialog_comment);
		messageEdit = (EditText) findViewById(R.id.commend_message);
		sendButton = findViewById(R.id.commend_send);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/** Receives the send button's click (the view's id is commend_send). */
	public void setCallback(View.OnClickListener listener) {
		sendButton.setOnClickListener(listener);
	}

	/** The typed comment without leading/trailing blanks ("" when only blanks were typed). */
	public String getCommentText() {
		return messageEdit.getText().toString().trim();
	}
}
