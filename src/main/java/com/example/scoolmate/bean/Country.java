/*
 * Holds a name, pingyin and number fixed in the constructor; with only getters, an instance never
 * changes after creation.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;

public class Country implements Serializable {

	private String name;
	private String pingyin;
	private String number;

	public Country(String name, String pingyin, String number) {
		this.name = name;
		this.pingyin = pingyin;
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getPingyin() {
		return pingyin;
	}
}
