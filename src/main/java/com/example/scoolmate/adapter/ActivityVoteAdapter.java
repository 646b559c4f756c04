/*
 * Fills each row of a vote list from one QueryVoteResult. Title, author, count and detail text go
 * into text views, and the creation time is formatted by DateUtil.publishTimeText. The picture is
 * loaded through the shared BitmapUtils, and the row view's id is set from the vote's code.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.QueryVoteResult;
import com.example.scoolmate.util.DateUtil;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ActivityVoteAdapter extends BaseDataAdapter<QueryVoteResult> {

	public ActivityVoteAdapter(List<QueryVoteResult> items, Context context, int layoutId,
			BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		TextView voteTitle = ViewFinder.findViewCached(view, R.id.activity_vote_title);
        TextView voteName  = ViewFinder.findViewCached(view, R.id.activity_vote_name);
        TextView votePeople = ViewFinder.findViewCached(view, R.id.activity_vote_people);
        TextView voteTime = ViewFinder.findViewCached(view, R.id.activity_vote_time);
        TextView voteNote = ViewFinder.findViewCached(view, R.id.activity_vote_note);
        ImageView voteImage = ViewFinder.findViewCached(view, R.id.activity_vote_image);
        
        QueryVoteResult result = items.get(position);
        
        voteTitle.setText(result.getName());
        voteName.setText(result.getUsername());
        votePeople.setText(result.getNumber());
        voteTime.setText(DateUtil.publishTimeText(result.getCreatetime()));
        voteNote.setText(result.getDetail());
        
        // TextUtils.isEmpty treats null and "" alike, so both take the clearing branch.
        String imagePath = result.getImagepath();
        // A null or empty path clears the image view, so a recycled row does not keep another
        // vote's picture.
        if(!TextUtils.isEmpty(imagePath)){
        	bitmapUtils.display(voteImage, imagePath, new ViewPagerAdapter.ImageDisplayCallback());
        }else{
        	voteImage.setImageDrawable(null);
        }
        
        // The vote code must parse as a decimal int: "42" gives the row view the id 42, and code
        // that reads this view's id gets the vote code back. A null or non-numeric code throws
        // NumberFormatException while the row is bound.
        view.setId(Integer.valueOf(result.getCode()));
	}

}
