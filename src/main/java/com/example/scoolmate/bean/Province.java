/*
 * Code and name pair of the same shape as City; the no-argument constructor leaves both null.
 */
package com.example.scoolmate.bean;

public class Province {

	private String code;
	private String name;

	public Province() {
	}

	public Province(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
