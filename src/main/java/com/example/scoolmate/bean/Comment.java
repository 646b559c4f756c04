/*
 * One comment's text with its author name, author image path and creation time, all strings with
 * getters only.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class Comment implements Serializable {

	private String imagepath;
	private String username;
	private String createtime;
	private String comment;

	public String getComment() {
		return comment;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getImagepath() {
		return imagepath;
	}

	public String getUsername() {
		return username;
	}
}
