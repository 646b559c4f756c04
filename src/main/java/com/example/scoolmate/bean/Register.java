/*
 * Holds mobile, country code, code, password, name, school code, sex, grade and image path, all as
 * strings. Each field has a setter, but only mobile and countryCode have getters, so the rest are
 * write-only here. Nothing checks or formats the values; they are stored exactly as passed, null
 * included.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class Register implements Serializable {

	private String mobile;
	private String countryCode;
	private String code;
	private String password;
	private String name;
	private String schoolCode;
	private String sex;
	private String grade;
	private String imagePath;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSchoolCode(String schoolCode) {
		this.schoolCode = schoolCode;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
