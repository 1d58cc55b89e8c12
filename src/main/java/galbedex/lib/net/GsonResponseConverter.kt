/*
 * Parses a response body into T with the Gson returned by MKMP.api(). A null body, or any failure
 * while parsing, becomes a ConvertException.
 */
package galbedex.lib.net

import com.github.http.exception.ConvertException
import galbedex.lib.MKMP
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * 用Gson把响应体转换为指定类型
 **/
class GsonResponseConverter<T>(private val type: Class<T>) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody?): T? {
        if (value == null) {
            throw ConvertException("ResponseBody is null")
        }
        try {
            return MKMP.api()
                    .gson()
                    .fromJson(value.string(), type)
        } catch (e: Throwable) {
            // Catching Throwable also wraps errors raised while reading the body.
            throw ConvertException(e.message, e)
        }
    }
}
