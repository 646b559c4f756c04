/*
 * One entry of ActivityDetailResult's join list: id, image path, user name, grade, creation time,
 * type and mobile, all strings, each with a getter and none with a setter.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class Join implements Serializable {

	private String id;
	private String imagepath;
	private String username;
	private String grade;
	private String createtime;
	private String type;
	private String mobile;

	public String getCreatetime() {
		return createtime;
	}

	public String getGrade() {
		return grade;
	}

	public String getId() {
		return id;
	}

	public String getImagepath() {
		return imagepath;
	}

	public String getMobile() {
		return mobile;
	}

	public String getType() {
		return type;
	}

	public String getUsername() {
		return username;
	}
}
