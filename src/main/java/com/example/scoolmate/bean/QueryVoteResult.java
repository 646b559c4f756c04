/*
 * Read-only summary of code, name, user name, number, creation time, detail and image path, all
 * strings; unlike QueryVotDetaileResult it does not implement Serializable.
 */
package com.example.scoolmate.bean;

public class QueryVoteResult {

	private String code;
	private String name;
	private String username;
	private String number;
	private String createtime;
	private String detail;
	private String imagepath;

	public String getCode() {
		return code;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getDetail() {
		return detail;
	}

	public String getImagepath() {
		return imagepath;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getUsername() {
		return username;
	}
}
