/*
 * Toggles one image's selection. The key is owner.folder + "/" + path, the same key
 * ImageSelectAdapter checks when binding. The key is added to or removed from the static
 * selectedPaths list, and the check icon and color filter change to match.
 */
package com.example.scoolmate.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.example.scoolmate.R;

class ImageClickListener implements View.OnClickListener {
    final ImageSelectAdapter owner;
    private final    String    path;
    private final    ImageView selectView;
    private final ImageView image;

    ImageClickListener(ImageSelectAdapter owner, String path, ImageView selectView, ImageView image) {
        this.owner = owner;
        this.path = path;
        this.selectView = selectView;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        //如果已选中,则删除
        if (ImageSelectAdapter.selectedPaths.contains(owner.folder + "/" + path)) {
            ImageSelectAdapter.selectedPaths.remove(owner.folder + "/" + path);
            selectView.setImageResource(R.drawable.picture_unselected);
            image.setColorFilter(null);
        } else {
            // Adding applies the same color filter that ImageSelectAdapter sets for
            // already-selected rows, so a row scrolled back into view looks the same.
            ImageSelectAdapter.selectedPaths.add(owner.folder + "/" + path);
            selectView.setImageResource(R.drawable.pictures_selected);
            image.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}
