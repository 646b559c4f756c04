/*
 * User name and image path, readable through getters only; ActivityDetailResult uses it for its
 * share and browse lists.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class Share implements Serializable {

	private String imagepath;
	private String username;

	public String getImagepath() {
		return imagepath;
	}

	public String getUsername() {
		return username;
	}
}
