/*
 * Declares the account, login, order, message, feedback and app-configuration requests the app
 * makes. Results come back through RespCallback (success, code, msg), RespDataCallback<T> (the
 * same plus data), ResultCallback or Callback. Many callbacks are nullable with a default of null,
 * so a caller can fire a request and ignore its outcome. cancelOrder takes no callback at all, so
 * its caller never learns whether it succeeded.
 */
package galbedex.lib.net

import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.Goods
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.Msg
import galbedex.lib.entity.OrderData
import galbedex.lib.net.callback.Callback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback

/**
 * 通用接口
 */
interface GeneralApi {

    /**
     * 取消订单
     */
    fun cancelOrder(orderId: String)

    /**
     * Needs the old password as well as the new one; the result arrives only as success, code and
     * msg.
     */
    fun changePassword(
            username: String,
            oldPassword: String,
            newPassword: String,
            callback: RespCallback
    )

    /**
     * 检查token是否过期
     *
     * @param checkOnly 仅检查token是否过期
     */
    fun checkTokenExpires(
            checkOnly: Boolean,
            callback: ResultCallback? = null
    )

    /**
     * 注销账号
     */
    fun deleteAccount(callback: RespCallback? = null)

    /**
     * 获取app配置
     *
     * @param force 是否强制刷新配置
     */
    fun getAppConfig(force: Boolean = false, callback: Callback? = null)

    /**
     * 获取app信息
     */
    fun getAppInfo(callback: RespDataCallback<AppInfo>? = null)

    /**
     * 获取商品列表
     */
    fun getGoodsList(callback: RespDataCallback<List<Goods>>)

    /**
     * 获取未读消息
     */
    fun getUnreadMessages(page: Int, size: Int, callback: RespDataCallback<List<Msg>>)

    /**
     * 获取用户信息
     *
     */
    fun getUserInfo(callback: RespCallback)

    /**
     * The answer comes through RespCallback, so existence has to be read from success or code, not
     * from a data value.
     */
    fun isUserExists(
            username: String,
            callback: RespCallback
    )

    /**
     * The callback is nullable but has no default, so callers must pass it explicitly, even when
     * it is null.
     */
    fun loginByCode(
            username: String,
            code: String,
            callback: RespDataCallback<LoginRespData>?
    )

    /**
     * Like loginByCode, except that a password replaces the verification code; the callback must
     * still be passed explicitly.
     */
    fun loginByPassword(
            username: String,
            password: String,
            callback: RespDataCallback<LoginRespData>?
    )

    /**
     * 使用token登录
     */
    fun loginByToken(callback: ResultCallback)

    /**
     * 退出登录
     */
    fun logout(callback: RespCallback? = null)

    /**
     * 标记消息已读
     */
    fun markMessageRead(id: Int, callback: RespCallback?)

    /**
     * 标记消息已读
     */
    fun markMessageRead(ids: List<Int>, callback: RespCallback?)

    /**
     * 下单
     */
    fun placeOrder(goodsId: Int, callback: RespDataCallback<OrderData>)

    /**
     * 查询订单状态
     */
    fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>)

    /**
     * Registers with a username and password only; no verification code is part of this call.
     */
    fun register(
            username: String,
            password: String,
            callback: RespCallback
    )

    /**
     * The code is sent together with the new password in one request; there is no separate verify
     * step.
     */
    fun resetPasswordByCode(
            username: String,
            password: String,
            code: String,
            callback: RespCallback
    )

    /**
     * 提交反馈
     */
    fun submitFeedback(content: String, callback: ResultCallback)
}
