/*
 * On a tap, stores the tapped item's platform on the share activity and then calls doShare with
 * it. The result listener later reads that same platform back from activity.platform.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;
import android.widget.AdapterView;

class ShareBoardItemClickListener implements AdapterView.OnItemClickListener
{
    final ShareActivity activity;

    ShareBoardItemClickListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        activity.platform = activity.shareItems[position].getPlatform();
        activity.doShare(activity, activity.platform, activity.shareType, activity.sceneryName);
    }
}
