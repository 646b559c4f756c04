/*
 * Icon, title and target SHARE_MEDIA platform set once in the constructor; with getters only, an
 * instance never changes afterward.
 */
package com.example.scoolmate.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareItem {

	private int icon;
	private String title;
	private SHARE_MEDIA platform;

	public ShareItem(int icon, String title, SHARE_MEDIA platform) {
		this.icon = icon;
		this.title = title;
		this.platform = platform;
	}

	public int getIcon() {
		return icon;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public String getTitle() {
		return title;
	}
}
