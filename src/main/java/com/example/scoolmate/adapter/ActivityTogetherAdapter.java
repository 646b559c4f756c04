/*
 * Fills each row of an activity list from one QueryActivityResult. Plain text fields go straight
 * into the row's text views, and the creation time goes through DateUtil.publishTimeText. The fee
 * code is turned into a label, and the picture is loaded through the shared BitmapUtils or
 * replaced by a default drawable.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.util.DateUtil;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ActivityTogetherAdapter extends BaseDataAdapter<QueryActivityResult> {

	public ActivityTogetherAdapter(List<QueryActivityResult> items, Context context, int layoutId,
			BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		TextView activityTitle = ViewFinder.findViewCached(view, R.id.activity_together_title);
		TextView activityName = ViewFinder.findViewCached(view, R.id.activity_together_name);
		TextView activityTime = ViewFinder.findViewCached(view, R.id.activity_together_time);
		TextView activityFree = ViewFinder.findViewCached(view, R.id.activity_together_free);
		TextView activityPeople = ViewFinder.findViewCached(view, R.id.activity_together_people);
		TextView activityTime2 = ViewFinder.findViewCached(view, R.id.activity_together_time2);
		TextView activityAddress = ViewFinder.findViewCached(view, R.id.activity_together_address);
		
		ImageView activityImage = ViewFinder.findViewCached(view, R.id.activity_together_image);
		
		QueryActivityResult result = items.get(position);
		
		activityTitle.setText(result.getName());
		activityName.setText(result.getUsername());
		activityTime.setText(DateUtil.publishTimeText(result.getCreatetime()));
		// The fee code picks the label: "-2" shows 免费, "-1" shows A-A, and any other value gets 元
		// appended, so "30" shows 30元. A null paytype throws NullPointerException at the first
		// equals.
		activityFree.setText(result.getPaytype().equals("-2") ? "免费" : result.getPaytype().equals("-1")?"A-A":
			result.getPaytype()+"元");
		activityPeople.setText(result.getNumber());
		activityTime2.setText(result.getStarttime());
		// Province code, city code and address are joined with no separator between them.
		activityAddress.setText(result.getProvincecode()+result.getCitycode()+result.getAddress());
		
		// Every row without a path gets the default drawable, so a reused row view never keeps the
		// picture of the activity it showed before.
		if(result.getImagepath() != null && !TextUtils.isEmpty(result.getImagepath())){
			bitmapUtils.display(activityImage, result.getImagepath(), new ViewPagerAdapter.ImageDisplayCallback());
		}else{
			activityImage.setImageResource(R.drawable.default_loading_headportrait);
		}
	}

}
