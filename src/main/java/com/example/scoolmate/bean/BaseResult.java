/*
 * Generic envelope pairing a response code and description with a result of type T, readable only.
 */
package com.example.scoolmate.bean;

public class BaseResult<T> {

	private String responseCode;
	private String responseDesc;
	private T result;

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseDesc() {
		return responseDesc;
	}

	public T getResult() {
		return result;
	}
}
