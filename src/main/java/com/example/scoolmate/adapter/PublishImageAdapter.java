/*
 * Shows the pictures chosen for a post. The string "add" stands for the add-picture button, and
 * any other string is handed to BitmapUtils as the image to load.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class PublishImageAdapter extends BaseDataAdapter<String> {

	private AdapterView.OnItemClickListener itemClickListener;
	public PublishImageAdapter(List<String> items, Context context, int layoutId,
			BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
		this.itemClickListener = itemClickListener;
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		ImageView imageView = ViewFinder.findViewCached(view, R.id.item_new_publish_image1);
		String image = items.get(position);
		
		// A null entry throws NullPointerException here. The "add" entry gets the fixed button
		// drawable, so the list [path, "add"] shows one picture followed by the add button.
		if(image.equals("add")){
			imageView.setImageResource(R.drawable.news_btn_addpic_nor);	
		}else {
			bitmapUtils.display(imageView, image);
		}
	}
}
