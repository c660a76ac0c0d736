package com.cloud.api.exception;

/**
 * The server answered with a non-zero code; the message is the server's text.
 */
public class ApiException extends RuntimeException {
	private final Integer code;
	private final String apiExceptionMessage;

	public ApiException(Integer code, String apiExceptionMessage) {
		super(code + ": " + apiExceptionMessage);
		this.code = code;
		this.apiExceptionMessage = apiExceptionMessage;
	}

	public Integer getCode() {
		return code;
	}

	public String getApiExceptionMessage() {
		return apiExceptionMessage;
	}
}
