/*
 * Image folder record whose name is derived from its directory whenever the directory is set.
 */
package com.example.scoolmate.bean;

public class ImageFloder {

	private String dir;
	private String firstImagePath;
	private String name;
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getDir() {
		return dir;
	}

	/**
	 * E.g. "/sdcard/DCIM/Camera" gives "Camera"; with no '/', lastIndexOf is -1 so name is the
	 * whole path; a trailing '/' gives an empty name; null throws NullPointerException.
	 */
	public void setDir(String dir) {
		this.dir = dir;
		// 文件夹名：路径的最后一段
		this.name = dir.substring(dir.lastIndexOf('/') + 1);
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}
}
