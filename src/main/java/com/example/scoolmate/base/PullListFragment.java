/*
 * List fragment base whose createView looks up the pullable list, tips view and refresh layout in
 * rootView. It rejects a layout that lacks any of them and pauses image loading while the list is
 * flung.
 */
package com.example.scoolmate.base;

import android.view.LayoutInflater;
import android.view.View;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.BaseDataAdapter;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.TipsLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

/**
 * 
 * 列表基类Fragment(PullToRefreshLayout下拉刷新/上在加载更多的组件,包含ListView)
 * 
 * 
 */
public abstract class PullListFragment extends LazyFragment {
	/**
	 * Set in createView; subclasses use these views after that call.
	 */
	protected PullableListView listView;
	public TipsLayout tipsLayout;
	public PullToRefreshLayout refreshLayout;
	public BaseDataAdapter adapter;

	@Override
	protected View createView(LayoutInflater inflater) {
		listView = (PullableListView) rootView
				.findViewById(R.id.activity_list);
		tipsLayout = (TipsLayout) rootView.findViewById(R.id.activity_tipsview);
		refreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);
		// Each missing view throws IllegalArgumentException naming its id, so a layout mismatch
		// shows up as soon as the view is created.
		if (listView == null) {
			throw new IllegalArgumentException("can not find R.id.activity_list");
		}
		if (tipsLayout == null) {
			throw new IllegalArgumentException(
					"can not find R.id.activity_tipsview");
		}

		if (refreshLayout == null) {
			throw new IllegalArgumentException("can not find R.id.refresh_view");
		}
		// pauseOnScroll is false and pauseOnFling is true, so bitmaps keep loading during slow
		// scrolls and pause only during a fling.
		listView.setOnScrollListener(new com.lidroid.xutils.bitmap.PauseOnScrollListener(ImageLoader.getInstance().getBitmapUtils(activity), false, true));
		return null;
	}

}
