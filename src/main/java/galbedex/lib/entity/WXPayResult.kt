/*
 * Carries one integer code as an immutable value compared by content.
 */
package galbedex.lib.entity

data class WXPayResult(val code: Int)
