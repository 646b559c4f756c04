package com.example.scoolmate.ui.main.activity.publish;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Steps the publishing tests share: the ways into the publish screens and the pickers' host part. */
abstract class PublishFlow extends AppTest {

	@Before
	public void installMediaStoreForThePickers() {
		installMediaStore();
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
		tapRow(chooser.findViewById(R.id.publish_activity_grid), position);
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

	/** Clicks a date field and sets the date-time picker it opens to days from now at 10:00, then OK. */
	static void pickDate(Activity activity, int field, int days) {
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, days);
		pickDate(activity, field, when.get(Calendar.YEAR), when.get(Calendar.MONTH) + 1, when.get(Calendar.DAY_OF_MONTH), 10);
	}
}
