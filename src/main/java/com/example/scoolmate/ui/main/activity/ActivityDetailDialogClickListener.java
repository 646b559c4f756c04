package com.example.scoolmate.ui.main.activity;

import android.view.Gravity;
import android.view.View;

import com.example.scoolmate.widget.CommentDialog;

/**
 * "评论" on the activity detail: opens a comment dialog at the bottom whose send button
 * (commend_send) reaches ActivityDetailActivity.onClick.
 */
class ActivityDetailDialogClickListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    ActivityDetailDialogClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentDialog = new CommentDialog(activity.activity);
        activity.commentDialog.show();
        activity.commentDialog.getWindow().setGravity(Gravity.BOTTOM);
        activity.toggleKeyboard();
        activity.commentDialog.setCallback(activity);
    }
}
