/*
 * Server-sent switches and the SMS SDK's key, secret and temp code. Every field is nullable, so a
 * value absent from the JSON stays null.
 */
package galbedex.lib.entity

/**
 * 应用配置（服务端下发）
 */
class AppConfig {
    var showAd: Boolean? = null
    var showTrial: Boolean? = null
    var useVerifyCode: Boolean? = null
    /** 收费模式开关 */
    var charge: Boolean? = null
    var mobTechApp: MobTechApp? = null
}

/** 短信验证的应用参数 */
class MobTechApp {
    var appKey: String? = null
    var appSecret: String? = null
    var tempCode: String? = null
}
