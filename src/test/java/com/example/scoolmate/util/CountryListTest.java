package com.example.scoolmate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.Country;
import com.example.scoolmate.ui.account.CountryChooseActivity;
import com.example.scoolmate.widget.MyLetterListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The country screen: util.CountryDbHelper's table, util.FileUtils.filterByKey and the letter index. */
@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

	private static CountryChooseActivity open() {
		return Robolectric.buildActivity(CountryChooseActivity.class).setup().get();
	}

	private static List<String> shown(CountryChooseActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.list_view);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Country country = (Country) list.getAdapter().getItem(i);
			names.add(country.getName() + "+" + country.getNumber());
		}
		return names;
	}

	private static List<String> search(CountryChooseActivity screen, String key) {
		((EditText) screen.findViewById(R.id.country_search)).setText(key);
		return shown(screen);
	}

	@Test
	public void tableIsFilledOnceAndSearchFindsByNamePinyinInitialsAndCode() {
		CountryChooseActivity screen = open();
		List<String> all = shown(screen);
		assertTrue(all.size() > 200);
		assertEquals("热门 first", "中国+86", all.get(0));
		assertEquals("a second visit does not fill the table again", all.size(), shown(open()).size());

		assertEquals("[中国+86, 中国香港+852, 中国澳门+853, 中国台湾+886]", search(screen, "中国").toString());
		assertEquals("[中国香港+852]", search(screen, "zgxg").toString());
		assertEquals("[中国香港+852]", search(screen, "+852").toString());
		assertTrue(search(screen, "MG").contains("美国+1"));
		assertEquals("[]", search(screen, "QQQ").toString());
		assertEquals(all, search(screen, ""));
	}

	@Test
	public void letterBarJumpsToTheFirstCountryOfThatLetter() {
		CountryChooseActivity screen = open();
		ListView list = (ListView) screen.findViewById(R.id.list_view);
		MyLetterListView bar = (MyLetterListView) screen.findViewById(R.id.MyLetterListView01);
		List<String> all = shown(screen);
		int firstM = -1;
		for (int i = 0; i < all.size() && firstM < 0; i++) {
			if (((Country) list.getAdapter().getItem(i)).getPingyin().startsWith("M")) {
				firstM = i;
			}
		}
		float y = bar.getHeight() * (14 + 0.5f) / 28; // "#", "&", A..Z: M is the 15th
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(firstM, list.getFirstVisiblePosition());
	}
}
