/*
 * Each request starts from buildCommonParams plus its own pairs and goes out through the base
 * class's get or postForm. Gson parses the answer into one of the private Resp subclasses, and
 * call turns that into (ok, code, msg, data). post serves requests whose data is ignored and can
 * run a step on success. login serves requests whose answer carries login data, and it stores that
 * data. App config, app info and login data are cached in AppUtils, and only a real change of the
 * app config is announced on EventBus.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.Goods
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.Msg
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.Resp
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.Api
import galbedex.lib.net.GsonResponseConverter
import galbedex.lib.net.callback.Callback
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

/**
 * 接口实现：每个请求带公共参数，结果从解析后的 [Resp] 回调
 */
class ApiImpl : BaseApiImpl(), Api {

    /**
     * These paths come from native methods; calling one before the library that implements them is
     * loaded throws UnsatisfiedLinkError.
     */
    private external fun logoutPath(): String
    private external fun getUnreadMessagesPath(): String
    private external fun markMessageReadPath(): String
    private external fun submitFeedbackPath(): String
    private external fun reportActivePath(): String

    // Subclasses keep the type of data, so Gson parses it into the entity.
    private class PlainResp : Resp<Any>()
    private class LoginResp : Resp<LoginRespData>()
    private class UserInfoResp : Resp<UserInfo>()
    private class AppInfoResp : Resp<AppInfo>()
    private class AppConfigResp : Resp<AppConfig>()
    private class GoodsResp : Resp<List<Goods>>()
    private class OrderResp : Resp<OrderData>()
    private class StatusResp : Resp<String>()
    private class MsgResp : Resp<List<Msg>>()

    /** Answers (success, code, msg, data) from a parsed Resp, or (false, -1, error) on failure. */
    private fun <D, R : Resp<D>> call(
        type: Class<R>,
        answer: (Boolean, Int, String, D?) -> Unit
    ): NetCallback<R> = object : NetCallback<R>(type) {
        /**
         * A parsed envelope with a non-zero code also lands here, as ok false with its own code. A
         * missing msg becomes an empty string.
         */
        override fun onSuccess(resp: R) {
            answer(resp.isSuccess(), resp.code, resp.msg ?: "", resp.data)
        }

        override fun onError(t: Throwable) {
            // -1 stands for an error that produced no envelope; the message is the exception's
            // own, or empty.
            answer(false, -1, t.message ?: "", null)
        }
    }

    private fun <R> converter(type: Class<R>) = GsonResponseConverter(type)

    /**
     * Common params go in first and the given pairs after, so a pair sharing a key with a common
     * one replaces it.
     */
    private fun params(vararg pairs: Pair<String, Any>) = buildCommonParams().apply { putAll(pairs) }

    private fun post(path: String, params: Map<String, Any>, callback: RespCallback?, onSuccess: () -> Unit = {}) {
        // onSuccess runs before the caller's callback, so anything it changes, such as cleared
        // login data, is already in place when the callback runs.
        postForm(path, params, converter(PlainResp::class.java), call(PlainResp::class.java) { ok, code, msg, _ ->
            if (ok) onSuccess()
            callback?.onResponse(ok, code, msg)
        })
    }

    /** Login answers store the token and user info. */
    private fun login(path: String, params: Map<String, Any>, answer: (Boolean, Int, String, LoginRespData?) -> Unit) {
        postForm(path, params, converter(LoginResp::class.java), call(LoginResp::class.java) { ok, code, msg, data ->
            if (ok && data != null) AppUtils.setLoginRespData(data)
            answer(ok, code, msg, data)
        })
    }

    override fun cancelOrder(orderId: String) {
        // There is no callback, so the result is dropped.
        post(cancelOrderPath(), params("orderId" to orderId), null)
    }

    override fun changePassword(username: String, oldPassword: String, newPassword: String, callback: RespCallback) {
        post(
            changePasswordPath(),
            params("username" to username, "oldPassword" to oldPassword, "newPassword" to newPassword),
            callback
        )
    }

    /** Success means the token is still good; unless checkOnly, the server renews it. */
    override fun checkTokenExpires(checkOnly: Boolean, callback: ResultCallback?) {
        // Goes through login, so login data in the answer, such as a renewed token, replaces the
        // stored data before the callback runs.
        login(checkTokenExpiresPath(), params("checkOnly" to checkOnly)) { ok, _, _, _ ->
            callback?.onResult(ok)
        }
    }

    override fun deleteAccount(callback: RespCallback?) {
        // Stored login data is cleared only on success.
        post(deleteAccountPath(), params(), callback) { AppUtils.clearLoginRespData() }
    }

    /** Without force a stored config is kept. The callback runs whatever the outcome. */
    override fun getAppConfig(force: Boolean, callback: Callback?) {
        if (!force && AppUtils.getAppConfig() != null) {
            callback?.onComplete()
            return
        }
        get(getAppConfigPath(), params(), converter(AppConfigResp::class.java), call(AppConfigResp::class.java) { ok, _, _, data ->
            if (ok && data != null) {
                // The JSON forms are compared, so the update event fires only on a real change.
                // The first config ever stored always counts as changed, because the missing one
                // serializes as null.
                val changed = gson.toJson(data) != gson.toJson(AppUtils.getAppConfig())
                AppUtils.setAppConfig(data)
                // Posted after storing, so a subscriber that reads AppUtils.getAppConfig sees the
                // new values.
                if (changed) EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_CONFIG_UPDATED")
            }
            callback?.onComplete()
        })
    }

    override fun getAppInfo(callback: RespDataCallback<AppInfo>?) {
        get(getAppInfoPath(), params(), converter(AppInfoResp::class.java), call(AppInfoResp::class.java) { ok, code, msg, data ->
            if (ok && data != null) AppUtils.setAppInfo(data)
            // App info is stored before the callback sees it; a failed fetch leaves the stored
            // copy as it was.
            callback?.onResponse(ok, code, msg, data)
        })
    }

    /**
     * Goods and messages are not cached; the callback gets the parsed list straight through call.
     */
    override fun getGoodsList(callback: RespDataCallback<List<Goods>>) {
        get(getGoodsListPath(), params(), converter(GoodsResp::class.java), call(GoodsResp::class.java, callback::onResponse))
    }

    override fun getUnreadMessages(page: Int, size: Int, callback: RespDataCallback<List<Msg>>) {
        get(
            getUnreadMessagesPath(), params("page" to page, "size" to size),
            converter(MsgResp::class.java), call(MsgResp::class.java, callback::onResponse)
        )
    }

    /** The user info that arrives replaces the stored one. */
    override fun getUserInfo(callback: RespCallback) {
        get(getUserInfoPath(), params(), converter(UserInfoResp::class.java), call(UserInfoResp::class.java) { ok, code, msg, data ->
            if (ok && data != null) {
                // Only patches login data that is already stored. When none is, the fetched user
                // info is dropped, yet the callback still gets ok.
                AppUtils.getLoginRespData()?.let {
                    it.userInfo = data
                    AppUtils.setLoginRespData(it)
                }
            }
            callback.onResponse(ok, code, msg)
        })
    }

    /** Success means the user exists. */
    override fun isUserExists(username: String, callback: RespCallback) {
        get(userExistsPath(), params("username" to username), converter(PlainResp::class.java), call(PlainResp::class.java) { ok, code, msg, _ ->
            callback.onResponse(ok, code, msg)
        })
    }

    override fun loginByCode(username: String, code: String, callback: RespDataCallback<LoginRespData>?) {
        // The lambda names its code c, so the SMS code parameter is not shadowed.
        login(codeLoginPath(), params("username" to username, "code" to code)) { ok, c, msg, data ->
            callback?.onResponse(ok, c, msg, data)
        }
    }

    override fun loginByPassword(username: String, password: String, callback: RespDataCallback<LoginRespData>?) {
        login(loginByPasswordPath(), params("username" to username, "password" to password)) { ok, code, msg, data ->
            callback?.onResponse(ok, code, msg, data)
        }
    }

    override fun loginByToken(callback: ResultCallback) {
        // A successful token login stores its login data through login; the callback gets only ok.
        login(loginByTokenPath(), params()) { ok, _, _, _ -> callback.onResult(ok) }
    }

    override fun logout(callback: RespCallback?) {
        post(logoutPath(), params(), callback)
    }

    override fun markMessageRead(id: Int, callback: RespCallback?) {
        markMessageRead(listOf(id), callback)
    }

    override fun markMessageRead(ids: List<Int>, callback: RespCallback?) {
        // Ids are sent as one comma-joined string: [3, 5, 8] becomes "3,5,8", and the single-id
        // form sends "7" for id 7.
        post(markMessageReadPath(), params("ids" to ids.joinToString(",")), callback)
    }

    override fun placeOrder(goodsId: Int, callback: RespDataCallback<OrderData>) {
        // The order answer is parsed into OrderData and handed over unchanged; nothing is stored.
        postForm(
            placeOrderPath(), params("goodsId" to goodsId),
            converter(OrderResp::class.java), call(OrderResp::class.java, callback::onResponse)
        )
    }

    /** A paid order refreshes the user info (its VIP expiry) before the callback runs. */
    override fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>) {
        get(queryOrderStatusPath(), params("orderId" to orderId), converter(StatusResp::class.java), call(StatusResp::class.java) { ok, code, msg, data ->
            if (ok && data == "paid") {
                // Only the exact status "paid" triggers this refresh. The caller then gets the
                // order's own answer, whatever the user-info fetch returned.
                getUserInfo(object : RespCallback {
                    override fun onResponse(success: Boolean, c: Int, m: String) = callback.onResponse(ok, code, msg, data)
                })
            } else {
                callback.onResponse(ok, code, msg, data)
            }
        })
    }

    override fun register(username: String, password: String, callback: RespCallback) {
        // Goes through login, so login data in a successful registration's answer is stored at
        // once. The callback gets only ok, code and msg.
        login(registerPath(), params("username" to username, "password" to password)) { ok, code, msg, _ ->
            callback.onResponse(ok, code, msg)
        }
    }

    override fun resetPasswordByCode(username: String, password: String, code: String, callback: RespCallback) {
        post(resetPasswordByCodePath(), params("username" to username, "password" to password, "code" to code), callback)
    }

    override fun submitFeedback(content: String, callback: ResultCallback) {
        post(submitFeedbackPath(), params("content" to content), object : RespCallback {
            // Only success is passed on; the code and the message are dropped.
            override fun onResponse(success: Boolean, code: Int, msg: String) = callback.onResult(success)
        })
    }

    override fun refresh(force: Boolean) {
        // No callback is given, so nothing waits for the config to arrive.
        getAppConfig(force)
        // User info is fetched only while a token is stored, and its answer is ignored.
        if (!AppUtils.getToken().isNullOrEmpty()) {
            getUserInfo(object : RespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {}
            })
        }
    }

    override fun reportActive() {
        // There is no callback, so the outcome of the report is never checked.
        post(reportActivePath(), params(), null)
    }
}
