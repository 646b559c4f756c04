/*
 * Lets the user pick an image from folders on external storage. On start it checks that storage is
 * mounted, shows a loading indicator and runs ImageScanRunnable on a new thread. The scan-state
 * fields are package-private and so reachable by that runnable and by ImageChooseHandler, both of
 * which receive this activity. refreshImageGrid fills the grid from currentDir, and the folder
 * popup built by showPopupWindow calls back into onFolderSelected to switch folders.
 */
package com.example.scoolmate.ui.account;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ImageSelectAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.ImageFloder;
import com.example.scoolmate.widget.PopupListWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ImageChooseActivity extends TitleBarActivity implements PopupListWindow.FolderSelectListener{
	private GridView gridView;
	private ImageSelectAdapter imageAdapter;
	RelativeLayout bottomLayout;
	private TextView chooseDirText;
	private TextView totalCountText;
	PopupListWindow popupWindow;
	
	/**
	 * Measured in onCreate before the init methods run; the folder popup is 70% of it tall.
	 */
	private int screenHeight;
	
	/**
	 * 图片总数量
	 */
	int imageCount = 0;

	HashSet<String> dirSet  = new HashSet<String>();
	
	List<ImageFloder> floders = new ArrayList<ImageFloder>();
	
	/**
	 * 图片最多的目录中的图片数量
	 */
	int largestFolderSize;
	File currentDir;
	private List<String> imageNames;
	
	/**
	 * 一个刷新图片的Handler
	 */
	Handler scanHandler = new ImageChooseHandler(this);

	@SuppressWarnings("deprecation")
	final void refreshImageGrid() {
		if (currentDir != null){
			// Lists every name in the folder with no filename filter, whereas onFolderSelected
			// filters with ImageFilenameFilter; the count label shows imageCount rather than this
			// folder's size.
			imageNames = Arrays.asList(currentDir.list());
			imageAdapter = new ImageSelectAdapter(
					getApplicationContext(), imageNames, R.layout.item_select_image_grid, currentDir.getAbsolutePath());
			gridView.setAdapter(imageAdapter);
			totalCountText.setText(imageCount + "张");
		}else{
			// With no folder found, the grid stays as it was and a toast is shown.
			Toast.makeText(getApplicationContext(), "一张图片没扫描到", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 弹出选择目录
	 */
	final void showPopupWindow() {
		// Only builds and wires the popup; on a 1920-pixel-tall screen its height is (int)(1920 *
		// 0.7) = 1344.
		popupWindow = new PopupListWindow(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (screenHeight * 0.7), floders, LayoutInflater.from(
						getApplicationContext()).inflate(R.layout.popwindow_list_dir, null));
		popupWindow.setOnDismissListener(new ImageChoosePopupDismissListener(this));
		popupWindow.setFolderSelectListener(this);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image_alumn);
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenHeight = outMetrics.heightPixels;
		
		initViews();
		initListeners();
		initData();
	}
	
	private void scanExternalStorage() {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		showLoading();
		/**
		 * 扫描图片,最终生成图片目录
		 */
		new Thread(new ImageScanRunnable(this)).start();
	}
	
	/**
	 * 初始化组件
	 */
	private void findViews() {
		gridView = (GridView) findViewById(R.id.id_gridView);
		chooseDirText = (TextView) findViewById(R.id.id_choose_dir);
		totalCountText = (TextView) findViewById(R.id.id_total_count);
		bottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);
	}
	
	private void setListeners() {
		bottomLayout.setOnClickListener(new ImageChooseShowPopupListener(this));
		gridView.setOnItemClickListener(new ImageChooseItemListener(this));
	}

	@Override
	public void onFolderSelected(ImageFloder floder) {
		currentDir = new File(floder.getDir());
		imageNames = Arrays.asList(currentDir.list(new ImageFilenameFilter(this)));
		imageAdapter = new ImageSelectAdapter(getApplicationContext(), imageNames, R.layout.item_select_image_grid, currentDir.getAbsolutePath());
		gridView.setAdapter(imageAdapter);
		// The label uses the folder's own count, not imageCount.
		totalCountText.setText(floder.getCount() + "张");
		chooseDirText.setText(floder.getName());

		// showPopupWindow must have built the popup before any folder is selected, because it is
		// dismissed here.
		popupWindow.dismiss();
	}

	@Override
	protected void initViews() {
		super.initViews();
		findViews();
	}

	@Override
	protected void initListeners() {
		// The scan starts here, before initData attaches the click listeners.
		scanExternalStorage();
		titleText.setText("选择图片");
	}

	@Override
	protected void initData() {
		setListeners();
	}
}
