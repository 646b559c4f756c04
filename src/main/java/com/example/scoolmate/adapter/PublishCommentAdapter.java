package com.example.scoolmate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Comment;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

/**
 * Comment rows: avatar, user name, time and text, capped at six rows unless built uncapped.
 */
public class PublishCommentAdapter extends BaseDataAdapter<Comment>
{
	private boolean capped = true;
	
	public PublishCommentAdapter(List<Comment> items, Context context, int resId, com.lidroid.xutils.BitmapUtils bitmapUtils) 
	{
		super(items, context, resId, bitmapUtils);
	}
	
	/**
	 * capped false shows every comment (the "more" page and the paged comment tab).
	 */
	public PublishCommentAdapter(List<Comment> items, Context context, int resId, com.lidroid.xutils.BitmapUtils bitmapUtils, boolean capped) 
	{
		this(items, context, resId, bitmapUtils);
		this.capped = capped;
	}
	
	/**
	 * At most six rows unless built uncapped, e.g. 10 comments give 6 rows for positions 0 to 5,
	 * so items.get never goes past the list.
	 */
	@Override
	public int getCount() 
	{
		if (!capped || items.size() <= 6)
		{
			return items.size();
		}
		return 6;
	}
	
	@Override
	protected void bindView(int position, View convertView, ViewGroup parent) 
	{
		TextView nameTxt = ViewFinder.findViewCached(convertView, R.id.item_fabu_name);
		TextView timeTxt = ViewFinder.findViewCached(convertView, R.id.item_fabu_time);
		TextView detailTxt = ViewFinder.findViewCached(convertView, R.id.item_fabu_detail);
		ImageView imageView = ViewFinder.findViewCached(convertView, R.id.item_fabu_image);
		
		Comment comment = items.get(position);
		// TextUtils.isEmpty covers both null and "", and the else branch resets the icon on a
		// reused row.
		if (!TextUtils.isEmpty(comment.getImagepath()))
		{
			// load the avatar as a circle
			bitmapUtils.display(imageView, comment.getImagepath(), new ViewPagerAdapter.ImageDisplayCallback());
		}else {
			imageView.setImageResource(R.drawable.my_icon_information);
		}
		timeTxt.setText(comment.getCreatetime());
		detailTxt.setText(comment.getComment());
		nameTxt.setText(comment.getUsername());
	}



	
}
