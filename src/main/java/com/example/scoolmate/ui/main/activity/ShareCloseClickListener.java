/*
 * Click handler placed on the share activity's blank area after the share button is pressed; it
 * keeps the button listener that created it.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

class ShareCloseClickListener implements View.OnClickListener
{
    final ShareButtonClickListener parentListener;

    ShareCloseClickListener(ShareButtonClickListener buttonClickListener)
    {
        this.parentListener = buttonClickListener;
    }

    @Override
    public void onClick(View v)
    {
    }
}
