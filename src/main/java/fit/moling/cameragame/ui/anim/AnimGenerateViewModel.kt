/*
 * Turns a photo into an anime-style image through a remote service, saves the result to the cache
 * directory and reports progress through LiveData. generate runs the steps in order: fetch an
 * access token, encode and post the image, read the image field from the JSON reply, decode it and
 * write it to disk. It publishes with postValue, so it can run off the main thread, and each exit
 * path clears loading before firing successEvent or failureEvent.
 */
package fit.moling.cameragame.ui.anim

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.github.commons.d.e0
import com.github.commons.d.v
import com.github.commons.d.x
import com.google.gson.JsonParser

import fit.moling.cameragame.MyApplication
import fit.moling.cameragame.utils.ApiClient
import fit.moling.cameragame.utils.ClipboardNavigator
import fit.moling.cameragame.utils.ImageCodec

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URLEncoder

import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class AnimGenerateViewModel: BaseViewModel() {

    /**
     * Set just before the decoded bytes are written, so it is only meaningful after successEvent
     * fires.
     */
    var outputFile: File? = null

    // 是否处于生成中
    val loading = MutableLiveData<Boolean>()
    // 是否开启体验
    val trialEnabled = MutableLiveData<Boolean>()
    // 是否保存成功
    val saveSuccess = MutableLiveData<Boolean>()
    // 生成失败事件
    val failureEvent = MutableLiveData<Event<Unit>>()
    // 生成成功事件
    val successEvent = MutableLiveData<Event<Unit>>()

    init {
        loading.value = false
        saveSuccess.value = false
    }

    fun refreshTrialState() {
        // VIP users get no trial; otherwise an unlocked clipboard trial wins, and failing that the
        // trial shows only when ads can show and the app config's showTrial is true, with a
        // missing config counting as false. This uses setValue, so call it on the main thread.
        trialEnabled.value = if (AppUtils.isVip()) {
            false
        } else {
            if (ClipboardNavigator.isTrialUnlocked()) {
                true
            } else {
                if (MKMP.getInstance().canAdShow()) {
                    AppUtils.getAppConfig()?.showTrial ?: false
                } else {
                    false
                }
            }
        }
    }

    /**
     * Errors while reading the stream are caught here; generate catches its own.
     */
    fun generateFromStream(stream: InputStream) {
        try {
            val bytes = stream.readBytes()
            v.b(stream)

            generate(bytes)
        } catch (e: Exception) {
            x.f("AnimGenerateViewModel", "生成失败：${Log.getStackTraceString(e)}")
            loading.postValue(false)
            failureEvent.postValue(Event(Unit))
        }
    }

    /**
     * 根据原图片Bytes生成动漫图片
     */
    fun generate(bytes: ByteArray) {
        loading.postValue(true)

        //1.获取百度access token
        val accessToken = MyApplication.getInstance().getBaiDuAccessToken()?.accessToken
        if (accessToken == null) {
            loading.postValue(false)
            failureEvent.postValue(Event(Unit))
            return
        }

        try {
            //2.生成动漫图片
            val base64Image = ImageCodec.encode(bytes)
            // The encoded image goes into a form body as image=..., so it is URL-encoded to keep
            // characters such as + and = intact.
            val imgParam = URLEncoder.encode(base64Image, "UTF-8")
            x.d("AnimGenerateViewModel", "imgParam = $imgParam")
            val param = "image=$imgParam"

            val result: String = ApiClient.post(
                "https://aip.baidubce.com/rest/2.0/image-process/v1/selfie_anime",
                accessToken,
                param
            )

            // A reply without an image field throws here and lands in the catch below as a
            // failure.
            val image = JsonParser.parseString(result).asJsonObject.get("image").asString
            x.d("AnimGenerateViewModel", "result = $result")
            if (TextUtils.isEmpty(image)) {
                loading.postValue(false)
                failureEvent.postValue(Event(Unit))
                return
            }

            //3.解码图片数据
            val imageBytes = ImageCodec.decode(image)

            //4.将图片保存到缓存目录中
            outputFile = File(MyApplication.getInstance().cacheDir, "${e0.c()}.jpg")
            FileOutputStream(outputFile).use { output ->
                output.write(imageBytes)
            }
            loading.postValue(false)
            // saveSuccess is never reset to false in this class, so it stays true after the first
            // saved result.
            if (outputFile?.exists() == true) {
                saveSuccess.postValue(true)
                successEvent.postValue(Event(Unit))
            } else {
                loading.postValue(false)
                failureEvent.postValue(Event(Unit))
            }
        } catch (e: Exception) {
            x.f("AnimGenerateViewModel", "生成失败：${Log.getStackTraceString(e)}")
            loading.postValue(false)
            failureEvent.postValue(Event(Unit))
        }
    }

}
