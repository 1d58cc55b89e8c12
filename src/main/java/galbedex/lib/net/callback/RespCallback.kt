package galbedex.lib.net.callback

/**
 * 通用结果返回回调
 */
interface RespCallback {

    /**
     * 请求结果返回
     * @param success 请求是否成功
     * @param code 请求结果代码
     * @param msg 请求结果消息（可能是错误的描述是，也可能是成功的描述）
     */
    fun onResponse(success: Boolean, code: Int, msg: String)
}
