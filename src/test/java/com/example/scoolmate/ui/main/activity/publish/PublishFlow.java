package com.example.scoolmate.ui.main.activity.publish;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** Steps the publishing tests share: the ways into the publish screens and the pickers' host part. */
abstract class PublishFlow extends AppTest {

	@Before
	public void installMediaStore() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/** From the main screen: the activity tab's 发布, then the chooser. */
	static PublishActivity openChooser(Activity main) {
		View publish = find(main.getWindow().getDecorView(), R.id.right_text, "发布");
		assertNotNull("the activity tab's 发布", publish);
		publish.performClick();
		return next(PublishActivity.class);
	}

	/** Starts a screen that nothing in the app opens, by its manifest entry. */
	static <T extends Activity> T openByManifest(Class<T> type) {
		RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), type)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return next(type);
	}

	/** Taps a cell of the chooser's grid. */
	static void chooseCell(PublishActivity chooser, int position) {
		GridView grid = (GridView) chooser.findViewById(R.id.publish_activity_grid);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown view with this id (0: any) and this text (null: any). */
	static View find(View view, int id, String text) {
		if ((id == 0 || view.getId() == id) && view.isShown() && (text == null
				|| view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the view with this id in the dialog on top. */
	static void clickInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a date field and sets the date-time picker it opens to days from now, then OK. */
	static void pickDate(Activity activity, int field, int days) {
		click(activity, field);
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, days);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(when.get(Calendar.YEAR),
				when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		((TimePicker) dialog.findViewById(R.id.timePicker)).setHour(10);
		clickInDialog(R.id.okButton);
	}

	/** The device's media store, as far as the pickers use it: it names a picked picture's file and lets a camera write to a file. */
	public static class MediaStoreProvider extends ContentProvider {
		static String pickedPath;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {pickedPath});
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** A picture file of this colour. */
	static File picture(File file, int colour) throws Exception {
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		picture.eraseColor(colour);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Plays the gallery: the user picks this file. */
	static void pickFromGallery(Activity activity, File file) {
		MediaStoreProvider.pickedPath = file.getPath();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
	}

	/** Plays the camera: writes a picture where the app asked for it; returns that file. */
	static File takePhoto(Activity activity) throws Exception {
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = picture(new File(out.getPath()), Color.BLUE);
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		return file;
	}
}
