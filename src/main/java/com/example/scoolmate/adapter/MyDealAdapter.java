/*
 * Binds each MyNewsBean to one row of the user's own posts: name, time, like-people line, a nested
 * comment list and either one image or an image grid. Fresh nested adapters are built from the
 * bean on every bind. The delete icon, like text and comment text all share the inherited click
 * listener. Item clicks in the comment list and the grid go to one shared OnItemClickListener.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.MyNewsBean;
import com.example.scoolmate.util.ViewFinder;
import com.example.scoolmate.widget.GridViewForScrollView;
import com.example.scoolmate.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Same row layout as DealAdapter, but with a delete icon, no biaoqian texts, and
 * MyDealCommentAdapter and MyDealImageAdapter for the nested views.
 */
public class MyDealAdapter extends BaseDataAdapter<MyNewsBean>
{
    /**
     * Set as the item click handler of both nested views in every row.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public MyDealAdapter(List<MyNewsBean> items, Context context, int resId, com.lidroid.xutils.BitmapUtils bitmapUtils, View.OnClickListener clickListener, AdapterView.OnItemClickListener itemClickListener) 
    {
        super(items, context, resId, bitmapUtils, clickListener);
        this.itemClickListener = itemClickListener;
    }
    
    @Override
    protected void bindView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView = ViewFinder.findViewCached(convertView, R.id.item_deal_image);
        ImageView imageView1 = ViewFinder.findViewCached(convertView, R.id.item_deal_image1);
        TextView nameTxt = ViewFinder.findViewCached(convertView, R.id.item_deal_name);
        TextView timeTxt = ViewFinder.findViewCached(convertView, R.id.item_deal_time);
        ImageView deleteImg = ViewFinder.findViewCached(convertView, R.id.item_deal_delete);
        TextView zanTxt = ViewFinder.findViewCached(convertView, R.id.item_deal_zan);
        TextView pingLunTxt = ViewFinder.findViewCached(convertView, R.id.item_deal_pinglun);
        TextView zanPeopleTxt = ViewFinder.findViewCached(convertView, R.id.item_deal_zanPeople);
        ListViewForScrollView listView = ViewFinder.findViewCached(convertView, R.id.item_deal_listView);
        GridViewForScrollView gridView = ViewFinder.findViewCached(convertView, R.id.item_deal_imageGrid);
        
    	MyNewsBean newsBean = items.get(position);
    	nameTxt.setText(newsBean.getName());
    	timeTxt.setText(newsBean.getTime());
    	
    	zanPeopleTxt.setText(newsBean.getZanPeople());
    	// A new adapter on each bind keeps a recycled row from showing another post's comments.
    	MyDealCommentAdapter adapter = new MyDealCommentAdapter(this, newsBean.getPingluns(), context, R.layout.item_my_deal_item);
    	listView.setAdapter(adapter);
    	
    	int[] imageIds = newsBean.getImages();
    	// A single id shows in imageView1 with the grid hidden. Any other count, zero included,
    	// uses the grid; for example, four ids give four cells.
    	if (imageIds.length != 1)
    	{
        	imageView1.setVisibility(View.GONE);
        	gridView.setVisibility(View.VISIBLE);
        	
        	// Boxes the int[] into the List<Integer> that the grid adapter takes.
        	List<Integer> images = new ArrayList<>();
        	for (int imageId : imageIds) 
        	{
    			images.add(imageId);
    		}
        	gridView.setAdapter(new MyDealImageAdapter(this, images, context, R.layout.item_my_deal_item_image));
    	}else {
        	imageView1.setVisibility(View.VISIBLE);
        	gridView.setVisibility(View.GONE);
        	
        	imageView1.setImageResource(imageIds[0]);
		}
    	
    	listView.setOnItemClickListener(new ToastItemClickListener(this));
    	
    	// Delete, like and comment all reach the same listener, which receives the tapped view.
    	deleteImg.setOnClickListener(clickListener);
    	zanTxt.setOnClickListener(clickListener);
    	pingLunTxt.setOnClickListener(clickListener);
    	
    	listView.setOnItemClickListener(itemClickListener);
    	gridView.setOnItemClickListener(itemClickListener);
    }
}
