/*
 * Wraps a single label string with a getter and setter.
 */
package com.example.scoolmate.bean;

public class Label {

	private String label;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
