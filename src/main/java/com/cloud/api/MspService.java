/*
 * Both endpoints share one path template: post sends a URL-encoded form built from a string map,
 * and postMultipart sends named parts plus one file part. Both return the raw envelope, which
 * ApiWrapper unwraps with ResultFunc.
 */
package com.cloud.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Retrofit interface of the server: every API method is POST v1/mobile/&lt;method&gt;.
 */
interface MspService {

	@FormUrlEncoded
	@POST("v1/mobile/{method}")
	Observable<ApiResult> post(@Path("method") String method, @FieldMap Map<String, String> params);

	@Multipart
	@POST("v1/mobile/{method}")
	Observable<ApiResult> postMultipart(@Path("method") String method,
			@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part file);
}
