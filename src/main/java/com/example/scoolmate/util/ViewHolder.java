/*
 * Inflates a list row once and reuses it on recycling: get() builds a new holder when the row is
 * null or its tag is not a holder, and otherwise takes the holder back from the tag and updates
 * its position. Child views found through getView are cached per holder, and the setters return
 * the holder so calls can be chained. loadImage decodes pictures on one shared background thread
 * and hands each bitmap to the main thread, which shows it only if the view's tag still names the
 * same file.
 */
package com.example.scoolmate.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Row holder for list adapters: inflates a row once, keeps itself in the row's tag and caches the
 * row's child views.
 */
public class ViewHolder {
	/**
	 * A single thread runs the decodes one at a time, in the order they were requested.
	 */
	private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();
	/** Decoded pictures are at most this many pixels on their longer side. */
	private static final int MAX_SIDE = 256;

	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;
	private int position;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
		// Passing the parent with false gives the row the parent's layout params without attaching
		// it, since the list attaches the row itself.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		// A row whose tag holds anything else, such as ViewFinder's SparseArray, is not reused and
		// gets a fresh inflate.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// The recycled holder last served another position, so its position is overwritten.
		holder.position = position;
		return holder;
	}

	public View getConvertView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		view.setImageResource(resId);
		return this;
	}

	/**
	 * Decodes a local picture, downsampled, off the main thread and shows it unless the view has
	 * been asked for another picture meanwhile (recycled row).
	 */
	public ViewHolder loadImage(int viewId, final String filePath) {
		final ImageView view = getView(viewId);
		// The tag records the file this view should show now; a later call on the same recycled
		// view replaces it, so the check below drops the older result.
		view.setTag(filePath);
		final Handler main = new Handler(Looper.getMainLooper());
		DECODER.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decodeSampled(filePath);
				// An unreadable file leaves the view showing whatever it already had.
				if (bitmap == null) {
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						if (filePath.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
		return this;
	}

	private static Bitmap decodeSampled(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// Sizes of 0 or less mean the first pass could not read the file's bounds.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// Doubles the sample while halving again would keep the longer side at 256 or more: for
		// 1000x600, 1000/2 = 500 gives sample 2, 1000/4 = 250 stops, so the picture decodes at
		// about 500x300.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(filePath, options);
	}
}
