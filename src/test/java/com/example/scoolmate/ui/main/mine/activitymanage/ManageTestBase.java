package com.example.scoolmate.ui.main.mine.activitymanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ListView;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentListPagerAdapter;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.bean.VoteAdd;
import com.example.scoolmate.bean.VoteAddName;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import antistatic.spinnerwheel.AbstractWheel;

/** Steps of the activity-management tests: data made through the server, the way in, pulls. */
abstract class ManageTestBase extends AppTest {

	/** From the main screen: the 我的 tab, then its 活动管理 row. */
	static MyActivityMenageActivity openManage(Activity main) {
		click(main, R.id.rb_pic);
		ListView menu = (ListView) main.findViewById(R.id.mine_list);
		for (int i = 0; i < menu.getCount(); i++) {
			if (hasText(menu.getAdapter().getView(i, null, menu), "活动管理")) {
				menu.performItemClick(null, i, i);
			}
		}
		return next(MyActivityMenageActivity.class);
	}

	/** Whether the view or one inside it shows the text. */
	static boolean hasText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
		}
		return false;
	}

	/** Whether a row of the list (laid out or not) shows the text. */
	static boolean rowsHave(View list, String text) {
		AbsListView l = (AbsListView) list;
		for (int i = 0; i < l.getCount(); i++) {
			if (hasText(l.getAdapter().getView(i, null, l), text)) return true;
		}
		return false;
	}

	/** The fragment shown at the position of the screen's pager. */
	static Object page(android.support.v4.view.ViewPager pager, int position) {
		return ((FragmentListPagerAdapter) pager.getAdapter()).getFragments().get(position);
	}

	/** The name of the member otherMember() registered last. */
	static String lastMember, lastMobile;

	/** Registers and logs in another member (with no token, as the app registers); returns its token. */
	static String otherMember() {
		String mobile = newMobile();
		lastMember = "成员" + mobile.substring(7);
		lastMobile = mobile;
		String mine = UserPrefs.getPrefs().getMemberToken();
		UserPrefs.getPrefs().setMemberToken("");
		try {
			register(mobile, lastMember);
			return login(mobile, "123456");
		} finally {
			UserPrefs.getPrefs().setMemberToken(mine);
		}
	}

	/** Sends one request with the given member's token (null: the app's own). */
	static String callAs(String token, String no, String data) {
		String mine = UserPrefs.getPrefs().getMemberToken();
		if (token != null) UserPrefs.getPrefs().setMemberToken(token);
		try {
			return call(no, data);
		} finally {
			UserPrefs.getPrefs().setMemberToken(mine);
		}
	}

	/** Publishes a get-together with the pay type as the member (null: the app's own); returns its id. */
	static String addActivity(String token, String name, String payType) {
		TogetherAdd add = new TogetherAdd();
		add.setActivityName(name);
		add.setStartTime("2099-01-01 10:00:00");
		add.setEndTime("2099-01-01 12:00:00");
		add.setAddress("操场");
		add.setDetail(name + "的详情");
		add.setType("1");
		add.setPayType(payType);
		String reply = callAs(token, SerCodeAndNo.AddActivity.getNo(), HttpRequestUtil.getAddActivityDataMsg(add, ""));
		return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
	}

	/** Publishes a vote as the app's member ("1" single, "2" multiple choice). */
	static void addVote(String type, String name, String... options) {
		VoteAdd add = new VoteAdd();
		add.setVoteName(name);
		add.setEndTime("2099-01-01 10:00:00");
		add.setVoteType(type);
		add.setDetail(name + "的说明");
		add.setAllowShare("1");
		ArrayList<VoteAddName> select = new ArrayList<VoteAddName>();
		for (String o : options) {
			VoteAddName n = new VoteAddName();
			n.setDetail(o);
			select.add(n);
		}
		add.setSelect(select);
		call(SerCodeAndNo.AddVote.getNo(), HttpRequestUtil.getAddVoteDataMsg(add));
	}

	/** Clicks the view with this id in the dialog on top. */
	static void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a date field and sets the picker it opens to year-month-day at the hour, then OK. */
	static void pickDate(Activity activity, int field, int year, int month, int day, int hour) {
		click(activity, field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
		((TimePicker) dialog.findViewById(R.id.timePicker)).setHour(hour);
		((TimePicker) dialog.findViewById(R.id.timePicker)).setMinute(0);
		clickInDialog(R.id.okButton);
	}

	/** Turns the first wheel of the wheel dialog on top to the item, then OK. */
	static void pickWheel(int item) {
		((AbstractWheel) ShadowDialog.getLatestDialog().findViewById(R.id.year)).setCurrentItem(item);
		clickInDialog(R.id.dialog_confirm_btn);
	}

	/** The device's media store, as far as a camera request uses it (it scans the output file). */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Plays the camera the screen started: writes a picture where it asked for one and returns OK. */
	static void takePhoto(Activity activity) throws Exception {
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** Drags a finger down (refresh) or up (load more) over the pull layout and lets go. */
	static void pull(ViewGroup layout, boolean up) {
		if (up && layout.getChildAt(1) instanceof AbsListView) {
			AbsListView list = (AbsListView) layout.getChildAt(1);
			list.setSelection(list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + (up ? -30 : 30) * i, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + (up ? -600 : 600), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
