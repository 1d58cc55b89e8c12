package galbedex.lib.net

/**
 * 封装各类接口请求
 */
interface Api : BaseApi,
    AppConfigApi,
    CalendarApi,
    CallApi,
    PhoneVibrateApi,
    LocationApi,
    GeneralApi
