package com.example.scoolmate.ui.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentStateListAdapter;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.bean.VoteAdd;
import com.example.scoolmate.bean.VoteAddName;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.ScoolmateServer;

/** Shared steps of the activity-tab tests: data made by other members, the tab's pages, pulls. */
abstract class TabTestBase extends AppTest {

	/** Replaces the shared server replacement by an empty one, for lists whose content is counted. */
	void freshServer() throws Exception {
		server.stop();
		server = ScoolmateServer.start(0);
		startServerAndResetApp();
	}

	/** Registers and logs in another member; returns its token. */
	static String otherMember() {
		String mobile = newMobile();
		register(mobile, "发起人" + mobile.substring(7));
		return login(mobile, "123456");
	}

	/** Sends one request with the given member's token (the app's own token is kept). */
	static String callAs(String token, String no, String data) {
		String mine = UserPrefs.getPrefs().getMemberToken();
		UserPrefs.getPrefs().setMemberToken(token);
		try {
			return call(no, data);
		} finally {
			UserPrefs.getPrefs().setMemberToken(mine);
		}
	}

	/** Publishes an activity of the type ("1" together, "2" sport) as the member; returns its id. */
	static String addActivity(String token, String type, String name) {
		return addActivity(token, type, name, "1");
	}

	static String addActivity(String token, String type, String name, String allowShare) {
		TogetherAdd add = new TogetherAdd();
		add.setActivityName(name);
		add.setStartTime("2099-01-01 10:00:00");
		add.setEndTime("2099-01-01 12:00:00");
		add.setAddress("操场");
		add.setDetail(name + "的详情");
		add.setType(type);
		add.setPayType("-1");
		add.setAllowShare(allowShare);
		String reply = callAs(token, SerCodeAndNo.AddActivity.getNo(), HttpRequestUtil.getAddActivityDataMsg(add, ""));
		return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
	}

	/** Publishes a vote ("1" single, "2" multiple choice) with the options as the member. */
	static void addVote(String token, String type, String name, String... options) {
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

	/** The page of the activity tab at the position (0 together ... 6 other). */
	@SuppressWarnings("unchecked")
	static <T> T page(Activity main, int position) {
		FragmentStateListAdapter adapter = (FragmentStateListAdapter) ((android.support.v4.view.ViewPager) main
				.findViewById(R.id.activity_viewpager)).getAdapter();
		return (T) adapter.getFragments().get(position);
	}

	/** Drags a finger down (refresh) or up (load more) over the pull layout and lets go. */
	static void pull(View layout, boolean up) {
		ListView list = (ListView) ((ViewGroup) layout).getChildAt(1);
		list.setSelection(up ? list.getCount() - 1 : 0);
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

	/** Taps the list row at the position (header rows count). */
	static void tapRow(View list, int position) {
		ListView l = (ListView) list;
		l.setSelection(position);
		idleFor(100);
		l.performItemClick(l.getChildAt(position - l.getFirstVisiblePosition()), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app to start a screen and starts it, checking which one it is. */
	static <T extends Activity> T opened(Class<T> expected) {
		waitFor("a started " + expected.getSimpleName(),
				() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next(expected);
	}

	/** From the main screen's together list, opens the detail of the activity with the name. */
	static ActivityDetailActivity openDetail(Activity main, String name) {
		TogetherActivityListFragment list = page(main, 0);
		waitFor("row " + name, () -> list.adapter.getCount() > 0);
		int row = 0;
		while (!name.equals(((QueryActivityResult) list.adapter.getItem(row)).getName())) {
			row++;
		}
		tapRow(list.rootView.findViewById(R.id.activity_list), row);
		ActivityDetailActivity detail = next(ActivityDetailActivity.class);
		waitFor("detail of " + name, () -> name.equals(text(detail, R.id.my_fabu_title)));
		return detail;
	}

	static String myToken() {
		return UserPrefs.getPrefs().getMemberToken();
	}
}
