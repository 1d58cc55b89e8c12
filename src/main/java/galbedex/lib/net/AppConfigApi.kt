package galbedex.lib.net

/**
 * 应用配置与活跃上报
 */
interface AppConfigApi {

    /**
     * 刷新app配置，已登录时同时刷新用户信息
     */
    fun refresh(force: Boolean)

    /**
     * 上报活跃
     */
    fun reportActive()
}
