/*
 * Lists shares with an image and a user name per row. The image is loaded from the share's path
 * through the shared BitmapUtils. An empty or null path shows a placeholder icon instead, so
 * reused rows do not keep an old picture.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Share;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ShareAdapter extends BaseDataAdapter<Share> {
	public ShareAdapter(List<Share> items, Context context, int layoutId,
			BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		ImageView sharePicture = ViewFinder.findViewCached(view, R.id.item_fabu_pinglun_image);
		TextView commentText = ViewFinder.findViewCached(view, R.id.item_fabu_pinglun_name);
		Share share = items.get(position);
		// TextUtils.isEmpty treats null and "" alike, so both take the placeholder branch.
		if(!TextUtils.isEmpty(share.getImagepath())){
			bitmapUtils.display(sharePicture, share.getImagepath(), new ViewPagerAdapter.ImageDisplayCallback());
		}else{
			sharePicture.setImageResource(R.drawable.my_icon_information);
		}
		commentText.setText(share.getUsername());
	}

}
