/*
 * Lists the server's services as enum constants, each with a display name, a service number and a
 * code string. getName(String) maps a code back to its name by scanning the constants in
 * declaration order.
 */
package com.example.scoolmate.net;

/**
 * Codes are not unique across constants: QueryActivity and QueryActivity2 both use
 * "queryActivity", and CommentActivity and CommentActivity2 both use "commentActivity".
 */
public enum SerCodeAndNo {
	Register("注册","10001","register"),
	ValidateCode("获取短信验证码", "10002", "validateCode"),
	ResetPwd("密码重置","10003","resetPassword"),
	ModifyImage("修改个人头像","10004","modifyImage"),
	QueryUserInfo("查询个人信息","10005","queryUserInfo"),
	QueryLabelInfo("查询标签信息","10006","queryLabelInfo"),
	ModifyLabelInfo("修改标签信息","10007","modifyLabelInfo"),
	DeleteLabelInfo("删除标签信息","10008","deleteLabelInfo"),
	ModifyUserInfo("修改个人信息","10009","modifyUserInfo"),
	Login("登录","10010","login"),
	loginOther("第三方登录","10011","loginOther"),
	QueryActivity("活动","10012","queryActivity"),
	QueryActivityDetail("活动详情","10013","queryActivityDetail"),
	QueryActivity2("活动查询","10014","queryActivity"),
	AddActivity("活动添加","10015","addActivity"),
	JoinActivity("活动报名","10016","joinActivity"),
	QueryActivityRule("查询活动规则","10017","queryActivityRule"),
	QueryActivityUserRuleInfo("查询活动报名规则信息","10018","queryActivityUserRuleInfo"),
	QueryActivityJoinUserInfo("查询用户参加活动报名信息","10019","queryActivityJoinUserInfo"),
	QueryCommentInfo("查询活动评论信息","10020","queryCommentInfo"),
	QueryActivityShareInfo("查询活动分享信息","10021","queryActivityShareInfo"),
	BrowseActivity("浏览活动","10022","browseActivity"),
	CommentActivity("活动评论","10024","commentActivity"),
	ModifyActivity("修改活动","10025","modifyActivity"),
	DeleteActivity("删除活动","10026","deleteActivity"),
	CancelActivity("取消活动","10027","cancelActivity"),
	QueryVote("投票","10028","queryVote"),
	QueryVoteDetail("投票详情","10029","queryVoteDetail"),
	QueryVote2("查询投票","10030","queryVote"),
	AddVote("添加投票","10031","addVote"),
	JoinVote("参与投票","10032","joinVote"),
	ModifyVote("修改投票","10033","modifyVote"),
	CancelVote("取消投票","10034","cancelVote"),
	CommentActivity2("投票评论","10035","commentActivity"),
	ActivityVoteDetailActivity("查询投票评论","10036","activityVoteDetailActivity"),
	QueryVoteSelect("查询投票选项","10037","queryVoteSelect"),
	QueryInformation("查询咨询","10036","queryInformation"),
	AddInformation("添加咨询","10037","addInformation"),
	BrowseInformation("浏览咨询","10038","browseInformation"),
	PraiseInformation("浏览点赞","10039","praiseInformation"),
	CommentInformation("浏览回复","10040","commentInformation"),
	CancelInformation("删除咨询","10041","cancelInformation"),
	AddFeedback("意见反馈","10043","addFeedback"),
	QueryJoinActivity("查询参与的活动","10044","queryJoinActivity"),
	QueryMyActivity("查询发布的活动","10045","queryMyActivity"),
	ShareActivity("分享活动","10046","shareActivity"),
	QueryPromptInfo("查询提示信息","10047","queryPromptInfo"),
	VerifyMessage("验证短信验证码","10048","verifyMessage"),
	Brows("查詢瀏覽信息","10050","Brows"),
	QueryUnReadCount("查詢未读消息","10051","queryUnReadCount"),
	UpdatePromptToRead("更新所以未读信息为已读","10052","updatePromptToRead"),
	ModifyPass("修改密码","10053","ModifyPass");
	
	
	/**
	 * 服务名称
	 */
	private String name;
	/**
	 * 服务编号
	 */
	private String no;
	/**
	 * 服务代码
	 */
	private String code;

	/**
	 * Arguments follow the constant declarations: name first, then number, then code.
	 */
	SerCodeAndNo(String name, String no, String code) {
		this.name = name;
		this.no = no;
		this.code = code;
	}

	/**
	 * 根据服务code获取服务名称
	 */
	public static String getName(String code) {
		// Linear scan where, for a shared code, the first declared constant wins, so
		// getName("queryActivity") returns "活动", not "活动查询". An unknown code or null matches
		// nothing and yields null.
		for (SerCodeAndNo c : SerCodeAndNo.values()) {
			if (c.getCode().equals(code)) {
				return c.name;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	/**
	 * Each enum constant is a single shared instance, so a setter changes the value every caller
	 * sees for the rest of the process.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}
}
