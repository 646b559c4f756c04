package com.example.scoolmate.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.example.scoolmate.R;
import com.example.scoolmate.AppTest;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.MainActivity;
import com.example.scoolmate.ui.service.MessageService;
import com.example.scoolmate.widget.CustomRadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The main screen: tabs and pages in step, unread badge, double back to exit. */
public class MainTest extends AppTest {

	@Test
	public void tabsAndPagesStayInStepAndDoubleBackClosesEveryScreen() {
		MainActivity main = (MainActivity) launchAsNewMember();
		ViewPager pager = (ViewPager) main.findViewById(R.id.appcenter_viewpager);
		assertEquals(0, pager.getCurrentItem());
		click(main, R.id.rb_manage_home);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(2);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_pic)).isChecked());

		Activity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", lastToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idleFor(10);
		assertTrue(main.isFinishing());
		assertTrue("the exit broadcast closes the other screens", other.isFinishing());
	}

	@Test
	public void boundMessageServiceBringsTheUnreadCountToTheBadge() throws Exception {
		MainActivity main = (MainActivity) launchAsNewMember();
		assertEquals(MessageService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
		Robolectric.buildService(MessageService.class).create();
		waitFor("the unread count", () -> "0".equals(UserPrefs.getPrefs().getMessage()));

		main.sendBroadcast(new Intent(MainActivity.MESSAGE_ACTION).putExtra("message_count", "3"));
		idleFor(10);
		assertEquals("3", UserPrefs.getPrefs().getMessage());
		assertEquals(3, badge(main));
		main.sendBroadcast(new Intent(MainActivity.MESSAGE_ACTION).putExtra("message_count", "x"));
		idleFor(10);
		assertEquals("a count that is no number is dropped", "3", UserPrefs.getPrefs().getMessage());
		main.sendBroadcast(new Intent(MainActivity.MESSAGE_ACTION).putExtra("message_count", ""));
		idleFor(10);
		assertEquals("", UserPrefs.getPrefs().getMessage());
	}

	private static int badge(MainActivity main) throws Exception {
		Field count = CustomRadioButton.class.getDeclaredField("count");
		count.setAccessible(true);
		return count.getInt(main.findViewById(R.id.rb_pic));
	}
}
