package com.example.scoolmate.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.loading.GuideActivity;
import com.example.scoolmate.ui.loading.LoginAndRegisterActivity;

import org.junit.Test;

/** The start path: splash, first-run guide, login-or-register choice. */
public class StartTest extends AppTest {

	@Test
	public void firstRunShowsGuideWhoseStartButtonLeadsToLogin() {
		GuideActivity guide = (GuideActivity) launchApp();
		assertEquals(GuideActivity.class, guide.getClass());
		assertTrue("the guide shows only once", !UserPrefs.getPrefs().getFirstIn());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewPager);
		assertEquals("four pictures and a blank page", 5, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		View start = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.startServer);
			if (button.getVisibility() == View.VISIBLE) {
				start = button;
			}
		}
		start.performClick();
		assertTrue(guide.isFinishing());
		LoginAndRegisterActivity choice = next(LoginAndRegisterActivity.class);
		click(choice, R.id.loading_login);
		assertTrue(choice.isFinishing());
		next(LoginActivity.class);
	}

	@Test
	public void swipingOntoTheBlankPageLeavesTheGuide() {
		GuideActivity guide = (GuideActivity) launchApp();
		((ViewPager) guide.findViewById(R.id.guide_viewPager)).setCurrentItem(4);
		assertTrue(guide.isFinishing());
		next(LoginAndRegisterActivity.class);
	}

	@Test
	public void laterRunsWithoutTokenOfferLoginOrRegister() {
		UserPrefs.getPrefs().setFirstIn(false);
		LoginAndRegisterActivity choice = (LoginAndRegisterActivity) launchApp();
		click(choice, R.id.loading_register);
		assertTrue(choice.isFinishing());
		next(RegisterOneActivity.class);
	}
}
