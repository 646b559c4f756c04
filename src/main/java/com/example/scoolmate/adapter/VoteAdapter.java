/*
 * Binds QueryActivityResult items into vote rows through BaseDataAdapter. bindView writes the
 * name, username, start time and number into the text views and starts an image load for each row.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class VoteAdapter extends BaseDataAdapter<QueryActivityResult> {
	public VoteAdapter(List<QueryActivityResult> items, Context context, int layoutId, BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
	}

	@Override
	protected void bindView(int position, View convertView, ViewGroup parent) {
		TextView activity_vote_title = ViewFinder.findViewCached(convertView, R.id.activity_vote_title);
		TextView activity_vote_name = ViewFinder.findViewCached(convertView, R.id.activity_vote_name);
		TextView activity_vote_time = ViewFinder.findViewCached(convertView, R.id.activity_vote_time);
		TextView activity_vote_people = ViewFinder.findViewCached(convertView, R.id.activity_vote_people);
		ImageView activity_vote_image = ViewFinder.findViewCached(convertView, R.id.activity_vote_image);

		QueryActivityResult activity = items.get(position);
		activity_vote_title.setText(activity.getName());
		activity_vote_name.setText(activity.getUsername());
		activity_vote_time.setText(activity.getStarttime());
		activity_vote_people.setText(activity.getNumber());

		// Uses the bitmapUtils passed to the constructor, so it must be non-null. The load is
		// issued on every bind with ViewPagerAdapter's ImageDisplayCallback, so a recycled row's
		// image view is pointed at the current row's path.
		bitmapUtils.display(activity_vote_image, activity.getImagepath(), new ViewPagerAdapter.ImageDisplayCallback());
	}

}
