/*
 * Bean for editing a vote, filled only through setters. getVoteModifyDataMsg serializes the whole
 * object as the request data, the select list of VoteSelect options included.
 */
package com.example.scoolmate.bean;

import java.util.List;

public class VoteModify {

	private String voteCode;
	private String voteName;
	private String endTime;
	private String voteType;
	private String detail;
	private String displayType;
	private String allowShare;
	/**
	 * The list is kept by reference, not copied, so changes made to the caller's list before
	 * serialization show up in the sent JSON.
	 */
	private List<VoteSelect> select;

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

	public void setSelect(List<VoteSelect> select) {
		this.select = select;
	}

	public void setVoteCode(String voteCode) {
		this.voteCode = voteCode;
	}

	public void setVoteName(String voteName) {
		this.voteName = voteName;
	}

	public void setVoteType(String voteType) {
		this.voteType = voteType;
	}
}
