/*
 * Holds an activity's values: image, name, start and end times, city and province codes, address,
 * detail, type, share flag, number, activity end time, mobile, pay type, three validation flags
 * and an end Date. All values except endDate are strings. Many fields are write-only here:
 * imagePath, activityName, startTime, endTime, cityCode, provinceCode, address, detail, type and
 * allowShare have setters but no getters.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;
import java.util.Date;

public class TogetherAdd implements Serializable {

	private String imagePath;
	private String activityName;
	private String startTime;
	private String endTime;
	private String cityCode;
	private String provinceCode;
	private String address;
	private String detail;
	private String type;
	private String allowShare;
	/**
	 * Held as text, so numeric checks need parsing, which throws on null or non-numeric content.
	 */
	private String number;
	/**
	 * Separate from endTime and endDate; setting any of the three never updates the others, so
	 * keeping them consistent is up to the caller.
	 */
	private String activityEndTime;
	private String mobile;
	private String payType;
	/**
	 * The three validation fields are plain strings with no defaults; until set, each reads back
	 * as null.
	 */
	private String validationRealName;
	private String validationIDCard;
	private String validationMobile;
	private Date endDate;

	public String getActivityEndTime() {
		return activityEndTime;
	}

	public void setActivityEndTime(String activityEndTime) {
		this.activityEndTime = activityEndTime;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllowShare(String allowShare) {
		this.allowShare = allowShare;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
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

	public void setEndTime(String endTime) {
		this.endTime = endTime;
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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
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

	public String getValidationIDCard() {
		return validationIDCard;
	}

	public void setValidationIDCard(String validationIDCard) {
		this.validationIDCard = validationIDCard;
	}

	public String getValidationMobile() {
		return validationMobile;
	}

	public void setValidationMobile(String validationMobile) {
		this.validationMobile = validationMobile;
	}

	public String getValidationRealName() {
		return validationRealName;
	}

	public void setValidationRealName(String validationRealName) {
		this.validationRealName = validationRealName;
	}
}
