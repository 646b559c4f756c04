/*
 * On click, starts the share activity's exit animation and then gives blankArea a new
 * ShareCloseClickListener that keeps this listener.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener
{
    final ShareActivity activity;

    ShareButtonClickListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startExitAnimation();
        activity.blankArea.setOnClickListener(new ShareCloseClickListener(this));
    }
}
