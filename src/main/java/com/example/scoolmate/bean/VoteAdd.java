/*
 * Holds the values for a new vote: name, end time, type, detail, display type, share flag and a
 * list of VoteAddName options. It has setters only; setSelect keeps the caller's list itself, so
 * later changes to that list show up here.
 */
package com.example.scoolmate.bean;

import java.util.ArrayList;

public class VoteAdd {

	private String voteName;
	private String endTime;
	private String voteType;
	private String detail;
	private String displayType;
	private String allowShare;
	private ArrayList<VoteAddName> select;

	public void setAllowShare(String allowShare) {
		this.allowShare = allowShare;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setSelect(ArrayList<VoteAddName> select) {
		this.select = select;
	}

	public void setVoteName(String voteName) {
		this.voteName = voteName;
	}

	public void setVoteType(String voteType) {
		this.voteType = voteType;
	}
}
