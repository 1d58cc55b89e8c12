/*
 * The envelope of every answer. code starts at -1, so an envelope with no code fails isSuccess.
 * The two token codes mark expiry and invalidity.
 */
package galbedex.lib.entity

/**
 * 接口响应：code 为 0 时成功
 */
open class Resp<T> {
    var code: Int = -1
    var msg: String? = null
    var data: T? = null

    fun isSuccess() = code == SUCCESS

    fun isTokenExpired() = code == TOKEN_EXPIRED

    fun isTokenInvalid() = code == TOKEN_INVALID

    companion object {
        const val SUCCESS = 0
        const val TOKEN_EXPIRED = 1001
        const val TOKEN_INVALID = 1002
    }
}
