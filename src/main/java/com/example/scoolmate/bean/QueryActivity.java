/*
 * Filter values for activities: type, name, city and province codes, mobile, start time and user
 * name. It has setters only, so fields left unset stay null and nothing in this class reads them
 * back.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class QueryActivity implements Serializable {

	private String type;
	private String name;
	private String cityCode;
	private String provinceCode;
	private String mobile;
	private String startTime;
	private String userName;

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
