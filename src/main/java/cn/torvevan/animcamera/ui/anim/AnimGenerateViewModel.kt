/*
 * Turns a photo into a stylised image through Baidu's selfie_anime REST endpoint and reports
 * progress to the UI through LiveData. generateFromStream reads the whole stream into memory and
 * hands the bytes to generate, which needs a Baidu access token, encodes the image, sends it
 * through ProgressDialog.post, decodes the "image" field of the JSON reply and writes it to a new
 * .jpg in the cache directory, kept in file. Every path through generate posts loading false and
 * then exactly one of failEvent or successEvent. refreshShowTrial independently decides whether a
 * trial button is offered.
 */
package cn.torvevan.animcamera.ui.anim

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import lib.commons.android.utils.IoUtils
import lib.commons.android.utils.Logger
import lib.commons.android.utils.NameUtils
import cn.torvevan.animcamera.MyApplication
import cn.torvevan.animcamera.helper.Base64Utils
import cn.torvevan.animcamera.helper.ProgressDialog
import com.google.gson.JsonParser
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URLEncoder
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class AnimGenerateViewModel : BaseViewModel() {

    /**
     * 是否正在加载
     */
    val loading = MutableLiveData<Boolean>().apply {
        // Starts false so observers see an idle state before any generation; showTrial has no
        // initial value and stays null until refreshShowTrial runs.
        value = false
    }

    /**
     * 是否显示试用按钮
     */
    val showTrial = MutableLiveData<Boolean>()

    /**
     * 是否生成成功
     */
    val success = MutableLiveData<Boolean>().apply {
        // Nothing here sets this back to false, so after one success it stays true.
        value = false
    }

    /**
     * 事件-生成失败
     */
    val failEvent = MutableLiveData<Event<Unit>>()

    /**
     * 事件-生成成功
     */
    val successEvent = MutableLiveData<Event<Unit>>()

    /**
     * 生成的文件
     */
    var file: File? = null

    /**
     * 根据输入流生成
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun generateFromStream(inputStream: InputStream) {
        try {
            val byteArray = inputStream.readBytes()
            IoUtils.close(inputStream)
            generate(byteArray)
        } catch (e: Exception) {
            Logger.error("AnimGenerateViewModel", "生成失败：${Log.getStackTraceString(e)}")
            loading.postValue(false)
            failEvent.postValue(Event(Unit))
        }
    }

    /**
     * 根据字节数据生成
     */
    fun generate(byteArray: ByteArray) {
        loading.postValue(true)
        // Without a token, generation fails at once without contacting the service; the run block
        // returns from generate itself.
        val accessToken = MyApplication.instance.getBaiDuAccessToken()?.accessToken ?: kotlin.run {
            loading.postValue(false)
            failEvent.postValue(Event(Unit))
            return
        }
        try {
            val base64Img = Base64Utils.encode(byteArray)
            // Base64 output can contain +, / and =, which must be percent-encoded to survive as a
            // form value, e.g. "a+b=" becomes "a%2Bb%3D".
            val imgParam = URLEncoder.encode(base64Img, "UTF-8")
            Logger.debug("AnimGenerateViewModel", "imgParam = $imgParam")
            val param = "image=$imgParam"
            val resultStr = ProgressDialog.post(
                "https://aip.baidubce.com/rest/2.0/image-process/v1/selfie_anime",
                accessToken,
                param
            )
            // A reply that isn't a JSON object or has no "image" field throws here and ends in the
            // catch below, posting failEvent.
            val jsonObject = JsonParser.parseString(resultStr).asJsonObject
            val jsonResult = jsonObject.get("image").asString
            Logger.debug("AnimGenerateViewModel", "result = $resultStr")
            // An empty image string counts as failure, not as an empty output file.
            if (TextUtils.isEmpty(jsonResult)) {
                loading.postValue(false)
                failEvent.postValue(Event(Unit))
                return
            }
            val resultBytes = Base64Utils.decode(jsonResult)
            val newFile = File(MyApplication.instance.cacheDir, "${NameUtils.newName()}.jpg")
            // Assigned before writing, so if the write throws, file still points at the missing or
            // partial file.
            file = newFile
            FileOutputStream(newFile).use {
                it.write(resultBytes)
            }
            loading.postValue(false)
            if (newFile.exists()) {
                success.postValue(true)
                successEvent.postValue(Event(Unit))
            } else {
                loading.postValue(false)
                failEvent.postValue(Event(Unit))
            }
        } catch (e: Exception) {
            Logger.error("AnimGenerateViewModel", "生成失败：${Log.getStackTraceString(e)}")
            loading.postValue(false)
            failEvent.postValue(Event(Unit))
        }
    }

    /**
     * 刷新是否显示试用按钮
     */
    fun refreshShowTrial() {
        // Priority order: a VIP never sees the trial, a non-VIP who is a charge user always does,
        // and anyone else only when ads can show and the app config's showTrial is true, with a
        // missing config counting as false. Uses value rather than postValue, so it must be called
        // on the main thread.
        val isVip = AppUtils.isVip()
        showTrial.value = if (isVip) {
            false
        } else {
            val isCharge = AppUtils.isCharge()
            if (isCharge) {
                true
            } else {
                val canAdShow = MKMP.canAdShow()
                if (canAdShow) {
                    AppUtils.getAppConfig()?.showTrial ?: false
                } else {
                    false
                }
            }
        }
    }
}
