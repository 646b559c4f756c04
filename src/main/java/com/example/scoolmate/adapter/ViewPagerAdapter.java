/*
 * Pages a fixed list of ready-made views in a ViewPager, using each view itself as its page key.
 * Also supplies a bitmap load callback that the list adapters use to show avatars cropped to
 * circles.
 */
package com.example.scoolmate.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.scoolmate.util.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views;
	
	public ViewPagerAdapter(List<View> views)
	{
		this.views = views;
	}
	
	@Override
	public int getCount() 
	{
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		// Works because instantiateItem returns the page view itself as the key object.
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		// The view is added at index 0 of the container; destroyItem later removes it by the same
		// position.
		container.addView(views.get(position), 0);
		return views.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) 
	{
		container.removeView(views.get(position));
	}
	
	/**
	 * Shows a loaded bitmap cropped to a circle.
	 */
	public static class ImageDisplayCallback extends BitmapLoadCallBack<ImageView>
	{

		  @Override
		    public void onLoadFailed(ImageView widget, String uri, Drawable drawable) {
		      
		    }

		    @Override
		    public void onLoadCompleted(ImageView widget, String uri, Bitmap bitmap, BitmapDisplayConfig options, BitmapLoadFrom from) {
		       
		    	// The crop uses the project's own BitmapUtils, not the xUtils class that loaded
		    	// the bitmap.
		    	widget.setImageBitmap(BitmapUtils.toCircleBitmap(bitmap));
		    }

			@Override
			public void onLoading(ImageView widget, String uri, BitmapDisplayConfig options,
					long total, long current) {
				
			}

	}

}
