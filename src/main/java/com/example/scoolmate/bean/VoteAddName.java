/*
 * Request bean with a single text field, detail, which has only a setter.
 */
package com.example.scoolmate.bean;

public class VoteAddName {

	private String detail;

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
