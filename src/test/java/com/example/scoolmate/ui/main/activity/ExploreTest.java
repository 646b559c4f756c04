package com.example.scoolmate.ui.main.activity;

import android.app.Activity;

import org.junit.Test;

public class ExploreTest extends TabTestBase {
	@Test
	public void explore() {
		String other = otherMember();
		for (int i = 0; i < 12; i++) addActivity(other, "1", "聚会" + i);
		Activity main = launchAsNewMember();
		System.out.println("MAIN " + main.getClass());
		TogetherActivityListFragment f = page(main, 0);
		waitFor("rows", () -> f.adapter != null && f.adapter.getCount() > 0);
		System.out.println("COUNT " + f.adapter.getCount());
		pull(f.refreshLayout, true);
		waitFor("more rows", () -> f.adapter.getCount() > 10);
		System.out.println("COUNT2 " + f.adapter.getCount());
	}
}
