package com.cloud.api;

import com.google.gson.JsonElement;

/**
 * Envelope of every server reply: {"code":0,"message":"...","data":...}. code 0 is success.
 */
class ApiResult {
	Integer code;
	String message;
	JsonElement data;
}
