/*
 * Start-button handler for the guide. It opens LoginAndRegisterActivity and finishes the guide
 * screen, the same exit as swiping onto the blank page.
 */
package com.example.scoolmate.ui.loading;

import android.view.View;

class GuideStartClickListener
    implements android.view.View.OnClickListener
{

    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openActivity(LoginAndRegisterActivity.class);
        activity.activity.finish();
    }
}
