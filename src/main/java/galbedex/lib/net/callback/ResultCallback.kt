/*
 * A yes-or-no answer, which ApiImpl uses for token checks, token login and feedback.
 */
package galbedex.lib.net.callback

/**
 * 成功与否的结果回调
 */
fun interface ResultCallback {
    fun onResult(success: Boolean)
}
