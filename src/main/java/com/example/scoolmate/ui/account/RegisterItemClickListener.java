package com.example.scoolmate.ui.account;

import android.view.View;
import android.widget.AdapterView;

class RegisterItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final RegisterFourActivity activity;

    RegisterItemClickListener(RegisterFourActivity registerfouractivity)
    {
        activity = registerfouractivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // toggle the selection state of the tapped item
        boolean[] selected = activity.gridAdapter.getFollowed();
        // The tapped position must be within the adapter's selection array.
        selected[i] = selected[i] ^ true;
        // Passing the array back lets the adapter apply the change.
        activity.gridAdapter.setFollowed(selected);
    }
}
