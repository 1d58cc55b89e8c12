/*
 * The answer to placeOrder, holding the new order's id as a string.
 */
package galbedex.lib.entity

/**
 * 下单结果
 */
class OrderData {
    var orderId: String? = null
}
