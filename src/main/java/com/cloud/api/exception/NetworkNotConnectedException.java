package com.cloud.api.exception;

/**
 * The device has no network connection, so the request was not sent.
 */
public class NetworkNotConnectedException extends RuntimeException {

	public NetworkNotConnectedException() {
		super("network not connected");
	}
}
