/*
 * Holds one feedback entry: its id, the text the user sent, the reply and the creation time as
 * text.
 */
package com.cloud.api.bean;

/**
 * A feedback record and its reply.
 */
public class Feedback {
	private Long recordId;
	private String feedback;
	private String reply;
	private String createTime;

	public Long getRecordId() {
		return recordId;
	}

	public String getFeedback() {
		return feedback;
	}

	public String getReply() {
		return reply;
	}

	public String getCreateTime() {
		return createTime;
	}
}
