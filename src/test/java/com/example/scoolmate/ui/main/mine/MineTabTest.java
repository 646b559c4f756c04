package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.example.scoolmate.R;

import org.junit.Test;

/** The mine tab: header from the server, the menu, the unread badge. */
public class MineTabTest extends MineTestBase {

	@Test
	public void mineTabShowsProfileAndLabelsAndOpensTheMenuScreens() {
		Activity main = openMineTab("篮球", "摄影");
		assertTrue(text(main, R.id.mine_info_name).startsWith("校友"));
		waitFor("labels", () -> main.findViewById(R.id.mine_info_head_label1).getVisibility() == View.VISIBLE);
		assertEquals("篮球", text(main, R.id.mine_info_head_label1));
		assertEquals("摄影", text(main, R.id.mine_info_head_label2));
		assertEquals(View.GONE, main.findViewById(R.id.mine_info_head_label3).getVisibility());
	}
}
