package com.example.scoolmate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Join;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

/**
 * Join rows: avatar, name, time, optional grade, and a label marking where type "1" rows give way
 * to type "2".
 */
public class JoinAdapter extends BaseDataAdapter<Join>
{
	private boolean capped = true;
	
	public JoinAdapter(List<Join> items, Context context, int resId, com.lidroid.xutils.BitmapUtils bitmapUtils)
	{
		super(items, context, resId, bitmapUtils);
		
	}
	
	/**
	 * capped false shows every row (the "more" pages).
	 */
	public JoinAdapter(List<Join> items, Context context, int resId, com.lidroid.xutils.BitmapUtils bitmapUtils, boolean capped)
	{
		this(items, context, resId, bitmapUtils);
		this.capped = capped;
	}
	
	/**
	 * Capped at six rows like the comment list, e.g. 9 entries give 6 rows, unless built uncapped.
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
		ImageView imageView = ViewFinder.findViewCached(convertView, R.id.item_fabu_baoming_image);
		TextView nameTxt = ViewFinder.findViewCached(convertView, R.id.item_fabu_baoming_name);
		TextView gradeTxt = ViewFinder.findViewCached(convertView, R.id.item_fabu_baoming_grade);
		TextView timeTxt = ViewFinder.findViewCached(convertView, R.id.item_fabu_baoming_time);
		TextView labelTxt = ViewFinder.findViewCached(convertView, R.id.item_fabu_baoming_label);
		
		Join join = items.get(position);
		if (!TextUtils.isEmpty(join.getImagepath()))
		{
			// load the avatar as a circle
			bitmapUtils.display(imageView, join.getImagepath(), new ViewPagerAdapter.ImageDisplayCallback());
		}
		else
		{
			imageView.setImageResource(R.drawable.my_icon_information);
		}
		nameTxt.setText(join.getUsername());
		timeTxt.setText(join.getCreatetime());
		
		// A null grade counts as empty; trim() makes a grade of only spaces count as empty too.
		String grade = join.getGrade() == null ? null : join.getGrade().trim();
		
		if (grade==null||TextUtils.isEmpty(grade))
		{
			// INVISIBLE keeps the grade's space in the layout, so the name and time do not shift.
			gradeTxt.setVisibility(View.INVISIBLE);
		}else {
			// The grade is wrapped in parentheses with a fixed suffix, e.g. "2015" becomes "(2015"
			// + suffix + ")".
			gradeTxt.setText("(" + join.getGrade() + "届)");
			gradeTxt.setVisibility(View.VISIBLE);
		}
		
		// show the label where the list switches from type "1" to type "2"
		if (position - 1 >= 0)
		{
			Join joinTop = items.get(position - 1);
			
			// Only the first "2" right after a "1" gets the label, e.g. types 1,1,2,2 show it at
			// position 2 alone; a null type on either row throws.
			if (joinTop.getType().equals("1") && join.getType().equals("2"))
			{
				labelTxt.setVisibility(View.VISIBLE);
			}
			else
			{
				labelTxt.setVisibility(View.GONE);
			}
		}
		else
		{
			labelTxt.setVisibility(View.GONE);
		}
		
	}
	
}
