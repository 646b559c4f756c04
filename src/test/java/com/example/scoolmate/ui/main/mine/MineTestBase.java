package com.example.scoolmate.ui.main.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.bean.Label;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/** Shared steps of the mine-tab tests. */
abstract class MineTestBase extends AppTest {

	/** Starts the app as a new member ("校友" + the last four digits) with n notices and these labels on the server; returns the main screen. */
	static Activity launchMember(int notices, String... labels) {
		mobile = newMobile();
		register(mobile, "校友" + mobile.substring(7));
		UserPrefs.getPrefs().setFirstIn(false);
		UserPrefs.getPrefs().setMemberToken(login(mobile, "123456")).setUserName(mobile).setPassWord("123456");
		if (notices > 0) {
			noticesForMe(notices);
		}
		ArrayList<Label> list = new ArrayList<Label>();
		for (String l : labels) {
			Label label = new Label();
			label.setLabel(l);
			list.add(label);
		}
		call(SerCodeAndNo.ModifyLabelInfo.getNo(), HttpRequestUtil.getModifyLabel(list));
		return launchApp();
	}

	/** Switches the main screen to the mine tab and waits for the header's name. */
	static Activity mineTab(Activity main) {
		click(main, R.id.rb_pic);
		waitFor("the profile name", () -> ((TextView) main.findViewById(R.id.mine_info_name)).length() > 0);
		return main;
	}

	/** Taps row p of the list with the id (the mine tab's header is row 0). */
	static void tap(Activity screen, int listId, int p) {
		ListView list = (ListView) screen.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row p of the list and returns the screen it opens. */
	static <T extends Activity> T tapRow(Activity screen, int listId, int p, Class<T> expected) {
		tap(screen, listId, p);
		return next(expected);
	}

	/** Back on a screen after another closed: pauses and resumes it as the host does. */
	static void resume(Activity screen) {
		new Instrumentation().callActivityOnPause(screen);
		new Instrumentation().callActivityOnResume(screen);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls the list to its end when pulling up, then drags a finger over the pull layout and lets go. */
	static void pull(View layout, ListView list, boolean up) {
		if (up) {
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

	/** Another member comments n times on an activity of this app's member: n notices for it. */
	static void noticesForMe(int n) {
		TogetherAdd add = new TogetherAdd();
		add.setActivityName("我的聚会");
		add.setStartTime("2099-01-01 10:00:00");
		add.setEndTime("2099-01-01 12:00:00");
		add.setAddress("操场");
		add.setDetail("详情");
		add.setType("1");
		add.setPayType("-1");
		String reply = call(SerCodeAndNo.AddActivity.getNo(), HttpRequestUtil.getAddActivityDataMsg(add, ""));
		String id = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
		String other = newMobile(), mine = UserPrefs.getPrefs().getMemberToken();
		UserPrefs.getPrefs().setMemberToken(""); // a register with a token completes that member's profile
		register(other, "同学" + other.substring(7));
		UserPrefs.getPrefs().setMemberToken(login(other, "123456"));
		for (int i = 1; i <= n; i++) {
			call(SerCodeAndNo.CommentActivity.getNo(), HttpRequestUtil.getCommentActivityDataMsg(id, "1", "", "评论" + i));
		}
		UserPrefs.getPrefs().setMemberToken(mine);
	}
}
