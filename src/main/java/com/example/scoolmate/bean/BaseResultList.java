/*
 * Envelope whose payload is a paged ResultList of T rather than a single value; it offers getters
 * only.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

/**
 * 列表结果；K不参与解析，调用处都写 BaseResultList<String, T>
 */
public class BaseResultList<K, T> implements Serializable {

	private String responseCode;
	private String responseDesc;
	private ResultList<T> resultList;

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseDesc() {
		return responseDesc;
	}

	public ResultList<T> getResultList() {
		return resultList;
	}
}
