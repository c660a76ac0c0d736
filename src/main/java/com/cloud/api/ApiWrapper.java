/*
 * Public calls pack their arguments into an ordered string map with form and pass it, with a
 * result type, to request, or hand ready-made parts to upload. request checks connectivity, adds
 * the session token and signing fields, posts through an MspService cached per base URL, and
 * unwraps the envelope with ResultFunc into a bean or DataList. The token read, timestamp and
 * signature are fixed when the method is called, not on subscription, so resubscribing a kept
 * Observable resends the same ts, sr and sign. One shared instance holds the application context,
 * a Gson and the cached service.
 */
package com.cloud.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cloud.api.bean.AdvertisingInfo;
import com.cloud.api.bean.AppUpdateInfo;
import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BargainInfo;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BillComplainInfo;
import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.bean.CityInfo;
import com.cloud.api.bean.Collection;
import com.cloud.api.bean.Coupon;
import com.cloud.api.bean.CustomerServiceInfo;
import com.cloud.api.bean.Feedback;
import com.cloud.api.bean.Invoice;
import com.cloud.api.bean.InvoiceInfo;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.OrderBean;
import com.cloud.api.bean.ParkInResult;
import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.RegisteredBerthInfo;
import com.cloud.api.bean.UserAmountInfo;
import com.cloud.api.exception.NetworkNotConnectedException;
import com.cloud.api.generic.DataList;
import com.cloud.api.sign.SignTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The server API. Each method posts a form to &lt;base&gt;v1/mobile/&lt;method name&gt; with its
 * arguments plus token, ts, sr and sign (SignTool over all the other fields); the reply is the
 * envelope of ApiResult. Work runs on the io scheduler and results arrive on the main thread. A
 * Void call emits one null and completes.
 */
public class ApiWrapper {
	/**
	 * Code of an unknown or expired token; it comes out as TokenInvalidException. 10003 is the
	 * code of a wrong account or password (the splash login then forgets the stored account), so
	 * the token code is kept apart from it.
	 */
	static final int CODE_TOKEN_INVALID = 10001;

	/**
	 * Single shared instance; getInstance creates it on first use and never replaces it.
	 */
	private static ApiWrapper instance;

	/**
	 * The same Gson parses the envelope in the Retrofit converter and the data inside it in
	 * ResultFunc.
	 */
	private final Gson gson = new Gson();
	private Context mContext;
	/**
	 * Base URL the cached mService was built with; getService compares it on every call to detect
	 * a change.
	 */
	private String mBaseUrl;
	private MspService mService;

	private ApiWrapper() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. Each call stores the
	 * application context of the given one, so passing an Activity does not keep that Activity
	 * referenced here. A null context throws NullPointerException.
	 */
	public static synchronized ApiWrapper getInstance(Context context) {
		if (instance == null) {
			instance = new ApiWrapper();
		}
		instance.mContext = context.getApplicationContext();
		return instance;
	}

	/**
	 * Builds Retrofit again whenever the base URL in GlobalVariables has changed.
	 */
	private synchronized MspService getService() {
		// getMspUrl falls back to the default when no debug URL is set, so baseUrl is not null for
		// the equals below.
		String baseUrl = GlobalVariables.getInstance(mContext).getMspUrl();
		// Rebuilds when nothing is cached or the URL has changed. Setting a debug URL makes the
		// next request build a new service, and reset() makes the one after that build again for
		// the default. Retrofit rejects a base URL that does not end in "/".
		if (mService == null || !baseUrl.equals(mBaseUrl)) {
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(baseUrl)
					.addConverterFactory(GsonConverterFactory.create(gson))
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.build();
			mService = retrofit.create(MspService.class);
			// Recorded only after create succeeds, so an exception from the builder leaves the old
			// service and URL in place.
			mBaseUrl = baseUrl;
		}
		return mService;
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Either the service or an active network can be missing; both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Name/value pairs to a form; null values are sent empty.
	 */
	private static Map<String, String> form(Object... pairs) {
		// LinkedHashMap keeps the pairs in the order given, which is the order they go into the
		// form; request then appends token, ts, sr and sign after them.
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Pairs are read two at a time: an odd count throws ArrayIndexOutOfBoundsException and a
		// non-String key throws ClassCastException. A repeated key keeps its last value. For
		// example, form("lastId", null, "pageSize", 20) gives {lastId="", pageSize="20"}.
		for (int i = 0; i < pairs.length; i += 2) {
			params.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1].toString());
		}
		return params;
	}

	private static Type listOf(Class<?> itemType) {
		// A Class cannot carry a type argument, so this builds the full generic type for Gson:
		// listOf(Coupon.class) is DataList<Coupon>.
		return TypeToken.getParameterized(DataList.class, itemType).getType();
	}

	private <T> Observable<T> schedule(Observable<T> observable) {
		// subscribeOn moves the network call to the io scheduler; observeOn delivers results and
		// errors, including the early errors created below, on the main thread.
		return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	private <T> Observable<T> request(String method, Map<String, String> params, Type type) {
		// Being offline is reported as an error Observable rather than thrown, so callers handle
		// it in onError like a server failure.
		if (!isNetworkConnected()) {
			return schedule(Observable.<T>error(new NetworkNotConnectedException()));
		}
		// The token is read at call time. Without a login it is sent as an empty string, so the
		// field is always present.
		String token = GlobalVariables.getInstance(mContext).getToken();
		params.put("token", token == null ? "" : token);
		// ts and sr go in before signing, so the signature covers them along with every form field
		// and the token.
		params.put("ts", String.valueOf(System.currentTimeMillis()));
		params.put("sr", String.valueOf(SignTool.getSecurityRandom()));
		try {
			// createSign reads the map before sign is added, so the signature never covers itself.
			// The caller's map is modified in place.
			params.put("sign", SignTool.createSign(params));
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			// A signing failure becomes an error Observable, so no request without a sign field is
			// sent.
			return schedule(Observable.<T>error(e));
		}
		// getService runs now, so the base URL used is the one set when the method is called.
		// ResultFunc then turns the envelope into data, or into an ApiException.
		return schedule(getService().post(method, params).flatMap(new ResultFunc<T>(gson, type)));
	}

	/**
	 * Multipart requests come signed by the caller; parts given as null are left out.
	 */
	private Observable<Void> upload(String method, String[] names, RequestBody[] bodies, MultipartBody.Part file) {
		if (!isNetworkConnected()) {
			return schedule(Observable.<Void>error(new NetworkNotConnectedException()));
		}
		// names and bodies are parallel arrays, and bodies must be at least as long as names. A
		// null body drops that name, so changeAvatar with a null sign sends only token, ts and sr.
		Map<String, RequestBody> parts = new LinkedHashMap<String, RequestBody>();
		for (int i = 0; i < names.length; i++) {
			if (bodies[i] != null) {
				parts.put(names[i], bodies[i]);
			}
		}
		// Every multipart call is read as having no data. file is null for the order-effect calls.
		return schedule(getService().postMultipart(method, parts, file)
				.flatMap(new ResultFunc<Void>(gson, Void.class)));
	}

	/**
	 * Shared by the coupon, book and bag order-effect calls, which differ only in method name;
	 * these calls carry no file part.
	 */
	private Observable<Void> takeOrderEffect(String method, RequestBody token, RequestBody orderNo,
			RequestBody payType, RequestBody ts, RequestBody sr, RequestBody sign, RequestBody payResult) {
		return upload(method, new String[]{"token", "orderNo", "payType", "ts", "sr", "sign", "payResult"},
				new RequestBody[]{token, orderNo, payType, ts, sr, sign, payResult}, null);
	}

	// 登录 注册 账号

	public Observable<LoginInfo> login(String account, String password, String city, int userType,
			int clientType, String deviceId, String deviceModel) {
		// Numbers such as userType go in through toString. The token sent here is whatever is
		// stored, which is empty before the first login.
		return request("login", form("account", account, "password", password,
				"city", city, "userType", userType, "clientType", clientType, "deviceId", deviceId,
				"deviceModel", deviceModel), LoginInfo.class);
	}

	public Observable<Void> register(String phone, String password, String verificationCode, String areaCode) {
		return request("register", form("phone", phone, "password", password,
				"verificationCode", verificationCode, "areaCode", areaCode), Void.class);
	}

	public Observable<Void> getVerificationCode(String phone, String areaCode) {
		return request("getVerificationCode", form("phone", phone, "areaCode", areaCode), Void.class);
	}

	public Observable<Void> submitVerificationCode(String phone, String verificationCode) {
		return request("submitVerificationCode", form("phone", phone, "verificationCode", verificationCode),
				Void.class);
	}

	public Observable<Void> resetPassword(String phone, String password) {
		return request("resetPassword", form("phone", phone, "password", password), Void.class);
	}

	public Observable<Void> changePassword(String oldPassword, String newPassword) {
		return request("changePassword", form("oldPassword", oldPassword, "newPassword", newPassword), Void.class);
	}

	public Observable<Void> changePhone(String phone, String verificationCode) {
		return request("changePhone", form("phone", phone, "verificationCode", verificationCode), Void.class);
	}

	// 启动

	public Observable<Void> registerMobileDevice(int clientType, String deviceId, String deviceModel) {
		return request("registerMobileDevice", form("clientType", clientType, "deviceId", deviceId,
				"deviceModel", deviceModel), Void.class);
	}

	/**
	 * Emits null when there is no newer version.
	 */
	public Observable<AppUpdateInfo> checkVersion(String versionName, int appType) {
		return request("checkVersion", form("versionName", versionName, "appType", appType), AppUpdateInfo.class);
	}

	public Observable<DataList<AdvertisingInfo>> getAdvertisingList(String city) {
		return request("getAdvertisingList", form("city", city), listOf(AdvertisingInfo.class));
	}

	public Observable<CustomerServiceInfo> getCustomerServiceInfo() {
		return request("getCustomerServiceInfo", form(), CustomerServiceInfo.class);
	}

	// 用户信息

	public Observable<Void> changeUserInfo(String userName, String birthday, Integer gender) {
		return request("changeUserInfo", form("userName", userName, "birthday", birthday, "gender", gender),
				Void.class);
	}

	/**
	 * Unlike form calls, nothing is added here: token, ts, sr and sign must already be RequestBody
	 * parts built by the caller, and avatar is the file part.
	 */
	public Observable<Void> changeAvatar(RequestBody token, RequestBody ts, RequestBody sr, RequestBody sign,
			MultipartBody.Part avatar) {
		return upload("changeAvatar", new String[]{"token", "ts", "sr", "sign"},
				new RequestBody[]{token, ts, sr, sign}, avatar);
	}

	/**
	 * The item is also a UserInfo carrying the balance.
	 */
	public Observable<UserAmountInfo> getUserAmountInfo() {
		return request("getUserAmountInfo", form(), UserAmountInfo.class);
	}

	// 车牌

	public Observable<DataList<PlateInfo>> getAllPlateInfo() {
		return request("getAllPlateInfo", form(), listOf(PlateInfo.class));
	}

	public Observable<PlateInfo> bindLicensePlate(String plateNo, Integer plateColor, Integer isDefault) {
		return request("bindLicensePlate", form("plateNo", plateNo, "plateColor", plateColor,
				"isDefault", isDefault), PlateInfo.class);
	}

	public Observable<PlateInfo> changeLicensePlate(Integer plateId, String plateNo, Integer plateColor,
			Integer isDefault) {
		return request("changeLicensePlate", form("plateId", plateId, "plateNo", plateNo,
				"plateColor", plateColor, "isDefault", isDefault), PlateInfo.class);
	}

	public Observable<Void> deleteLicensePlate(String plateId) {
		return request("deleteLicensePlate", form("plateId", plateId), Void.class);
	}

	// 停车场

	public Observable<DataList<ParkingInfo>> mapNearbySearch(String latitude, String longitude) {
		return request("mapNearbySearch", form("latitude", latitude, "longitude", longitude),
				listOf(ParkingInfo.class));
	}

	public Observable<DataList<ParkingInfo>> mapNearbySearchPro(String latitude, String longitude, int sortType,
			String filter, int start, int limit) {
		// Pages by offset with start and limit, unlike the lastId lists; sortType and filter are
		// passed through as given.
		return request("mapNearbySearchPro", form("latitude", latitude, "longitude", longitude,
				"sortType", sortType, "filter", filter, "start", start, "limit", limit), listOf(ParkingInfo.class));
	}

	/**
	 * @param parkIds comma separated
	 */
	public Observable<DataList<ParkingInfo>> getLeftParkingSpaceNum(String parkIds) {
		return request("getLeftParkingSpaceNum", form("parkIds", parkIds), listOf(ParkingInfo.class));
	}

	public Observable<DataList<ParkingInfo>> getRecommendBookableParkingList() {
		return request("getRecommendBookableParkingList", form(), listOf(ParkingInfo.class));
	}

	public Observable<DataList<CityInfo>> getCityList(int type) {
		return request("getCityList", form("type", type), listOf(CityInfo.class));
	}

	public Observable<ParkingInfo> getParkingDetailInfo(Integer parkId) {
		return request("getParkingDetailInfo", form("parkId", parkId), ParkingInfo.class);
	}

	// 收藏

	public Observable<Void> collectParkingLot(Integer parkId) {
		return request("collectParkingLot", form("parkId", parkId), Void.class);
	}

	public Observable<Void> deleteParkingLotCollection(Integer parkId) {
		return request("deleteParkingLotCollection", form("parkId", parkId), Void.class);
	}

	/**
	 * Paged lists take the id of the last item held (0 for the first page) as lastId.
	 */
	public Observable<DataList<Collection>> getParkingLotCollectionList(Integer lastId, Integer pageSize) {
		return request("getParkingLotCollectionList", form("lastId", lastId, "pageSize", pageSize),
				listOf(Collection.class));
	}

	// 优惠券

	public Observable<DataList<Coupon>> getParkingLotCouponList(Integer parkId) {
		return request("getParkingLotCouponList", form("parkId", parkId), listOf(Coupon.class));
	}

	/**
	 * lastId is a String here and an Integer elsewhere. form sends both as text, and a null goes
	 * out as an empty string, not as "0".
	 */
	public Observable<DataList<Coupon>> getUserCouponList(String lastId, Integer pageSize, int type) {
		return request("getUserCouponList", form("lastId", lastId, "pageSize", pageSize, "type", type),
				listOf(Coupon.class));
	}

	public Observable<OrderBean> createCouponOrder(Integer couponId, int payType) {
		return request("createCouponOrder", form("couponId", couponId, "payType", payType), OrderBean.class);
	}

	public Observable<Void> takeCouponOrderEffect(RequestBody token, RequestBody orderNo, RequestBody payType,
			RequestBody ts, RequestBody sr, RequestBody sign, RequestBody payResult) {
		return takeOrderEffect("takeCouponOrderEffect", token, orderNo, payType, ts, sr, sign, payResult);
	}

	// 预约

	public Observable<DataList<BasePackage>> getBookPackageInfo(Integer parkId) {
		return request("getBookPackageInfo", form("parkId", parkId), listOf(BasePackage.class));
	}

	public Observable<OrderBean> createBookOrder(Integer parkId, String plateNo, Integer plateColor,
			Integer duration, int payType) {
		// Takes the same fields as createBagOrder below; only the method name tells the server
		// which kind of order to create.
		return request("createBookOrder", form("parkId", parkId, "plateNo", plateNo, "plateColor", plateColor,
				"duration", duration, "payType", payType), OrderBean.class);
	}

	public Observable<Void> takeBookOrderEffect(RequestBody token, RequestBody orderNo, RequestBody payType,
			RequestBody ts, RequestBody sr, RequestBody sign, RequestBody payResult) {
		return takeOrderEffect("takeBookOrderEffect", token, orderNo, payType, ts, sr, sign, payResult);
	}

	public Observable<DataList<BookOrderInfo>> getBookOrderList(Integer lastId, Integer pageSize, int type) {
		return request("getBookOrderList", form("lastId", lastId, "pageSize", pageSize, "type", type),
				listOf(BookOrderInfo.class));
	}

	public Observable<BookOrderInfo> getBookOrderDetailInfo(String orderNo) {
		return request("getBookOrderDetailInfo", form("orderNo", orderNo), BookOrderInfo.class);
	}

	public Observable<BookOrderInfo> previewBookOrderCancelResult(String orderNo) {
		return request("previewBookOrderCancelResult", form("orderNo", orderNo), BookOrderInfo.class);
	}

	public Observable<Void> cancelBookOrder(String orderNo, String cancelTime) {
		// cancelTime is sent as the given string, with no formatting here.
		return request("cancelBookOrder", form("orderNo", orderNo, "cancelTime", cancelTime), Void.class);
	}

	// 包月

	public Observable<DataList<BasePackage>> getBagPackageInfo(Integer parkId) {
		return request("getBagPackageInfo", form("parkId", parkId), listOf(BasePackage.class));
	}

	public Observable<OrderBean> createBagOrder(Integer parkId, String plateNo, Integer plateColor,
			Integer duration, int payType) {
		return request("createBagOrder", form("parkId", parkId, "plateNo", plateNo, "plateColor", plateColor,
				"duration", duration, "payType", payType), OrderBean.class);
	}

	public Observable<Void> takeBagOrderEffect(RequestBody token, RequestBody orderNo, RequestBody payType,
			RequestBody ts, RequestBody sr, RequestBody sign, RequestBody payResult) {
		return takeOrderEffect("takeBagOrderEffect", token, orderNo, payType, ts, sr, sign, payResult);
	}

	public Observable<DataList<BagOrderInfo>> getUserBagList(Integer lastId, Integer pageSize, int state) {
		return request("getUserBagList", form("lastId", lastId, "pageSize", pageSize, "state", state),
				listOf(BagOrderInfo.class));
	}

	// 停车记录 缴费 申诉 泊位登记

	public Observable<DataList<ParkRecordInfo>> getParkRecordList(int type, Integer lastId, Integer pageSize) {
		return request("getParkRecordList", form("type", type, "lastId", lastId, "pageSize", pageSize),
				listOf(ParkRecordInfo.class));
	}

	public Observable<ParkRecordInfo> getParkRecordDetailInfo(String uniqueId, Integer parkId) {
		return request("getParkRecordDetailInfo", form("uniqueId", uniqueId, "parkId", parkId), ParkRecordInfo.class);
	}

	public Observable<OrderBean> createBillPayOrder(String uniqueId, Integer parkId, int payType, Integer busiType) {
		return request("createBillPayOrder", form("uniqueId", uniqueId, "parkId", parkId, "payType", payType,
				"busiType", busiType), OrderBean.class);
	}

	public Observable<BillComplainInfo> getBillComplainInfo(String uniqueId, Integer parkId) {
		return request("getBillComplainInfo", form("uniqueId", uniqueId, "parkId", parkId), BillComplainInfo.class);
	}

	public Observable<Void> submitBillComplain(String uniqueId, Integer parkId, String complainTime, String content) {
		return request("submitBillComplain", form("uniqueId", uniqueId, "parkId", parkId,
				"complainTime", complainTime, "content", content), Void.class);
	}

	public Observable<RegisteredBerthInfo> hasRegisteredBerth() {
		return request("hasRegisteredBerth", form(), RegisteredBerthInfo.class);
	}

	public Observable<ParkInResult> registerBerth(String berthNo, String plateNo, int plateColor, int resultType) {
		return request("registerBerth", form("berthNo", berthNo, "plateNo", plateNo, "plateColor", plateColor,
				"resultType", resultType), ParkInResult.class);
	}

	// 充值 提现 交易明细

	public Observable<OrderBean> createRechargeOrder(Integer price, int payType) {
		// A null price sends an empty field rather than failing here.
		return request("createRechargeOrder", form("price", price, "payType", payType), OrderBean.class);
	}

	public Observable<DataList<BargainInfo>> getUserBargainList(Integer lastId, int pageSize, int type) {
		return request("getUserBargainList", form("lastId", lastId, "pageSize", pageSize, "type", type),
				listOf(BargainInfo.class));
	}

	/**
	 * amount is an int, so it is always sent as a number, while the text fields may go out empty.
	 */
	public Observable<Void> requestWithdrawal(int amount, String alipayAccount, String realName, String password) {
		return request("requestWithdrawal", form("amount", amount, "alipayAccount", alipayAccount,
				"realName", realName, "password", password), Void.class);
	}

	// 发票

	public Observable<Invoice> getUserInvoiceAmountInfo() {
		return request("getUserInvoiceAmountInfo", form(), Invoice.class);
	}

	public Observable<Void> invoice(int titleType, int invoiceFee, String title, int invoiceType, String email,
			String taxpayerId) {
		return request("invoice", form("titleType", titleType, "invoiceFee", invoiceFee, "title", title,
				"invoiceType", invoiceType, "email", email, "taxpayerId", taxpayerId), Void.class);
	}

	public Observable<DataList<InvoiceInfo>> getUserInvoiceList(Integer lastId, Integer pageSize) {
		return request("getUserInvoiceList", form("lastId", lastId, "pageSize", pageSize), listOf(InvoiceInfo.class));
	}

	public Observable<InvoiceInfo> getInvoiceDetailInfo(String invoiceId) {
		return request("getInvoiceDetailInfo", form("invoiceId", invoiceId), InvoiceInfo.class);
	}

	public Observable<Void> resendInvoice(String email, String invoiceId) {
		return request("resendInvoice", form("email", email, "invoiceId", invoiceId), Void.class);
	}

	// 意见反馈

	public Observable<Void> feedback(String content, Long userId, int type) {
		// userId is a Long; a null one is sent as an empty string, like every null passed to form.
		return request("feedback", form("content", content, "userId", userId, "type", type), Void.class);
	}

	public Observable<DataList<Feedback>> getFeedbackRecordList(Long lastId, int pageSize) {
		return request("getFeedbackRecordList", form("lastId", lastId, "pageSize", pageSize), listOf(Feedback.class));
	}

	public Observable<Feedback> getFeedBackRecordDetailInfo(Long recordId) {
		// Fetches a single record by id; it is the detail counterpart of getFeedbackRecordList.
		return request("getFeedBackRecordDetailInfo", form("recordId", recordId), Feedback.class);
	}
}
