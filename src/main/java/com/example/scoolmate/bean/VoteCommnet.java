/*
 * Vote comment bean used in both directions through getVoteCommentDataMsg. votecode,
 * commentusercode and comment are set before sending. username, imagepath and createtime have only
 * getters, so their values come in when a reply is deserialized.
 */
package com.example.scoolmate.bean;

public class VoteCommnet {

	private String votecode;
	private String commentusercode;
	private String comment;
	private String username;
	private String imagepath;
	private String createtime;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCommentusercode(String commentusercode) {
		this.commentusercode = commentusercode;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getImagepath() {
		return imagepath;
	}

	public String getUsername() {
		return username;
	}

	public void setVotecode(String votecode) {
		this.votecode = votecode;
	}
}
