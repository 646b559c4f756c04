package com.example.scoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.scoolmate.bean.Register;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.IHandlerState;
import com.example.scoolmate.net.LoadDataImpl;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.PreferenceStore;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.loading.LoadingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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

	@Before
	public void startServerAndResetApp() throws Exception {
		if (server == null) {
			server = ScoolmateServer.start(0);
		}
		HttpRequestUtil.serverUrl = HttpRequestUtil.serverUrl.replaceFirst(":\\d+/", ":" + server.getPort() + "/");
		// The app caches its preferences in static fields; each test has a new application.
		resetStatic(UserPrefs.class, "instance");
		resetStatic(PreferenceStore.class, "sharedPrefs");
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
		mobile = newMobile();
		register(mobile, "校友" + accounts);
		String token = login(mobile, "123456");
		UserPrefs.getPrefs().setFirstIn(false);
		UserPrefs.getPrefs().setMemberToken(token).setUserName(mobile).setPassWord("123456");
		return launchApp();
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

	/** Sends one request through the app's net layer and returns the raw reply. */
	protected static String call(String serviceNo, String data) {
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
				HttpRequestUtil.getBasicRequestData(serviceNo, data, null, null, null), "test");
		waitFor("reply to " + serviceNo, () -> reply.get() != null);
		return reply.get();
	}
}
