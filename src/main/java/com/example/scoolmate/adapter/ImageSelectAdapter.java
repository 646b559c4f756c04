/*
 * Image grid for one folder with multi-selection. bindView draws each file and installs an
 * ImageClickListener that toggles the file's full path in the shared selectedPaths list.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class ImageSelectAdapter extends InflaterListAdapter<String> {
	/**
	 * Static, so selections survive across adapter instances and folders. Each entry is folder +
	 * "/" + item, and nothing in this class clears the list.
	 */
	public static List<String> selectedPaths = new LinkedList<>();
	String folder;

	public ImageSelectAdapter(Context context, List<String> items, int layoutId, String folderPath) {
		super(context, items, layoutId);
		folder = folderPath;
	}

	@Override
	public void bindView(ViewHolder holder, final String absPath) {
		// The placeholder, unchecked icon and color filter are reset first because the holder may
		// come from a recycled row showing another image's state.
		holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
		holder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
		holder.loadImage(R.id.id_item_image, folder + "/" + absPath);

		final ImageView imageView = holder.getView(R.id.id_item_image);
		final ImageView selectView = holder.getView(R.id.id_item_select);
		imageView.setColorFilter(null);
		//设置ImageView的点击事件
		imageView.setOnClickListener(new ImageClickListener(this, absPath, selectView, imageView));
		//是否选中
		if (selectedPaths.contains(folder + "/" + absPath)) {
			selectView.setImageResource(R.drawable.pictures_selected);
			imageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}
}
