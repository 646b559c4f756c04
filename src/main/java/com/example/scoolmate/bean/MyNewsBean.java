/*
 * Holds one news post as plain fields: poster name, time, three separate biaoqian strings, a
 * title, zanPeople, a list of pinglun strings and an array of image ints. Every field has a
 * setter, but title has no getter, so it can be written and never read back here.
 */
package com.example.scoolmate.bean;

import java.util.ArrayList;

public class MyNewsBean {

	private String name;
	private String time;
	private String biaoqian1;
	private String biaoqian2;
	private String biaoqian3;
	private String title;
	private String zanPeople;
	private ArrayList<String> pingluns;
	/**
	 * setImages keeps the caller's array itself, not a copy, so later edits to that array show
	 * through getImages.
	 */
	private int[] images;

	public String getBiaoqian1() {
		return biaoqian1;
	}

	public void setBiaoqian1(String biaoqian1) {
		this.biaoqian1 = biaoqian1;
	}

	public String getBiaoqian2() {
		return biaoqian2;
	}

	public void setBiaoqian2(String biaoqian2) {
		this.biaoqian2 = biaoqian2;
	}

	public String getBiaoqian3() {
		return biaoqian3;
	}

	public void setBiaoqian3(String biaoqian3) {
		this.biaoqian3 = biaoqian3;
	}

	public int[] getImages() {
		return images;
	}

	public void setImages(int[] images) {
		this.images = images;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<String> getPingluns() {
		return pingluns;
	}

	public void setPingluns(ArrayList<String> pingluns) {
		this.pingluns = pingluns;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getZanPeople() {
		return zanPeople;
	}

	public void setZanPeople(String zanPeople) {
		this.zanPeople = zanPeople;
	}
}
