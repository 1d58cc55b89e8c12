/*
 * A completion signal without a result. ApiImpl.getAppConfig calls it on every outcome.
 */
package galbedex.lib.net.callback

/**
 * 无参数的完成回调
 */
fun interface Callback {
    fun onComplete()
}
