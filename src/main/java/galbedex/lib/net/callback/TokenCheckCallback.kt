/*
 * Subscribers receive this exact String on the default EventBus. A passing check posts nothing.
 */
package galbedex.lib.net.callback

import org.greenrobot.eventbus.EventBus

/**
 * token检查结果：token不再可用时通知需要重新登录
 */
class TokenCheckCallback : ResultCallback {
    override fun onResult(success: Boolean) {
        if (!success) {
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED")
        }
    }
}
