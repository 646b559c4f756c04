/*
 * Backs the share board with one row per entry of the share activity's shareItems array, each row
 * showing that item's icon and title. Rows are recycled through convertView, and their child views
 * are looked up through ViewFinder's cache.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.ShareItem;
import com.example.scoolmate.util.ViewFinder;

class ShareBoardAdapter extends BaseAdapter
{
    final ShareActivity activity;

    ShareBoardAdapter(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // The length is read on each call, so shareItems must be non-null before the adapter is
        // attached.
        return activity.shareItems.length;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflation happens only when no recycled row is offered. A reused row keeps its views,
        // and only its icon and title are overwritten below.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.umeng_socialize_shareboard_item, null);
        ImageView platFormLogoView = ViewFinder.findViewCached(convertView, R.id.umeng_socialize_shareboard_image);
        TextView platFormNameView = ViewFinder.findViewCached(convertView, R.id.umeng_socialize_shareboard_pltform_name);

        ShareItem item = activity.shareItems[position];
        platFormLogoView.setImageResource(item.getIcon());
        platFormNameView.setText(item.getTitle());
        return convertView;
    }
}
