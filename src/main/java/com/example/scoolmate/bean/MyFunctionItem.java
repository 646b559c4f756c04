/*
 * One menu entry: title, icon and target class. The class is stored as any Class and getCla casts
 * it unchecked, so a non-Activity class, or null, comes back without error.
 */
package com.example.scoolmate.bean;

import android.app.Activity;

public class MyFunctionItem {

	private String title;
	private int icon;
	private Class<?> cla;

	public MyFunctionItem(String title, int icon, Class<?> cla) {
		this.title = title;
		this.icon = icon;
		this.cla = cla;
	}

	@SuppressWarnings("unchecked")
	public Class<? extends Activity> getCla() {
		return (Class<? extends Activity>) cla;
	}

	public int getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}
}
