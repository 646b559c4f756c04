/*
 * Publishes one vote with a picture and one without, opens the vote list from the main screen, and
 * binds a row that shows the picture. It then rebinds that same row view to the other vote and
 * checks that the picture is gone.
 */
package com.example.scoolmate.adapter;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.base.PullListFragment;
import com.example.scoolmate.net.SerCodeAndNo;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/** Lists bound by the app's adapters, reached from the app's start. */
public class AdaptersTest extends AppTest {

	/** Publishes a vote with a 30x20 picture as the app's member, as a client that sends one does. */
	static void addVoteWithPicture(String name) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// The name is spliced into the JSON unescaped, so it must contain no quote or backslash.
		String data = "{\"voteName\":\"" + name + "\",\"endTime\":\"2099-01-01 10:00:00\",\"voteType\":\"1\","
				+ "\"detail\":\"说明\",\"select\":[{\"detail\":\"甲\"},{\"detail\":\"乙\"}]}";
		// The image bytes travel as the request's image part, which the typed addVote helper
		// cannot send.
		call(SerCodeAndNo.AddVote.getNo(), data, png.toByteArray());
	}

	@Test
	public void aVoteWithoutPictureClearsTheRecycledRowsPicture() {
		newMember();
		addVoteWithPicture("有图");
		addVote(null, "1", "无图", "甲", "乙");
		View main = launchApp().getWindow().getDecorView();
		main.findViewById(R.id.activity_vote).performClick();
		ViewPager pager = (ViewPager) main.findViewById(R.id.activity_viewpager);
		PullListFragment votes = (PullListFragment) ((FragmentStateListAdapter) pager.getAdapter()).getFragments().get(2);
		waitFor("the votes", () -> votes.adapter != null && votes.adapter.getCount() == 2);
		ViewGroup list = (ViewGroup) votes.rootView.findViewById(R.id.activity_list);
		// With no view to recycle, the adapter inflates a new row.
		View row = votes.adapter.getView(1, null, list);
		ImageView picture = (ImageView) row.findViewById(R.id.activity_vote_image);
		waitFor("the picture", () -> {
			Drawable shown = picture.getDrawable();
			return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 20;
		});
		// Passing the row back as the view to recycle reuses the ImageView still showing the
		// picture, so the adapter must clear it.
		votes.adapter.getView(0, row, list);
		assertNull(picture.getDrawable());
	}
}
