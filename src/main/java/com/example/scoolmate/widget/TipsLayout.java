package com.example.scoolmate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.scoolmate.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

/**
 * Status panel laid over a list: showStatus(1) loading (layout_loading), 2 load failed with a
 * retry tap (layout_load_faile), 3 empty (layout_load_empty, a pullable empty list so the user can
 * still pull to reload); hideStatus() hides the panel.
 * <p>
 * hideStatus() leaves the children as they are, so after a pull on the empty view the callers'
 * {@code getmLoadEmptyView().getVisibility() == VISIBLE} check still finishes that pull.
 */
public class TipsLayout extends FrameLayout {
	public static final int STATUS_LOADING = 1;
	public static final int STATUS_LOAD_FAILED = 2;
	public static final int STATUS_EMPTY = 3;

	private View loadingView;
	private View loadFailedView;
	private View loadEmptyView;
	private PullToRefreshLayout mLoadEmptyView;

	public TipsLayout(Context context) {
		super(context);
		init(context);
	}

	public TipsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TipsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		loadingView = inflater.inflate(R.layout.layout_loading, this, false);
		loadFailedView = inflater.inflate(R.layout.layout_load_faile, this, false);
		loadEmptyView = inflater.inflate(R.layout.layout_load_empty, this, false);
		// The empty layout's pull layout has no id of its own (refresh_view/activity_list belong
		// to the screen around this panel), so it is found by type.
		ViewGroup emptyGroup = (ViewGroup) loadEmptyView;
		for (int i = 0; i < emptyGroup.getChildCount(); i++) {
			if (emptyGroup.getChildAt(i) instanceof PullToRefreshLayout) {
				mLoadEmptyView = (PullToRefreshLayout) emptyGroup.getChildAt(i);
			}
		}
		addView(loadingView);
		addView(loadFailedView);
		addView(loadEmptyView);
		showOnly(0);
	}

	/** 1 = loading, 2 = load failed (tap to retry), 3 = empty; any other value hides the panel. */
	public void showStatus(int status) {
		if (status < STATUS_LOADING || status > STATUS_EMPTY) {
			hideStatus();
			return;
		}
		showOnly(status);
		setVisibility(View.VISIBLE);
	}

	public void hideStatus() {
		setVisibility(View.GONE);
	}

	/** Called when the user taps the "load failed" panel. */
	public void setOnRefreshButtonClickListener(View.OnClickListener listener) {
		loadFailedView.setOnClickListener(listener);
	}

	/** The pull-to-refresh layout of the empty state; VISIBLE only while status 3 is shown. */
	public PullToRefreshLayout getmLoadEmptyView() {
		return mLoadEmptyView;
	}

	private void showOnly(int status) {
		loadingView.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
		loadFailedView.setVisibility(status == STATUS_LOAD_FAILED ? View.VISIBLE : View.GONE);
		loadEmptyView.setVisibility(status == STATUS_EMPTY ? View.VISIBLE : View.GONE);
		mLoadEmptyView.setVisibility(status == STATUS_EMPTY ? View.VISIBLE : View.GONE);
	}
}
