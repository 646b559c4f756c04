/*
 * Opens a new comment dialog on the vote detail page and stores it in the activity's commentDialog
 * field.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.Gravity;
import android.view.View;

import com.example.scoolmate.widget.CommentDialog;

class VoteDetailDialogClickListener implements View.OnClickListener {
    final ActivityVoteDetailActivity activity;

    VoteDetailDialogClickListener(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentDialog = new CommentDialog(activity.activity);
        activity.commentDialog.show();
        // The dialog's window is pinned to the bottom of the screen. Then the keyboard is toggled
        // and the activity is registered as the dialog's callback.
        activity.commentDialog.getWindow().setGravity(Gravity.BOTTOM);
        activity.toggleKeyboard();
        activity.commentDialog.setCallback(activity);
    }
}
