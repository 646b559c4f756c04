/*
 * Notice record of name, comment text, creation time and isread flag; isread is a string, not a
 * boolean.
 */
package com.example.scoolmate.bean;

public class News {

	private String name;
	private String comment;
	private String createtime;
	private String isread;

	public String getComment() {
		return comment;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getIsread() {
		return isread;
	}

	public String getName() {
		return name;
	}
}
