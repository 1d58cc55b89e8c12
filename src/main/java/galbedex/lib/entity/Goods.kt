/*
 * A product from the goods list. id is 0 and price is null when the server omits them.
 */
package galbedex.lib.entity

/**
 * 商品；checked 只在本地记录选中状态
 */
class Goods {
    var id: Int = 0
    var name: String? = null
    var price: Double? = null
    var checked: Boolean = false
}
