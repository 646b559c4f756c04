/*
 * Lists shares with an image and a user name per row. By default it shows at most the first six
 * shares, and when built with capped false it shows them all. The image comes from the share's
 * path through the shared BitmapUtils, or from a placeholder icon when the path is empty.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Share;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class LimitedShareAdapter extends BaseDataAdapter<Share> {
	/**
	 * Defaults to true, so the four-argument constructor gives the capped list.
	 */
	private boolean capped = true;

	public LimitedShareAdapter(List<Share> items, Context context, int layoutId,
			BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
	}

	/**
	 * capped false shows every share (the "more" page).
	 */
	public LimitedShareAdapter(List<Share> items, Context context, int layoutId,
			BitmapUtils bitmapUtils, boolean capped) {
		this(items, context, layoutId, bitmapUtils);
		this.capped = capped;
	}

	@Override
	public int getCount() {
		// Caps the rows at six unless built uncapped: 4 shares give 4 rows and 10 shares give 6,
		// so bindView never sees positions past the cap.
		return !capped || items.size() <= 6 ? items.size() : 6;
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		ImageView baomingImage = ViewFinder.findViewCached(view, R.id.item_fabu_baoming_image);
		TextView baomingName = ViewFinder.findViewCached(view, R.id.item_fabu_baoming_name);
		TextView baomingTime = ViewFinder.findViewCached(view, R.id.item_fabu_baoming_time);
		Share share = items.get(position);
		// Null and empty paths both take the placeholder branch, so a reused row does not keep an
		// earlier share's image.
		if(!TextUtils.isEmpty(share.getImagepath())){
			bitmapUtils.display(baomingImage, share.getImagepath(), new ViewPagerAdapter.ImageDisplayCallback());
		}else{
			baomingImage.setImageResource(R.drawable.my_icon_information);
		}
		baomingName.setText(share.getUsername());
		// The time view is hidden on every row, leaving only the image and the name.
		baomingTime.setVisibility(View.GONE);
	}

}
