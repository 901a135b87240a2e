/*
 * Builds signed request URLs for the payment server and parses its replies into result objects. A
 * request body is JSON text; signData signs it in the form data=<json>, and the URL carries the
 * same JSON URL-encoded after the sign. Replies are URL-decoded, the text after data= is parsed as
 * JSON, and statusCode is mapped to 1, -2 or -1. Alipay SDK output is split by marker strings into
 * an AliPayResult, and buildCheckSignUrl turns that into the follow-up request.
 */
package com.garvato.core.pay;

import android.os.Build;

import com.duowan.mobile.uauth.UAuth;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.ShaUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.PayCoreImpl.PayUnit;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayUtils {

	private static final String LOG_TAG = "YYPayUtils";

	/**
	 * Returns an empty string, with an error log, for empty input. The raw-text fallback could
	 * only run if UTF-8 were unsupported, and the Java platform requires it.
	 */
	private static String urlEncode(String rawData) {
		String ret = "";

		if (CollectionUtils.isEmpty(rawData)) {
			Logger2.error(LOG_TAG, "YYPay YYPayUtils encode text is null");
		} else {
			try {
				ret = URLEncoder.encode(rawData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Logger2.error(LOG_TAG, "YYPay YYPayUtils encode exception: " + e);
				ret = rawData;
			}
		}

		return ret;
	}

	/**
	 * Mirror of urlEncode: empty input gives an empty string. A malformed percent escape makes
	 * URLDecoder throw IllegalArgumentException, which is not caught here.
	 */
	private static String urlDecode(String rawData) {
		String ret = "";

		if (CollectionUtils.isEmpty(rawData)) {
			Logger2.error(LOG_TAG, "YYPay YYPayUtils decode text is null");
		} else {
			try {
				ret = URLDecoder.decode(rawData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Logger2.error(LOG_TAG, "YYPay YYPayUtils decode exception: " + e);
				ret = rawData;
			}
		}

		return ret;
	}

	/**
	 * Maps the pay type to the chId value sent to the server. AliaPay and AliAppPay share one
	 * value, and any type not listed, Sms included, gets Vpay.
	 */
	private static String getChannelId(PayType payType) {
		String ret = "Vpay";
		if (payType == PayType.AliaPay) {
			ret = "zfb";
		} else if (payType == PayType.UnionPay) {
			ret = "UnionPay";
		} else if (payType == PayType.AliAppPay) {
			ret = "zfb";
		}
		return ret;
	}

	/**
	 * Maps the pay type to the payMethod value; any type not listed falls back to Sms.
	 */
	private static String getPayMethod(PayType payType) {
		String ret = "Sms";
		if (payType == PayType.AliaPay) {
			ret = "wapAlipay";
		} else if (payType == PayType.UnionPay) {
			ret = "Wap";
		} else if (payType == PayType.AliAppPay) {
			ret = "WapApp";
		}
		return ret;
	}

	/**
	 * Compares case-insensitively, so code_success also gives 1, and an empty or unknown code
	 * gives -1. Callers pass optString output, which is never null.
	 */
	private static int parseStatusCode(String codeString) {
		if (codeString.equalsIgnoreCase("CODE_SUCCESS")) {
			return 1;
		} else if (codeString.equalsIgnoreCase("CODE_PENDING")) {
			return -2;
		} else {
			return -1;
		}
	}

	/**
	 * Returns null for null input. Each array element becomes a ProductInfo, with missing keys
	 * giving empty strings. If parsing fails midway, the items read so far are still returned, and
	 * text that is not a JSON array yields an empty list.
	 */
	public static List<ProductInfo> parseProductList(String str) {
		List<ProductInfo> retList = null;
		if (str == null)
		{
			return null;
		}
		retList = new ArrayList<ProductInfo>();
		try {
			JSONArray str1 = new JSONArray(str);
			int n = str1.length();
			for (int i = 0; i < n; i++) {
				JSONObject itemJson = str1.getJSONObject(i);
				if (itemJson != null) {
					ProductInfo item = new ProductInfo();
					item.productId = itemJson.optString("product_id");
					item.name = itemJson.optString("name");
					item.date = itemJson.optString("date");
					item.store = itemJson.optString("store");
					item.price = itemJson.optString("price");
					item.currencyCode = itemJson.optString("currency_code");
					retList.add(item);
				}
			}
		} catch (JSONException e) {
			Logger2.errorWithThrowable(LOG_TAG, "YYPay parseProductList JSONException error: %s", e);
		}

		return retList;
	}

	/**
	 * Returns the text after the first start marker, up to the next end marker, or to the end when
	 * end is null. Example: origin resultStatus=A;memo=B;result=C with start memo= and end ; gives
	 * B. If the end marker is missing, substring throws and the whole origin is returned.
	 */
	private static String extractBetween(String origin, String start, String end) {
		int index;
		String result = "";

		if (origin == null || start == null) {
			return result;
		}

		index = origin.indexOf(start) + start.length();
		try {
			if (end != null) {
				result = origin.substring(index, origin.indexOf(end, index));
			} else {
				result = origin.substring(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = origin;
		}

		return result;
	}

	private static String getUserAgent() {
		String userAgent = "Android " + Build.VERSION.RELEASE;
		return userAgent;
	}

	/**
	 * Returns null for empty input, for JSON that fails to parse, or when nothing follows data=.
	 * The whole reply is URL-decoded first, then the text after the first data= is read as JSON;
	 * statusCode CODE_PENDING, for example, gives code -2.
	 */
	public static AliAppPayRechargeResult parseAliAppPayRechargeGetUrl(String str) {
		AliAppPayRechargeResult ret = null;
		if (!CollectionUtils.isEmpty(str)) {
			str = urlDecode(str);
			String data = "data=";
			String key = str.substring(str.indexOf(data) + data.length());
			if (!CollectionUtils.isEmpty(key)) {
				AliAppPayRechargeResult result = new AliAppPayRechargeResult();
				try {
					JSONObject json = new JSONObject(key);
					result.payUrl = json.optString("payUrl");
					result.codeString = json.optString("statusCode");
					result.code = parseStatusCode(result.codeString);
					result.statusMsg = json.optString("statusMsg");
					Logger2.info(LOG_TAG, "YYPay parseAliAppPayRechargeGetUrl code: %s, statusMsg: %s", result.codeString
						, result.statusMsg);
					ret = result;
				} catch (JSONException e) {
					Logger2.errorWithThrowable(LOG_TAG, "YYPay parseAliAppPayRechargeGetUrl JSONException error: %s", e);
				}
			}
		}
		return ret;
	}

	/**
	 * Returns null for empty input. All braces are removed first, so a result that holds braces
	 * loses them. Then resultStatus and memo are read up to the next semicolon, and result runs to
	 * the end of the string.
	 */
	public static AliPayResult parseAliPayResult(String str) {
		AliPayResult result = null;

		if (!CollectionUtils.isEmpty(str)) {
			result = new AliPayResult();
			str = str.replace("{", "").replace("}", "");
			result.resultStatus = extractBetween(str, "resultStatus=", ";");
			result.memo = extractBetween(str, "memo=", ";");
			result.result = extractBetween(str, "result=", null);

			result.result = result.result.replace("\"", "\\\""); // 需要对结果的双引号进行转义
		}

		return result;
	}

	/**
	 * False by default. While true, the recharge and checkSign signs become the literal test, and
	 * user ids become the fixed preset uid.
	 */
	private static AtomicBoolean testMode = new AtomicBoolean();

	private static String applyTestId(String id) {
		return testMode.get()? "test" : id;
	}

	private static long applyTestUid(long uid) {
		return testMode.get()? 506280165 /* presetUid */ : uid;
	}

	static boolean isTestMode() {
		return testMode.get();
	}

	/**
	 * Builds the checkSign request for an Alipay app payment. The user id is nested as an escaped
	 * JSON string, so uid 42 gives "userId":"{\"yyuid\":\"42\"}". The sign is taken over the
	 * unencoded data= text, while the URL carries the encoded copy of the same JSON.
	 */
	public static String buildCheckSignUrl(AliPayResult result, long yyUid, String appId, String urlDomain) {
		String payData = String.format("{"
			+ "\"chId\":\"%s\""
			+ ",\"payMethod\":\"%s\""
			+ ",\"resultStatus\":\"%s\""
			+ ",\"memo\":\"%s\""
			+ ",\"result\":\"%s\""
			+ ", \"userId\":\"{\\\"yyuid\\\":\\\"%s\\\"}\""
			+ "}"
			, getChannelId(PayType.AliAppPay)
			, getPayMethod(PayType.AliAppPay)
			, result.resultStatus
			, result.memo
			, result.result
			, applyTestUid(yyUid));                 /* presetUid */
		String payDataEncoded = urlEncode(payData);
		String dataRaw = String.format("data=%s", payData);
		String dataRawEncode = String.format("data=%s", payDataEncoded);
		String ret = String.format("%s/ut/ch/util/checkSign.do?appId=%s&%s"
			, urlDomain, appId, String.format("sign=%s&%s", applyTestId(urlEncode(signData(dataRaw))), dataRawEncode));
		return ret;
	}

	/**
	 * SHA-1 hashes the text to hex, then passes the hash with the fixed label payplf to
	 * UAuth.getToken2. That return value is the sign used by all four URL builders here.
	 */
	private static String signData(String str) {
		str = ShaUtils.sha1Hex(str);
		return UAuth.getToken2("payplf", str);
	}

	/**
	 * Same decode-then-data= steps as parseAliAppPayRechargeGetUrl, returning null on empty input
	 * or bad JSON. It yields the order id and the mapped status.
	 */
	public static VerifyOrderResult parseVerifyOrder(String str) {
		VerifyOrderResult ret = null;

		if (!CollectionUtils.isEmpty(str)) {
			str = urlDecode(str);
			String data = "data=";
			String key = str.substring(str.indexOf(data) + data.length());
			if (!CollectionUtils.isEmpty(key)) {
				VerifyOrderResult result = new VerifyOrderResult();
				try {
					JSONObject json = new JSONObject(key);
					result.orderId = json.optString("orderId");
					result.codeString = json.optString("statusCode");
					result.code = parseStatusCode(result.codeString);
					result.statusMsg = json.optString("statusMsg");
					ret = result;
				} catch (JSONException e) {
					Logger2.errorWithThrowable(LOG_TAG, "YYPay parseVerifyOrder JSONException error: %s", e);
				}
			}
		}
		return ret;
	}

	/**
	 * Same steps again. orderId falls back to appOrderId when the reply has no orderId or an empty
	 * one.
	 */
	public static RechargeResult parseRecharge(String str) {
		RechargeResult ret = null;

		if (!CollectionUtils.isEmpty(str)) {
			str = urlDecode(str);
			String data = "data=";
			String key = str.substring(str.indexOf(data) + data.length());
			if (!CollectionUtils.isEmpty(key)) {
				RechargeResult result = new RechargeResult();
				try {
					JSONObject json = new JSONObject(key);
					result.payUrl = json.optString("payUrl");
					result.codeString = json.optString("statusCode");
					result.code = parseStatusCode(result.codeString);
					result.orderId = json.optString("orderId");
					if (CollectionUtils.isEmpty(result.orderId)) {
						result.orderId = json.optString("appOrderId");
					}
					result.statusMsg = json.optString("statusMsg");
					ret = result;
				} catch (JSONException e) {
					Logger2.errorWithThrowable(LOG_TAG, "YYPay parseRecharge JSONException error: %s", e);
				}
			}
		}
		return ret;
	}

	/**
	 * Same steps. A missing balance becomes NaN and a missing yyuid becomes 0, as optDouble and
	 * optInt return for absent keys.
	 */
	public static BalanceResult parseBalance(String str) {
		BalanceResult ret = null;

		if (!CollectionUtils.isEmpty(str)) {
			str = urlDecode(str);
			String data = "data=";
			String key = str.substring(str.indexOf(data) + data.length());
			if (!CollectionUtils.isEmpty(key)) {
				BalanceResult result = new BalanceResult();
				try {
					JSONObject json = new JSONObject(key);
					result.balance = json.optDouble("balance");
					result.uid = json.optInt("yyuid");
					result.codeString = json.optString("statusCode");
					result.code = parseStatusCode(result.codeString);
					result.statusMsg = json.optString("statusMsg");
					ret = result;
				} catch (JSONException e) {
					Logger2.errorWithThrowable(LOG_TAG, "YYPay parseBalance JSONException error: %s", e);
				}
			}
		}

		return ret;
	}

	/**
	 * For uid 42 the data is {"yyuid":"42"}, sent as data=%7B%22yyuid%22%3A%2242%22%7D after the
	 * sign. Unlike the recharge and checkSign builders, this sign is never swapped in test mode.
	 */
	public static String buildBalanceQueryUrl(long yyUid, String urlDomain, String appId) {
		String data = String.format("{\"yyuid\":\"%d\"}", yyUid);
		String dataEncoded = urlEncode(data);
		String dataRaw = String.format("data=%s", data);
		String dataRawEncode = String.format("data=%s", dataEncoded);
		String ret = String.format("%s/ut/yb/balance/query.do?appId=%s&%s"
			, urlDomain, appId, String.format("sign=%s&%s", urlEncode(signData(dataRaw)), dataRawEncode));
		return ret;
	}

	/**
	 * Builds the JSON body of a recharge request. Locale.US keeps the decimal point fixed and %.2f
	 * rounds the amount, so 9.999 becomes "10.00". The user id is replaced first when test mode is
	 * on, and source is written twice: at top level and inside category.
	 */
	public static String buildDataContent(String prodName, double payAmount, PayUnit payUnit, String pageReturnUrl
		, long yyUid, String source, PayType payType, String userTel) {
		// Spliced into the format string rather than passed as an argument, so its %d consumes the
		// yyUid argument that follows returnUrl.
		String userId = "{\"yyuid\":\"%d\"}";
		String ret;
		yyUid = applyTestUid(yyUid);                        // test-code for presetUid
		// Only SMS payments carry the userContact phone block, which is why userTel is the first
		// argument in this branch.
		if (payType == PayType.Sms) {
			ret = String.format(Locale.US, "{"
				+ "\"userContact\":{\"tel\":\"%s\"}"
				+ ",\"chId\":\"%s\""
				+ ",\"payMethod\":\"%s\""
				+ ",\"prodName\":\"%s\""
				+ ",\"payAmount\":\"%.2f\""
				+ ",\"source\":\"%s\""
				+ ",\"payUnit\":\"%s\""
				+ ",\"returnUrl\":\"%s\""
				+ ",\"userId\":" + userId
				+ ",\"category\":{"
					+ "\"source\":\"%s\""
					+ ",\"userAgent\":\"%s\""
					+ ",\"desc\":\"\""
					+ "}"
				+ "}"
				, userTel
				, getChannelId(payType)
				, getPayMethod(payType)
				, prodName
				, payAmount
				, source
				, payUnit.name()
				, pageReturnUrl
				, yyUid
				, source
				, getUserAgent());
		} else {
			ret = String.format(Locale.US, "{"
				+ "\"chId\":\"%s\""
				+ ",\"payMethod\":\"%s\""
				+ ",\"prodName\":\"%s\""
				+ ",\"payAmount\":\"%.2f\""
				+ ",\"source\":\"%s\""
				+ ",\"payUnit\":\"%s\""
				+ ",\"returnUrl\":\"%s\""
				+ ",\"userId\":" + userId
				+ ",\"category\":{"
					+ "\"source\":\"%s\""
					+ ",\"userAgent\":\"%s\""
					+ ",\"desc\":\"\""
					+ "}"
				+ "}"
				, getChannelId(payType)
				, getPayMethod(payType)
				, prodName
				, payAmount
				, source
				, payUnit.name()
				, pageReturnUrl
				, yyUid
				, source
				, getUserAgent());

		}
		Logger2.info(LOG_TAG, "YYPay getDataContent ret: %s", ret);
		return ret;
	}

	/**
	 * Signs the data= form of the body from buildDataContent and appends its encoded copy. In test
	 * mode the sign is the literal test.
	 */
	public static String buildWapRechargeUrl(String dataContent, String urlDomain, String appId) {
		String dataContentEncoded = urlEncode(dataContent);
		String dataRaw = String.format("data=%s", dataContent);
		String dataRawEncode = String.format("data=%s", dataContentEncoded);
		String ret = String.format("%s/ut/wap/recharge.do?appId=%s&%s"
			, urlDomain, appId, String.format("sign=%s&%s", applyTestId(urlEncode(signData(dataRaw))), dataRawEncode));
		return ret;
	}

	/**
	 * Same scheme for an order status query, whose body holds only the order id. The sign is not
	 * swapped in test mode.
	 */
	public static String buildWapQueryUrl(String orderId, String urlDomain, String appId) {
		String dataContent = String.format("{\"orderId\":\"%s\"}", orderId);
		String dataContentEncoded = urlEncode(dataContent);
		String dataRaw = String.format("data=%s", dataContent);
		String dataRawEncode = String.format("data=%s", dataContentEncoded);
		String ret = String.format("%s/ut/wap/query.do?appId=%s&%s"
			, urlDomain, appId, String.format("sign=%s&%s", urlEncode(signData(dataRaw)), dataRawEncode));
		return ret;
	}
}
