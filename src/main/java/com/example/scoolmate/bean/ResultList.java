/*
 * One page of rows with total, page number and page size. hasNaxt reports the stored flag only; it
 * is not computed from total or the page fields.
 */
package com.example.scoolmate.bean;

import java.io.Serializable;
import java.util.List;

public class ResultList<T> implements Serializable {

	private List<T> rows;
	private int total;
	private int pageNumber;
	private int pageSize;
	private boolean hasNaxt;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public List<T> getRows() {
		return rows;
	}

	public int getTotal() {
		return total;
	}

	public boolean hasNaxt() {
		return hasNaxt;
	}
}
