/*
 * One activity summary with every field a string. Access is uneven: id, activitytype, createtime,
 * imagepath, name and username have both getter and setter, while address, citycode, number,
 * paytype, provincecode and starttime can only be read.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class QueryActivityResult implements Serializable {

	private String id;
	/**
	 * Can be set but has no getter, like detail and endtime, so these values are never read back
	 * through this class.
	 */
	private String code;
	private String name;
	/**
	 * Held as text; numeric use needs parsing, which throws on null or non-numeric content.
	 */
	private String number;
	private String createtime;
	private String activitytype;
	private String username;
	private String paytype;
	private String starttime;
	private String endtime;
	private String provincecode;
	private String citycode;
	private String address;
	private String imagepath;
	private String detail;

	public String getActivitytype() {
		return activitytype;
	}

	public void setActivitytype(String activitytype) {
		this.activitytype = activitytype;
	}

	public String getAddress() {
		return address;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public String getPaytype() {
		return paytype;
	}

	public String getProvincecode() {
		return provincecode;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
