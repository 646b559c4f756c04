/*
 * Wraps one activity detail with a response code and description; unlike BaseResult it is
 * Serializable and its result can be replaced through setResult.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class BaseActivityDetail implements Serializable {

	private String responseCode;
	private String responseDesc;
	private ActivityDetailResult result;

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseDesc() {
		return responseDesc;
	}

	public ActivityDetailResult getResult() {
		return result;
	}

	public void setResult(ActivityDetailResult result) {
		this.result = result;
	}
}
