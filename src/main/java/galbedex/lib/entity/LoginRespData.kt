/*
 * The login answer, a token plus user info. ApiImpl stores the whole object after a successful
 * login.
 */
package galbedex.lib.entity

/**
 * 登录结果
 */
class LoginRespData {
    var token: String? = null
    var userInfo: UserInfo? = null
}

/** 用户信息；vipExpires 为会员到期时间（毫秒），为空或已过则不是会员 */
class UserInfo {
    var id: Int = 0
    var username: String? = null
    var nickname: String? = null
    var vipExpires: Long? = null
}
