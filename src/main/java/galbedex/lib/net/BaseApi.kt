/*
 * Declares the asynchronous HTTP operations the request layer is built on. Each request takes a
 * path, a retrofit Converter that turns the ResponseBody into T, and a d_2<T> that receives the
 * outcome, so the methods return nothing and results arrive only through the callback. setBaseUrl
 * and setCallTimeout change settings that later requests read.
 */
package galbedex.lib.net

import com.github.http.r.d_2
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter

interface BaseApi {

    fun <T> delete(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: d_2<T>
    )

    fun <T> delete(
        path: String,
        body: String,
        converter: Converter<ResponseBody, T>,
        callback: d_2<T>
    )

    /**
     * Overload with a parameter map, as opposed to the raw string body at the previous overload.
     */
    fun <T> delete(
        path: String,
        params: Map<String, Any>,
        converter: Converter<ResponseBody, T>,
        callback: d_2<T>
    )

    fun <T> get(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: d_2<T>
    )

    fun <T> get(
        path: String,
        params: Map<String, Any>,
        converter: Converter<ResponseBody, T>,
        callback: d_2<T>
    )

    /**
     * Shared parser, used by GsonResponseConverter through MKMP.api().
     */
    fun gson(): Gson

    fun <T> post(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: d_2<T>
    )

    fun <T> postForm(
        path: String,
        params: Map<String, Any>,
        converter: Converter<ResponseBody, T>,
        callback: d_2<T>
    )

    fun <T> postJsonBody(
        path: String,
        body: String,
        converter: Converter<ResponseBody, T>,
        callback: d_2<T>
    )

    /**
     * 修改BaseUrl
     */
    fun setBaseUrl(url: String)

    /**
     * 设置接口超时时间
     */
    fun setCallTimeout(seconds: Int)

    /**
     * Returns text appended directly after the path, including its leading '?'.
     */
    fun toGetParams(params: Map<String, Any>): String
}
