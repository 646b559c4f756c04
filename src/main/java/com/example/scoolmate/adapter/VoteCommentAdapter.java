/*
 * Fills each comment row with the commenter's name, the raw creation time, the comment text and an
 * avatar. The avatar is loaded through the shared BitmapUtils from the comment's image path.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.VoteCommnet;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class VoteCommentAdapter extends BaseDataAdapter<VoteCommnet> {
	public VoteCommentAdapter(List<VoteCommnet> items, Context context, int layoutId,
			BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		TextView name = ViewFinder.findViewCached(view, R.id.item_fabu_name);
        TextView time = ViewFinder.findViewCached(view, R.id.item_fabu_time);
        TextView detail = ViewFinder.findViewCached(view, R.id.item_fabu_detail);
        ImageView iconImage = ViewFinder.findViewCached(view, R.id.item_fabu_image);
        
        VoteCommnet comment = items.get(position);
        
        String imagePath = comment.getImagepath();
        // Only a null path skips the load and leaves the image view unchanged; an empty string is
        // still passed to display.
        if(imagePath != null){
        	bitmapUtils.display(iconImage, imagePath);
        }
        
        // The creation time is shown as stored, with no formatting by DateUtil.
        time.setText(comment.getCreatetime());
        detail.setText(comment.getComment());
        name.setText(comment.getUsername());
	}

}
