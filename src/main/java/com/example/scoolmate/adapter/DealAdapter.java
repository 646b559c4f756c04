/*
 * Binds each MyNewsBean to one post row: name, time, three tag texts, a like-people line, a nested
 * comment list and either a single image or an image grid. Each bind builds fresh nested adapters
 * from the bean, so the nested views show the post now bound at that position. Item clicks in both
 * nested views go to one shared OnItemClickListener. The like and comment texts share the
 * inherited click listener.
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

public class DealAdapter extends BaseDataAdapter<MyNewsBean>
{
    /**
     * Passed to both the nested comment list and the image grid of every row, so one handler
     * receives item clicks from either.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public DealAdapter(List<MyNewsBean> items, Context context, int resId, com.lidroid.xutils.BitmapUtils bitmapUtils, View.OnClickListener clickListener, AdapterView.OnItemClickListener itemClickListener) 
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
        TextView biaoqianText1 = ViewFinder.findViewCached(convertView, R.id.item_deal_biaoqian1);
        TextView biaoqianText2 = ViewFinder.findViewCached(convertView, R.id.item_deal_biaoqian2);
        TextView biaoqianText3 = ViewFinder.findViewCached(convertView, R.id.item_deal_biaoqian3);
        TextView zanTxt = ViewFinder.findViewCached(convertView, R.id.item_deal_zan);
        TextView pingLunTxt = ViewFinder.findViewCached(convertView, R.id.item_deal_pinglun);
        TextView zanPeopleTxt = ViewFinder.findViewCached(convertView, R.id.item_deal_zanPeople);
        ListViewForScrollView listView = ViewFinder.findViewCached(convertView, R.id.item_deal_listView);
        GridViewForScrollView gridView = ViewFinder.findViewCached(convertView, R.id.item_deal_imageGrid);
        
    	MyNewsBean newsBean = items.get(position);
    	nameTxt.setText(newsBean.getName());
    	timeTxt.setText(newsBean.getTime());
    	biaoqianText1.setText(newsBean.getBiaoqian1());
    	biaoqianText2.setText(newsBean.getBiaoqian2());
    	biaoqianText3.setText(newsBean.getBiaoqian3());
    	
    	zanPeopleTxt.setText(newsBean.getZanPeople());
    	// A new comment adapter is built on each bind, so a recycled row view does not keep
    	// showing another post's comments.
    	DealListCommentAdapter adapter = new DealListCommentAdapter(this, newsBean.getPingluns(), context, R.layout.item_my_deal_item);
    	listView.setAdapter(adapter);
    	
    	int[] imageIds = newsBean.getImages();
    	// Exactly one image goes in imageView1 and the grid is hidden. Any other count, zero
    	// included, uses the grid: three ids give a three-cell grid, and an empty array gives an
    	// empty grid.
    	if (imageIds.length != 1)
    	{
        	imageView1.setVisibility(View.GONE);
        	gridView.setVisibility(View.VISIBLE);
        	
        	// The grid adapter takes a List<Integer>, so the int[] is boxed element by element.
        	List<Integer> images = new ArrayList<>();
        	for (int imageId : imageIds) 
        	{
    			images.add(imageId);
    		}
        	gridView.setAdapter(new DealListImageAdapter(this, images, context, R.layout.item_my_deal_item_image));
    	}else {
        	imageView1.setVisibility(View.VISIBLE);
        	gridView.setVisibility(View.GONE);
        	
        	imageView1.setImageResource(imageIds[0]);
		}
    	
    	listView.setOnItemClickListener(itemClickListener);
    	gridView.setOnItemClickListener(itemClickListener);
    	
    	zanTxt.setOnClickListener(clickListener);
    	pingLunTxt.setOnClickListener(clickListener);
    }
}
