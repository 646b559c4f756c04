/*
 * Read-only record of code, name, end time, type, creator name and code, creation time, detail,
 * image path, share flag and a select list. Only getters exist. Serializing an instance also needs
 * the select list and every VoteSelect in it to be serializable.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;
import java.util.List;

public class QueryVotDetaileResult implements Serializable {

	private String code;
	private String name;
	private String endtime;
	private String type;
	private String username;
	private String usercode;
	private String createtime;
	private String detail;
	private String imagepath;
	private String allowshare;
	private List<VoteSelect> select;

	public String getAllowshare() {
		return allowshare;
	}

	public String getCode() {
		return code;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getDetail() {
		return detail;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getImagepath() {
		return imagepath;
	}

	public String getName() {
		return name;
	}

	public List<VoteSelect> getSelect() {
		return select;
	}

	public String getType() {
		return type;
	}

	public String getUsercode() {
		return usercode;
	}

	public String getUsername() {
		return username;
	}
}
