package com.example.scoolmate.util;

import android.content.Context;

import com.example.scoolmate.R;
import com.example.scoolmate.base.ActivityApplication;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;

/**
 * The app's picture folders and its one shared xUtils BitmapUtils.
 */
public class ImageLoader {
	private static final ImageLoader INSTANCE = new ImageLoader();

	/** Scratch pictures (camera output, cropped heads, the loader's disk cache). */
	public static String cacheDir = appDir("cache");
	/** Pictures the app keeps (activity pictures, third-party avatars). */
	public static String imageDir = appDir("image");

	private BitmapUtils bitmapUtils;
	private Context builtFor;

	private ImageLoader() {
	}

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	/**
	 * Built on first use; built again only if the application itself has changed.
	 */
	public synchronized BitmapUtils getBitmapUtils(Context context) {
		Context application = context.getApplicationContext();
		if (bitmapUtils == null || builtFor != application) {
			builtFor = application;
			bitmapUtils = new BitmapUtils(application, new File(cacheDir, "bitmaps").getAbsolutePath());
			bitmapUtils.configDefaultLoadingImage(R.drawable.default_loading_img);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_loading_img);
		}
		return bitmapUtils;
	}

	/**
	 * A folder under the app's external files folder, or its internal one when there is no
	 * external storage; made if missing.
	 */
	private static String appDir(String name) {
		File base;
		try {
			Context application = ActivityApplication.getInstance();
			base = application.getExternalFilesDir(null);
			if (base == null) {
				base = application.getFilesDir();
			}
		} catch (IllegalStateException noApplication) {
			base = new File(System.getProperty("java.io.tmpdir"), "scoolmate");
		}
		File dir = new File(base, name);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
