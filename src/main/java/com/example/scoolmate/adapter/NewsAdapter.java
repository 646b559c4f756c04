/*
 * Binds each News item to a row showing its creation time, its comment text as the title and its
 * name, and greys the title of read items.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.News;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

public class NewsAdapter extends BaseDataAdapter<News>
{
	
	public NewsAdapter(List<News> items, Context context, int resId) 
	{
		super(items, context, resId);
	}

	@Override
	protected void bindView(int position, View convertView, ViewGroup parent)
	{
		TextView timeTxt = ViewFinder.findViewCached(convertView, R.id.item_my_news_time);
		TextView titleTxt = ViewFinder.findViewCached(convertView, R.id.item_my_news_title);
		TextView zutiText = ViewFinder.findViewCached(convertView, R.id.item_my_news_zuti);
		
		News news = items.get(position);
		timeTxt.setText(news.getCreatetime());
		titleTxt.setText(news.getComment());
		zutiText.setText(news.getName());
		
		// Only the exact string "1" counts as read and gets grey #666666; any other value gets
		// near-black #111111. Both branches set a color because recycled rows keep the last one.
		if (news.getIsread().equals("1"))
		{
			titleTxt.setTextColor(Color.parseColor("#666666"));
		}else {
			titleTxt.setTextColor(Color.parseColor("#111111"));
		}
	}

	

}
