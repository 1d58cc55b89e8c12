/*
 * Each lookup passes its url to get, whose d_2 callback hands the successful body text to that
 * lookup's parser. Parsers call the caller's callback only when the city they find is non-empty.
 */
package galbedex.lib.utils

import com.github.http.j
import com.github.http.r.d_2
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Response

/**
 * City lookups by IP through public services. A failed lookup or an answer without a city gives
 * no callback.
 */
object IPGeoUtil {
    private fun get(url: String, onBody: (String) -> Unit) {
        j.d().h(url).g(Converter<ResponseBody, String> { it.string() }).a(object : d_2<String> {
            override fun onResponse(response: Response<ResponseBody>, successBody: String?, errorBody: ResponseBody?) {
                // runCatching swallows both parse errors and exceptions thrown by the caller's
                // callback; errorBody is ignored.
                successBody?.let { runCatching { onBody(it) } }
            }

            override fun onError(t: Throwable) {
            }
        })
    }

    private fun city(value: String?, callback: (String?) -> Unit) {
        // Null and empty both mean no call, so callback never receives null from here.
        if (!value.isNullOrEmpty()) callback(value)
    }

    /** The caller's own IP and city. */
    fun getClientGeo(callback: (String?, String?) -> Unit) {
        get("https://whois.pconline.com.cn/ipJson.jsp?json=true") {
            val json = JSONObject(it)
            val city = json.optString("city")
            // optString gives an empty string for a missing key, so ip can be empty while city is
            // set.
            if (city.isNotEmpty()) callback(json.optString("ip"), city)
        }
    }

    fun getGeo126Net(ip: String, callback: (String?) -> Unit) {
        get("https://ip.ws.126.net/ipquery?ip=$ip") {
            // The body is searched as text, not parsed as JSON: in a body holding city:"A", the
            // first such match gives A.
            city(Regex("city:\"([^\"]*)\"").find(it)?.groupValues?.get(1), callback)
        }
    }

    fun getGeoIpApi(ip: String, callback: (String?) -> Unit) {
        get("http://ip-api.com/json/$ip?lang=zh-CN") { city(JSONObject(it).optString("city"), callback) }
    }

    fun getGeoDouyacun(token: String, ip: String, callback: (String?) -> Unit) {
        get("https://api.douyacun.com/api/openapi/geo/location?ip=$ip&token=$token") {
            city(JSONObject(it).optJSONObject("data")?.optString("city"), callback)
        }
    }
}
