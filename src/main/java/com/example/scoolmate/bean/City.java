/*
 * Code and name pair; the no-argument constructor leaves both null and nothing here sets them
 * later.
 */
package com.example.scoolmate.bean;

public class City {

	private String code;
	private String name;

	public City() {
	}

	public City(String code, String name) {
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
