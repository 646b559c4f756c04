/*
 * Shows four fixed people to follow, each row taking an avatar and a name from parallel arrays. A
 * row's follow view is marked selected when followed holds true at that position. The count is
 * four whatever the item list holds.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class RegisterThreeAdapter extends BaseDataAdapter<String>{

	private int[] avatarIcons = {R.drawable.register_pic_touxiang1,R.drawable.register_pic_touxiang2,
			R.drawable.register_pic_touxiang3,R.drawable.register_pic_touxiang4};
	
	private String[] names = {"贾青","科比","詹姆斯","杜兰特"};
	/**
	 * Read at the same index as the avatar and name arrays, so any array given to the setters
	 * needs at least four entries, or binding throws ArrayIndexOutOfBoundsException.
	 */
	private boolean[] followed = {true,false,false,false};
	
	/**
	 * Hands back the live array, so changing its entries alters what the next bind shows without a
	 * refresh.
	 */
	public boolean[] getFollowed() {
		return followed;
	}

	public void setFollowed(boolean[] followed) {
		this.followed = followed;
		// Redraws the rows so the new follow marks show at once; setFollowedQuietly leaves that
		// refresh to the caller.
		notifyDataSetChanged();
	}

	public void setFollowedQuietly(boolean[] followed) {
		this.followed = followed;
	}
	
	

	public RegisterThreeAdapter(List<String> items, Context context, int layoutId,
			BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
	}

	@Override
	public int getCount() {
		return avatarIcons.length;
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		ImageView avatarIcon = ViewFinder.findViewCached(view, R.id.register_three_image);
		TextView name = ViewFinder.findViewCached(view, R.id.register_three_name);
		TextView follow = ViewFinder.findViewCached(view, R.id.register_three_guanzhu);
		
		avatarIcon.setImageResource(avatarIcons[position]);
		name.setText(names[position]);
		
		if(followed[position]){
			follow.setSelected(true);
		}else{
			follow.setSelected(false);
		}
	}

}
