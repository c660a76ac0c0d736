/*
 * Builds request signatures and random numbers for requests. createSign copies the parameters into
 * a TreeMap so they come out sorted by name. It joins the non-null pairs with '&', hashes the text
 * and returns the digest as upper-case hex.
 */
package com.cloud.api.sign;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing: sign = MD5 (upper-case hex) of "k1=v1&k2=v2..." over the parameters sorted by
 * name, null values left out, UTF-8 encoded.
 */
public class SignTool {
	private static final SecureRandom RANDOM = new SecureRandom();

	public static int getSecurityRandom() {
		// The result is drawn from 0 up to Integer.MAX_VALUE - 1, so it is never negative.
		return RANDOM.nextInt(Integer.MAX_VALUE);
	}

	public static String createSign(Map<String, String> params)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		// Sorting is what fixes the order: {b=2, a=1, c=null} always gives "a=1&b=2". c is skipped
		// and adds no separator.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// The & 0xff turns a negative byte into 0..255, so 0xAB prints as "AB" and not as a
			// sign-extended value.
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}
}
