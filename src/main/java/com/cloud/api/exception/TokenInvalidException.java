package com.cloud.api.exception;

/**
 * The token sent with the request is unknown or expired; the caller logs in again.
 */
public class TokenInvalidException extends ApiException {

	public TokenInvalidException(Integer code, String apiExceptionMessage) {
		super(code, apiExceptionMessage);
	}
}
