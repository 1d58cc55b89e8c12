/*
 * Implements BaseApi on top of the j request builders. Each request method builds a new g config
 * with buildRequestConfig, appends the path to the current base URL, and attaches the converter,
 * any params or body, and finally the callback. Header names, the default base URL and the
 * endpoint paths come from external functions in the native "api-lib" library. That library is
 * loaded in the companion init, which runs when the class is initialised and therefore before any
 * instance exists. setBaseUrl and setCallTimeout change fields that are read only when the next
 * request is built.
 */
package galbedex.lib.net.impl

import android.os.Build
import b.d.a.e.t
import com.github.http.g
import com.github.http.j
import com.google.gson.Gson
import galbedex.lib.net.BaseApi
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Converter
import java.net.URLEncoder
import java.util.HashMap

/**
 * 基础网络请求实现
 */
@Suppress("MemberVisibilityCanPrivate")
open class BaseApiImpl : BaseApi {

	/**
	 * Set from the native baseUrl() during construction, which works only because the companion
	 * has already loaded the library.
	 */
	private var currentBaseUrl: String = baseUrl()
	protected val gson: Gson = Gson()
	/**
	 * Copied into each new config, so a change affects only requests built after it.
	 */
	private var timeoutSeconds = 20

	companion object {
		init {
			// If the library fails to load, class initialisation fails, and every external call
			// here becomes unusable.
			System.loadLibrary("api-lib")
		}
	}

	/**
	 * Each header name is returned by native code; the Kotlin side supplies only the values.
	 */
	protected external fun baseUrl(): String
	protected external fun headerSign(): String
	protected external fun headerTimestamp(): String
	protected external fun headerModel(): String
	protected external fun headerBrand(): String
	protected external fun headerManufacturer(): String

	protected external fun headerAppId(): String
	protected external fun headerChannel(): String
	protected external fun headerVersion(): String
	protected external fun headerAppName(): String

	/**
	 * 构建请求配置
	 *
	 * @return [g] 请求配置
	 */
	private fun buildRequestConfig(): g {
		return g().also {
			// The timeout is read per request, so setCallTimeout needs no rebuild.
			it.b = timeoutSeconds

			it.d = HashMap<String, String>().apply {
				put(headerAppId(), AppUtils.getPackageName())
				// URL-encoding turns a non-ASCII app name into ASCII percent escapes before it is
				// placed in a header.
				put(headerAppName(), URLEncoder.encode(AppUtils.appName, "utf-8"))
				put(headerVersion(), AppUtils.getVersionCode().toString())
				put(headerChannel(), AppUtils.getChannel())
				// A single timestamp feeds both the timestamp header and the sign input, so the
				// two always agree; for example, "pkg" and "1700000000000" produce the input
				// "pkg.1700000000000".
				val timestamp = System.currentTimeMillis().toString()
				put(headerTimestamp(), timestamp)
				put(headerSign(), t.l(AppUtils.getPackageName() + "." + timestamp))
				put(headerModel(), Build.MODEL)
				put(headerBrand(), Build.BRAND)
				put(headerManufacturer(), Build.MANUFACTURER)

				// The token header is added only when the token is non-null and non-empty, and its
				// name is the literal "token", unlike the other header names.
				AppUtils.getToken()?.also {
					if (it.isNotEmpty()) {
						put("token", it)
					}
				}
			}
		}
	}

	/**
	 * 构建公共参数
	 */
	protected fun buildCommonParams(): HashMap<String, Any> {
		// A new map is returned on each call, so callers can add request-specific keys without
		// affecting one another.
		return HashMap<String, Any>().apply {
			put("version", AppUtils.getVersionCode())
			put("channel", AppUtils.getChannel())
			put("appName", AppUtils.appName)
			put("appId", AppUtils.getPackageName())
		}
	}

	/** api接口路径设计开始 **/

	protected external fun loginByPasswordPath(): String

	/**
	 * Endpoint paths also come from native code and are appended to the base URL by the request
	 * methods.
	 */
	protected external fun getUserInfoPath(): String

	protected external fun loginByTokenPath(): String

	protected external fun userExistsPath(): String

	protected external fun codeLoginPath(): String

	protected external fun resetPasswordByCodePath(): String

	protected external fun registerPath(): String

	protected external fun changePasswordPath(): String

	protected external fun deleteAccountPath(): String

	protected external fun getAppInfoPath(): String

	protected external fun getAppConfigPath(): String

	protected external fun getRecommendAppsPath(): String

	protected external fun getGoodsListPath(): String

	protected external fun placeOrderPath(): String

	protected external fun queryOrderStatusPath(): String

	protected external fun cancelOrderPath(): String

	protected external fun checkTokenExpiresPath(): String

	/** api接口路径设计结束 **/

	override fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: com.github.http.r.d_2<T>) {
		j.d()
				.f(buildRequestConfig())
				.h(getBaseUrl() + path)
				.g(converter)
				.a(callback)
	}

	override fun <T> get(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: com.github.http.r.d_2<T>) {
		// toGetParams supplies the '?', so the path should not already contain a query; for
		// example, "/x" with {a=1} gives base + "/x?a=1".
		j.d()
				.f(buildRequestConfig())
				.h(getBaseUrl() + path + toGetParams(params))
				.g(converter)
				.a(callback)
	}

	override fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: com.github.http.r.d_2<T>) {
		j.h()
				.g(buildRequestConfig())
				.l(getBaseUrl() + path)
				.h(converter)
				.a(callback)
	}

	override fun <T> postForm(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: com.github.http.r.d_2<T>) {
		// Params are handed to the builder rather than added to the URL, unlike the GET variant.
		j.h()
				.j(params)
				.g(buildRequestConfig())
				.l(getBaseUrl() + path)
				.h(converter)
				.a(callback)
	}

	override fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: com.github.http.r.d_2<T>) {
		j.h()
				.g(buildRequestConfig())
				.l(getBaseUrl() + path)
				.h(converter)
				.i(body)
				.a(callback)
	}

	override fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: com.github.http.r.d_2<T>) {
		j.a()
				.g(buildRequestConfig())
				.l(getBaseUrl() + path)
				.h(converter)
				.a(callback)
	}

	override fun <T> delete(path: String, body: String, converter: Converter<ResponseBody, T>, callback: com.github.http.r.d_2<T>) {
		j.a()
				.g(buildRequestConfig())
				.l(getBaseUrl() + path)
				.h(converter)
				.i(body)
				.a(callback)
	}

	override fun <T> delete(path: String, params: Map<String, Any>, converter: Converter<ResponseBody, T>, callback: com.github.http.r.d_2<T>) {
		j.a()
				.j(params)
				.g(buildRequestConfig())
				.l(getBaseUrl() + path)
				.h(converter)
				.a(callback)
	}

	override fun setBaseUrl(url: String) {
		currentBaseUrl = url
	}

	override fun setCallTimeout(seconds: Int) {
		timeoutSeconds = seconds
	}

	/**
	 * {a=1, b=x} gives "?a=1&b=x", and an empty map gives "?". Keys and values are URL-encoded
	 * (UTF-8), and the order follows map iteration.
	 */
	override fun toGetParams(params: Map<String, Any>): String {
		val sb = StringBuilder()
		sb.append("?")
		for (entry in params.entries) {
			// While the builder still holds only "?", no entry has been written yet, so no '&' is
			// added.
			if (sb.toString() != "?") {
				sb.append("&")
			}
			// Values go through toString() first, so an Int 5 becomes "5", and URLEncoder turns
			// spaces into '+'.
			sb.append(URLEncoder.encode(entry.key, "utf-8") + "=" + URLEncoder.encode(entry.value.toString(), "utf-8"))
		}
		return sb.toString()
	}

	protected fun getBaseUrl(): String {
		return currentBaseUrl
	}

	/**
	 * Returns the same instance on every call, created with the object.
	 */
	override fun gson(): Gson {
		return gson
	}
}
