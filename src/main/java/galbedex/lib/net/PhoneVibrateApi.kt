package galbedex.lib.net

/** No caller uses any member of this part of [Api]. */
interface PhoneVibrateApi
