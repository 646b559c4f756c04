package com.example.scoolmate.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.ImageFloder;

import java.util.List;

/**
 * Picture-folder chooser of the image picker. The content view (layout popwindow_list_dir) holds
 * the list id_list_dir; each row (popwindow_list_dir_item) shows the folder's first picture, name
 * and picture count. A tapped row goes to the FolderSelectListener. Focusable; a tap outside
 * closes it.
 */
public class PopupListWindow extends PopupWindow {

	public interface FolderSelectListener {
		void onFolderSelected(ImageFloder floder);
	}

	/** Longest side, in pixels, that a folder's cover picture is decoded to. */
	private static final int COVER_SIZE = 160;

	private final List<ImageFloder> floders;
	private FolderSelectListener folderSelectListener;

	public PopupListWindow(int width, int height, List<ImageFloder> floders, View content) {
		super(content, width, height, true);
		this.floders = floders;
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		ListView listView = (ListView) content.findViewById(R.id.id_list_dir);
		listView.setAdapter(new FolderAdapter(content.getContext()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (folderSelectListener != null) {
					folderSelectListener.onFolderSelected(PopupListWindow.this.floders.get(position));
				}
			}
		});
	}

	public void setFolderSelectListener(FolderSelectListener listener) {
		this.folderSelectListener = listener;
	}

	/** Decodes a small version of the picture, or null if it cannot be read. */
	static Bitmap decodeCover(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= COVER_SIZE
				&& options.outHeight / (sample * 2) >= COVER_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	private class FolderAdapter extends BaseAdapter {
		private final LayoutInflater inflater;

		FolderAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return floders.size();
		}

		@Override
		public Object getItem(int position) {
			return floders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.popwindow_list_dir_item, parent, false);
			}
			ImageFloder floder = floders.get(position);
			((ImageView) convertView.findViewById(R.id.id_dir_item_image))
					.setImageBitmap(decodeCover(floder.getFirstImagePath()));
			((TextView) convertView.findViewById(R.id.id_dir_item_name)).setText(floder.getName());
			((TextView) convertView.findViewById(R.id.id_dir_item_count)).setText(floder.getCount() + "张");
			return convertView;
		}
	}
}
