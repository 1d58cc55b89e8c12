/*
 * Reduces the d_2 response hook to a single onSuccess(T) for subclasses, and routes failures to
 * onError. A successful response goes to onSuccess unless its body is a Resp reporting an expired
 * or invalid token. For a non-success HTTP status, the error body is parsed into T with the same
 * Class and is still delivered through onSuccess.
 */
package galbedex.lib.net.callback

import b.d.a.e.x
import com.github.http.r.d_2
import galbedex.lib.MKMP
import galbedex.lib.entity.Resp
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import galbedex.lib.net.GsonResponseConverter

/**
 * 网络请求结果回调
 */
abstract class NetCallback<T>(private val type: Class<T>) : d_2<T> {

    abstract fun onSuccess(resp: T)

    final override fun onResponse(response: Response<ResponseBody>, successBody: T?, errorBody: ResponseBody?) {
        if (response.isSuccessful) {
            successBody?.also {
                // token过期时通知需要重新登录
                if (it is Resp<*>) {
                    if (it.isTokenExpired()) {
                        x.d("NetCallback", "token过期了")
                        // An expired token broadcasts a relogin event and stops, so onSuccess
                        // never sees this response.
                        EventBus.getDefault().post("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED")
                        return
                    }

                    if (it.isTokenInvalid()) {
                        // An invalid token triggers checkTokenExpires(false, …) instead of
                        // delivering the body.
                        MKMP.api().checkTokenExpires(false, TokenCheckCallback())
                        return
                    }
                }
                onSuccess(it)
            } ?: onError(Throwable("响应数据转换错误"))
        } else {
            if (errorBody != null) {
                try {
                    // Error-status payloads reach onSuccess, so subclasses must check the
                    // payload's own code.
                    onSuccess(GsonResponseConverter(type).convert(errorBody)!!)
                } catch (e: Exception) {
                    onError(e)
                }
            } else {
                // This path is reached with no body at all, for example "未知错误，http status = 500".
                onError((Exception("未知错误，http status = " + response.code())))
            }
        }
    }
}
