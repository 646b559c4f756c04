package com.example.scoolmate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.scoolmate.ui.loading.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program as its host does: the server replacement in-process, the manifest's launcher
 * activity, the splash timer, then each screen the app opens, with a picture of each in
 * target/screens/. Run with: mvn -q test -Dtest=LaunchApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {
	private int shots;

	@Test
	public void launch() throws Exception {
		// First start: splash, then the guide.
		Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		save(splash);
		idleFor(2100);
		Activity guide = next();
		save(guide);
		// The user swipes to the trailing page, which leaves the guide for login/register.
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewPager);
		for (int page = 1; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Activity choice = next();
		save(choice);
		// The user taps "login", the host opens the login screen.
		click(choice, R.id.loading_login);
		save(next());
		// A later start of the app by a member who logged in before opens the main screen.
		Activity main = launchAsNewMember();
		waitFor("the main screen's first page", () -> main.findViewById(R.id.appcenter_viewpager) != null);
		idleFor(500);
		save(main);
	}

	private void save(Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
