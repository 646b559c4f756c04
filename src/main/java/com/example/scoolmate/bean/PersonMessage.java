/*
 * Holds a user's profile: image path, name, sex, province and city each as code plus name,
 * industry and occupation codes, interest and grade, all as strings. Every field has a setter, but
 * provincecode and citycode have no getter, so those codes can be set yet not read back through
 * this class; only the names are readable. Setting a code never changes its matching name, so both
 * must be set to keep them in step.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class PersonMessage implements Serializable {

	private String imagepath;
	private String name;
	private String sex;
	private String provincecode;
	private String provincename;
	private String citycode;
	private String cityname;
	private String industrycode;
	private String interest;
	private String occupationcode;
	private String grade;

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getIndustrycode() {
		return industrycode;
	}

	public void setIndustrycode(String industrycode) {
		this.industrycode = industrycode;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOccupationcode() {
		return occupationcode;
	}

	public void setOccupationcode(String occupationcode) {
		this.occupationcode = occupationcode;
	}

	public void setProvincecode(String provincecode) {
		this.provincecode = provincecode;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
