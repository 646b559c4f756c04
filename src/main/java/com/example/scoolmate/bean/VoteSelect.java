/*
 * One vote option. Being Serializable lets it go into Intent extras. number and joinstate have
 * only getters, so their values come from deserialized replies.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class VoteSelect implements Serializable {

	private String code;
	private String detail;
	private String number;
	private int joinstate;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getJoinstate() {
		return joinstate;
	}

	public String getNumber() {
		return number;
	}
}
