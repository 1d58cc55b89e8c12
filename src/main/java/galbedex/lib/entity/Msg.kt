/*
 * One entry of the unread-message list; id is 0 when the server omits it.
 */
package galbedex.lib.entity

/**
 * 消息
 */
class Msg {
    var id: Int = 0
    var title: String? = null
    var content: String? = null
}
