/*
 * Holds the full detail of one activity as plain fields: name, times, place, sign-up and share
 * settings, the poster's name and image, and lists of joins, comments, shares and browse entries.
 * Every field is a string except the four lists and endDate. Some fields have only a getter, so
 * this class offers no way to change them. Join, Comment and Share are Serializable, as are
 * ArrayList and Date, so an instance can be serialized whole.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ActivityDetailResult implements Serializable {

	private String id;
	private String activitytype;
	private String name;
	private String starttime;
	private String endtime;
	private String activityendtime;
	/**
	 * Counts such as this one, number, commentnumber and sharenumber are kept as text; arithmetic
	 * on them needs parsing first, which throws on null or non-numeric values.
	 */
	private String joinnumber;
	private String number;
	private String phone;
	private String username;
	private String createtime;
	private String provincecode;
	private String citycode;
	private String address;
	private String detail;
	private String userimage;
	private String paytype;
	private String imagepath;
	private String commentnumber;
	private String sharenumber;
	private String joinstatus;
	private String allowshare;
	private ArrayList<Join> join;
	private ArrayList<Comment> comment;
	private ArrayList<Share> share;
	/**
	 * Browse entries use the same Share type as share, so each holds just a user name and image
	 * path.
	 */
	private ArrayList<Share> browse;
	/**
	 * Stored apart from the string end times; setting one never updates the others.
	 */
	private Date endDate;

	public String getActivityendtime() {
		return activityendtime;
	}

	public void setActivityendtime(String activityendtime) {
		this.activityendtime = activityendtime;
	}

	public String getActivitytype() {
		return activitytype;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAllowshare() {
		return allowshare;
	}

	public void setAllowshare(String allowshare) {
		this.allowshare = allowshare;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this object; the
	 * same holds for the other list getters.
	 */
	public ArrayList<Share> getBrowse() {
		return browse;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public ArrayList<Comment> getComment() {
		return comment;
	}

	public String getCommentnumber() {
		return commentnumber;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getId() {
		return id;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public ArrayList<Join> getJoin() {
		return join;
	}

	public String getJoinnumber() {
		return joinnumber;
	}

	public String getJoinstatus() {
		return joinstatus;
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

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvincecode() {
		return provincecode;
	}

	public void setProvincecode(String provincecode) {
		this.provincecode = provincecode;
	}

	public ArrayList<Share> getShare() {
		return share;
	}

	public String getSharenumber() {
		return sharenumber;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getUserimage() {
		return userimage;
	}

	public String getUsername() {
		return username;
	}
}
