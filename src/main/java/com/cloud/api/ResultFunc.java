package com.cloud.api;

import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.TokenInvalidException;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps the envelope: code 0 emits data read as the given type (null when the reply has no
 * data, e.g. for Void calls or "no update"), the token-invalid code becomes
 * TokenInvalidException and any other code ApiException.
 */
class ResultFunc<T> implements Func1<ApiResult, Observable<T>> {
	private final Gson gson;
	private final Type type;

	ResultFunc(Gson gson, Type type) {
		this.gson = gson;
		this.type = type;
	}

	@Override
	public Observable<T> call(ApiResult result) {
		if (result == null || result.code == null) {
			return Observable.error(new ApiException(-1, "empty reply"));
		}
		if (result.code.intValue() == ApiWrapper.CODE_TOKEN_INVALID) {
			return Observable.error(new TokenInvalidException(result.code, result.message));
		}
		if (result.code.intValue() != 0) {
			return Observable.error(new ApiException(result.code, result.message));
		}
		T data = null;
		if (type != Void.class && result.data != null && !result.data.isJsonNull()) {
			data = gson.fromJson(result.data, type);
		}
		return Observable.just(data);
	}
}
