package com.example.scoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.scoolmate.bean.Register;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.bean.VoteAdd;
import com.example.scoolmate.bean.VoteAddName;
import com.example.scoolmate.bean.VoteCommnet;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.IHandlerState;
import com.example.scoolmate.net.LoadDataImpl;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.PreferenceStore;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.account.ClipHeadImgActivity;
import com.example.scoolmate.ui.account.LoginActivity;
import com.example.scoolmate.ui.loading.LoadingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import antistatic.spinnerwheel.AbstractWheel;
import backend.ScoolmateServer;

/**
 * Base of the app's tests: the server replacement runs in-process, the app is started from its
 * launcher the way the host starts it, and screens the app opens are followed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static ScoolmateServer server;
	private static int accounts;
	/** The phone number of the member launchAsNewMember() registered. */
	protected static String mobile;

	/** Each test gets a new, empty server replacement, so no test sees another's data. */
	@Before
	public void startServerAndResetApp() throws Exception {
		server = ScoolmateServer.start(0);
		repliesAgain();
		// The app caches its preferences in static fields; each test has a new application.
		resetStatic(UserPrefs.class, "instance");
		resetStatic(PreferenceStore.class, "sharedPrefs");
	}

	@After
	public void stopServer() {
		server.stop();
		if (nullServer != null) {
			nullServer.stop(0);
			nullServer = null;
		}
	}

	private static HttpServer nullServer;

	/** From now on the app's requests go to a server that answers each with the JSON null: a reply
	 * that parses to no result object. repliesAgain() points the app back at the server replacement. */
	protected static void repliesNull() throws IOException {
		nullServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		nullServer.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write("null".getBytes());
			exchange.close();
		});
		nullServer.start();
		pointAt(nullServer.getAddress().getPort());
	}

	/** Does the step, after repliesNull(), and waits for the toasts of its replies, "服务器异常" last. */
	protected static void failsWith(int toasts, Runnable step) {
		int before = ShadowToast.shownToastCount();
		step.run();
		waitFor(toasts + " toasts", () -> ShadowToast.shownToastCount() >= before + toasts && "服务器异常".equals(lastToast()));
	}

	protected static void repliesAgain() {
		pointAt(server.getPort());
	}

	private static void pointAt(int port) {
		HttpRequestUtil.serverUrl = HttpRequestUtil.serverUrl.replaceFirst(":\\d+/", ":" + port + "/");
	}

	private static void resetStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Runs the main looper until the condition holds, while replies arrive from the server. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Lets the main looper's clock run, for timers such as the splash. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the app from its launcher; returns the screen it opens after the splash. */
	protected static Activity launchApp() {
		Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		idleFor(2100);
		assertTrue("the splash closes itself", splash.isFinishing());
		return next();
	}

	/** Registers a new member, stores the login as the app does, and starts the app: the main screen. */
	protected static Activity launchAsNewMember() {
		newMember();
		return launchApp();
	}

	/** Registers a new member ("校友" + the last four digits of its number) and stores its login as the app does. */
	protected static void newMember() {
		mobile = newMobile();
		register(mobile, "校友" + mobile.substring(7));
		UserPrefs.getPrefs().setFirstIn(false);
		UserPrefs.getPrefs().setMemberToken(login(mobile, "123456")).setUserName(mobile).setPassWord("123456");
	}

	/** From the launcher (not the first run, no token) through the choice screen to login. */
	protected static LoginActivity openLogin() {
		UserPrefs.getPrefs().setFirstIn(false);
		click(launchApp(), R.id.loading_login);
		return next(LoginActivity.class);
	}

	/** The next screen the app started, started as the host starts it. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("the app opened a screen", intent);
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Like next(), checking which screen it is. */
	protected static <T extends Activity> T next(Class<T> expected) {
		T activity = next();
		assertEquals(expected, activity.getClass());
		return activity;
	}

	/** Waits for the app to start a screen (after a reply) and starts it. */
	protected static <T extends Activity> T opened() {
		waitFor("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next();
	}

	/** Like opened(), checking which screen it is. */
	protected static <T extends Activity> T opened(Class<T> expected) {
		T activity = opened();
		assertEquals(expected, activity.getClass());
		return activity;
	}

	/** Back on a screen after another closed: pauses and resumes it as the host does. */
	protected static void resume(Activity screen) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(screen);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands a finished screen's result back to the screen that started it for a result. */
	protected static void returnResult(Activity child, Activity parent) {
		Intent request = child.getIntent();
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("view " + id, view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps the row (or grid cell) at the position of the list, header rows counted, as a finger does. */
	protected static void tapRow(View list, int position) {
		AdapterView<?> rows = (AdapterView<?>) list;
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, rows.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags a finger down (refresh) or up (load more) over the pull layout, its list at the top or the end, and lets go. */
	protected static void pull(View layout, boolean up) {
		View content = ((ViewGroup) layout).getChildAt(1);
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			list.setSelection(up ? list.getCount() - 1 : 0);
		}
		idleFor(1100); // a finished pull shows its result for a second before it takes the next
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + (up ? -30 : 30) * i, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + (up ? -600 : 600), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view with this id in the dialog on top. */
	protected static void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a date field and sets the date-time picker it opens to year-month-day at the full hour, then OK. */
	protected static void pickDate(Activity activity, int field, int year, int month, int day, int hour) {
		click(activity, field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
		((TimePicker) dialog.findViewById(R.id.timePicker)).setHour(hour);
		((TimePicker) dialog.findViewById(R.id.timePicker)).setMinute(0);
		clickInDialog(R.id.okButton);
	}

	/** Clicks the field and turns the wheels of the wheel dialog it opens to the items (second -1: one wheel), then OK. */
	protected static void pickWheel(Activity activity, int field, int first, int second) {
		click(activity, field);
		Dialog wheels = ShadowDialog.getLatestDialog();
		((AbstractWheel) wheels.findViewById(R.id.year)).setCurrentItem(first);
		if (second >= 0) {
			((AbstractWheel) wheels.findViewById(R.id.month)).setCurrentItem(second);
		}
		clickInDialog(R.id.dialog_confirm_btn);
	}

	/** The device's media store, as far as the app uses it: the album's picture rows (one a path in
	 * pictures) and the scan the platform asks of a camera's file:// output (it hands the file back). */
	public static class MediaStoreProvider extends ContentProvider {
		public static final List<String> pictures = new ArrayList<String>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			for (String path : pictures) {
				cursor.addRow(new Object[] {path});
			}
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return "image/png"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Installs the stand-in media store in this test's application, with no pictures yet. */
	protected static void installMediaStore() {
		MediaStoreProvider.pictures.clear();
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/** Writes a small picture file (folders made); returns the file. */
	protected static File picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Plays the camera the screen started: writes a picture where the app asked for one and returns OK; returns that file. */
	protected static File takePhoto(Activity activity) throws Exception {
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		File file = picture(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		return file;
	}

	/** Plays the album the screen started (installMediaStore() first): the user picks this file. */
	protected static void pickFromAlbum(Activity activity, File file) {
		MediaStoreProvider.pictures.clear();
		MediaStoreProvider.pictures.add(file.getPath());
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
	}

	/** Confirms the crop screen the screen opened for a picked picture and hands its result back; returns the crop screen. */
	protected static ClipHeadImgActivity cropAvatar(Activity screen) {
		ClipHeadImgActivity clip = next(ClipHeadImgActivity.class);
		click(clip, R.id.comfirm);
		returnResult(clip, screen);
		return clip;
	}

	/** A new phone number for each account a test registers. */
	protected static String newMobile() {
		return String.format("1380000%04d", ++accounts);
	}

	/** Registers an account through the app's own request code (no SMS step: as for numbers outside +86). */
	protected static String register(String mobile, String name) {
		Register register = new Register();
		register.setMobile(mobile);
		register.setCountryCode("86");
		register.setPassword("123456");
		register.setName(name);
		register.setSex("1");
		register.setGrade("2010");
		register.setSchoolCode("2010");
		// As the register screen does: a stored token would make it complete that member's profile.
		String token = UserPrefs.getPrefs().getMemberToken();
		UserPrefs.getPrefs().setMemberToken("");
		String reply = call(SerCodeAndNo.Register.getNo(), HttpRequestUtil.getRegisterDataMasg(register));
		UserPrefs.getPrefs().setMemberToken(token);
		return reply;
	}

	/** Logs in through the app's own request code and returns the member token. */
	protected static String login(String mobile, String password) {
		JsonObject reply = JsonParser.parseString(call(SerCodeAndNo.Login.getNo(),
				HttpRequestUtil.getLoginDataMasg(mobile, password))).getAsJsonObject();
		assertEquals(reply.toString(), "0000", reply.get("responseCode").getAsString());
		return reply.getAsJsonObject("result").get("token").getAsString();
	}

	/** The name and phone number of the member otherMember() registered last. */
	protected static String lastMember, lastMobile;

	/** Registers and logs in another member ("发起人" + the last four digits); returns its token. */
	protected static String otherMember() {
		lastMobile = newMobile();
		lastMember = "发起人" + lastMobile.substring(7);
		register(lastMobile, lastMember);
		return login(lastMobile, "123456");
	}

	/** Sends one request with the given member's token (null: the app's own); the app's own token is kept. */
	protected static String callAs(String token, String serviceNo, String data) {
		String mine = UserPrefs.getPrefs().getMemberToken();
		if (token != null) {
			UserPrefs.getPrefs().setMemberToken(token);
		}
		try {
			return call(serviceNo, data);
		} finally {
			UserPrefs.getPrefs().setMemberToken(mine);
		}
	}

	/** Publishes an activity of the type ("1" together, "2" sport) as the member (null: the app's own),
	 * A-A and shareable; returns its id. */
	protected static String addActivity(String token, String type, String name) {
		return addActivity(token, type, name, "-1", "1");
	}

	/** Publishes an activity with the pay type ("-1" A-A, "-2" free) and allowShare ("1" yes, "0" no); returns its id. */
	protected static String addActivity(String token, String type, String name, String payType, String allowShare) {
		return addActivity(token, type, name, payType, allowShare, "000");
	}

	/** As above, with the sign-up rule: the real-name, ID-card and mobile flags, e.g. "101". */
	protected static String addActivity(String token, String type, String name, String payType, String allowShare, String rule) {
		TogetherAdd add = new TogetherAdd();
		add.setActivityName(name);
		add.setStartTime("2099-01-01 10:00:00");
		add.setEndTime("2099-01-01 12:00:00");
		add.setAddress("操场");
		add.setDetail(name + "的详情");
		add.setType(type);
		add.setPayType(payType);
		add.setAllowShare(allowShare);
		add.setValidationRealName(rule.substring(0, 1));
		add.setValidationIDCard(rule.substring(1, 2));
		add.setValidationMobile(rule.substring(2, 3));
		String reply = callAs(token, SerCodeAndNo.AddActivity.getNo(), HttpRequestUtil.getAddActivityDataMsg(add, ""));
		return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
	}

	/** Publishes a vote ("1" single, "2" multiple choice) with the options as the member (null: the app's own). */
	protected static void addVote(String token, String type, String name, String... options) {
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
		callAs(token, SerCodeAndNo.AddVote.getNo(), HttpRequestUtil.getAddVoteDataMsg(add));
	}

	/** Comments on the vote with the code as the member. */
	protected static void commentOnVote(String token, String code, String text) {
		VoteCommnet comment = new VoteCommnet();
		comment.setVotecode(code);
		comment.setComment(text);
		callAs(token, SerCodeAndNo.CommentActivity2.getNo(), HttpRequestUtil.getVoteCommentDataMsg(comment));
	}

	/** Sends one request through the app's net layer and returns the raw reply. */
	protected static String call(String serviceNo, String data) {
		return call(serviceNo, data, null);
	}

	/** As above, with an image part (null: none). */
	protected static String call(String serviceNo, String data, byte[] image) {
		AtomicReference<String> reply = new AtomicReference<String>();
		new LoadDataImpl(RuntimeEnvironment.getApplication(), new IHandlerState() {
			@Override
			public void onSuccess(String response) {
				reply.set(response);
			}

			@Override
			public void onError(String error) {
				reply.set("error: " + error);
			}
		}).loadData(HttpRequest.HttpMethod.POST, "",
				HttpRequestUtil.getBasicRequestData(serviceNo, data, null, null, image), "test");
		waitFor("reply to " + serviceNo, () -> reply.get() != null);
		return reply.get();
	}
}
