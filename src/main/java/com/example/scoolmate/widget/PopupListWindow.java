package com.example.scoolmate.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.BaseDataAdapter;
import com.example.scoolmate.bean.ImageFloder;
import com.example.scoolmate.util.ImageLoader;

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

	private final List<ImageFloder> floders;
	private FolderSelectListener folderSelectListener;

	public PopupListWindow(int width, int height, List<ImageFloder> floders, View content) {
		super(content, width, height, true);
		this.floders = floders;
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ListView listView = (ListView) content.findViewById(R.id.id_list_dir);
		listView.setAdapter(new FolderAdapter(floders, content.getContext()));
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

	/** Folder rows: cover picture (loaded by the shared image loader), name and picture count. */
	private static class FolderAdapter extends BaseDataAdapter<ImageFloder> {
		FolderAdapter(List<ImageFloder> floders, Context context) {
			super(floders, context, R.layout.popwindow_list_dir_item,
					ImageLoader.getInstance().getBitmapUtils(context));
		}

		@Override
		protected void bindView(int position, View convertView, ViewGroup parent) {
			ImageFloder floder = items.get(position);
			bitmapUtils.display((ImageView) convertView.findViewById(R.id.id_dir_item_image),
					floder.getFirstImagePath());
			((TextView) convertView.findViewById(R.id.id_dir_item_name)).setText(floder.getName());
			((TextView) convertView.findViewById(R.id.id_dir_item_count)).setText(floder.getCount() + "张");
		}
	}
}
