/*
 * Reacts to a tap on the image grid only by toasting the tapped position, which is zero-based:
 * tapping the third cell shows "2".
 */
package com.example.scoolmate.ui.account;

import android.view.View;
import android.widget.AdapterView;

class ImageChooseItemListener implements AdapterView.OnItemClickListener {

    final ImageChooseActivity owner;

    ImageChooseItemListener(
            ImageChooseActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.showShortToast(position + "");
    }

}
