package galbedex.lib.net.callback

/**
 * 通用返回数据结果回调
 */
interface RespDataCallback<T> {

    /**
     * 请求结果返回
     *
     * @param success 请求是否成功
     * @param code 请求结果代码
     * @param msg 请求结果消息（可能是错误的描述是，也可能是成功的描述）
     * @param data 请求成功时的数据
     */
    fun onResponse(
            success: Boolean,
            code: Int,
            msg: String,
            data: T?
    )
}
