/*
 * Server-sent app data parsed from JSON: the ad switch, an IP, an upgrade offer, a contact email,
 * and the policy and agreement links. Any of them may be null.
 */
package galbedex.lib.entity

/**
 * 应用信息（服务端下发）
 */
class AppInfo {
    var ad: AdInfo? = null
    var ip: String? = null
    var douyacunIpGeoToken: String? = null
    var upgradeInfo: UpgradeInfo? = null
    var contact: Contact? = null
    var policyUrl: String? = null
    var agreementUrl: String? = null
}

/** 广告配置 */
class AdInfo {
    var canShow: Boolean? = null
}

/** 新版本信息 */
class UpgradeInfo {
    var versionCode: Int? = null
    var url: String? = null
    var force: Boolean? = null
}

/** 联系方式 */
class Contact {
    var email: String? = null
}
