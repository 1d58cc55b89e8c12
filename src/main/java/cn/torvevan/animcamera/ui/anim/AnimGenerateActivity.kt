/*
 * Shows a picture passed in by URI, converts the face in it to a cartoon style with ImageHandler,
 * and lets the user save the result to the shared Pictures collection. onCreate decodes the source
 * bitmap and either converts it at once or asks to download the models first. DownloadCallback
 * then initialises the handler and calls generate. Each conversion ends in onGenerateResult, which
 * stores the raw result in resultBitmap; saveImage reads that field and onDestroy recycles it. An
 * EventBus event for a cancelled payment makes the next onResume show an interstitial ad, and back
 * navigation is blocked until the ad reports a load failure, show, dismiss or click.
 */
package cn.torvevan.animcamera.ui.anim

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import b.d.a.e.h0
import b.d.a.e.u
import b.d.a.e.w
import b.d.a.e.x
import cn.torvevan.animcamera.MyApplication
import cn.torvevan.animcamera.databinding.AnimGenerateActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.helper.ImageUtils
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import cn.torvevan.animcamera.ui.dialog.LoadingDialog2
import cn.torvevan.animcamera.ui.dialog.MyAlertDialog
import com.bumptech.glide.Glide
import com.github.router.ad.AdStateListener
import com.github.router.ad.InstlAd
import com.brivania.cartoonportrait.handler.ImageHandler
import fit.moling.cameragame.R
import java.io.File
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AnimGenerateActivity : BaseSimpleBindingActivity<AnimGenerateActivityBinding>() {

    private var uri: Uri? = null
    /**
     * The one dialog is shared by model download, conversion and saving, so each flow resets its
     * message before or after showing it.
     */
    private val loadDialog by lazy {
        LoadingDialog(this)
    }
    private var interstitialAd: InstlAd? = null
    /**
     * Set by onEvent and consumed, then cleared, by onResume.
     */
    private var payCanceled = false
    private var adShown = false
    /**
     * Decoded once in onCreate and used as the input of every conversion, so switching styles
     * never re-reads the URI.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Holds the raw conversion output, never the watermarked copy. saveImage writes this bitmap,
     * so a saved file does not carry the watermark drawn for display.
     */
    private var resultBitmap: Bitmap? = null
    private val imageHandler: ImageHandler = ImageHandler.getInstance()
    /**
     * False only from the moment onResume starts an interstitial until one of the ad callbacks
     * runs.
     */
    private var backPressEnabled = true

    override fun getLayoutId(): Int {
        return R.layout.anim_generate_activity
    }

    override fun useLightMode(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // The ivBack button also routes through here, so both the system back and the on-screen
        // back are ignored while an ad is pending.
        if (backPressEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * start download models
     */
    private fun startDownload(imageHandler: ImageHandler) {
        // The dialog is shown before the download starts. DownloadCallback updates its message
        // with progress and dismisses it on either outcome.
        loadDialog.show()
        imageHandler.downloadModels(this, DownloadCallback(imageHandler, this))
    }

    /**
     * The handler is initialised before generate is called. generate then shows the same dialog
     * again with the conversion message. On failure there is no retry, and resultBitmap stays
     * null, so saveImage returns without writing.
     */
    class DownloadCallback(
        private val handler: ImageHandler,
        private val activity: AnimGenerateActivity
    ) :
        ImageHandler.ModelDownloadListener {
        override fun onResult(success: Boolean) {
            if (success) {
                handler.init(
                    activity,
                    "YOUR_IMAGE_HANDLER_KEY"
                )
                activity.loadDialog.dismiss()
                activity.generate()
            } else {
                activity.loadDialog.dismiss()
                h0.y("下载失败")
            }
        }

        override fun onProgress(progress: Int) {
            activity.loadDialog.setMessage("下载进度：$progress%")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing URI finishes the activity before EventBus registration or any listener is set
        // up.
        uri = intent.getParcelableExtra(ActivityRouter.KEY_URI)
        if (uri == null) {
            finish()
            return
        }
        // Guarded so a repeated onCreate on the same instance does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        Glide.with(this).load(uri).into(binding.ivImage)

        binding.btnSave.setOnClickListener {
            // The exact negation of the display check in onGenerateResult: users who see a
            // watermark must go through showVipDialog before saving.
            if (!AppUtils.isVip() && AppUtils.isCharge) {
                showVipDialog()
            } else {
                saveImage()
            }
        }
        // Decoding runs on the main thread. The result is null if the stream cannot be opened or
        // decoded, and then generate only disables the save button.
        sourceBitmap = contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }


        // The previous result stays shown until a new one replaces it, and is recycled then.
        binding.rgStyle.setOnCheckedChangeListener { _, _ ->
            generate()
        }

        // The alert cannot be cancelled, so the user must either download or leave, because there
        // is no way to convert without the models.
        if (imageHandler.isModelDownloaded(this@AnimGenerateActivity)) {
            generate()
        } else {
            MyAlertDialog(this)
                .setContent("动漫头像生成需要下载必要数据。\n文件大小：${u.o(imageHandler.modelInfo.size)}")
                .setPositiveButton("下载") {
                    startDownload(imageHandler)
                }
                .setNegativeButton("取消") {
                    finish()
                }.setCancelable(false).show()
        }
    }

    private fun generate() {
        // Disabled first so the button comes back only through a successful result. A failed or
        // skipped conversion leaves it off even when an earlier result is still displayed.
        binding.btnSave.isEnabled = false
        sourceBitmap?.let {
            loadDialog.setMessage("生成中...")
            loadDialog.show()
            // The radio group's checked state picks the conversion, so each style change re-runs
            // it on the same source bitmap.
            if (binding.rb2d.isChecked) {
                imageHandler.convert2D(it, false) { code, bitmap ->
                    onGenerateResult(code, bitmap)
                }
            } else {
                imageHandler.convertToCartoonByRealistic(it) { code, bitmap ->
                    onGenerateResult(code, bitmap)
                }
            }
        }

    }

    // code: 1 success, 0 no face detected, -1 image could not be read
    private fun onGenerateResult(code: Int, bitmap: Bitmap?) {
        when (code) {
            1 -> {
                // Recycling waits until the view shows the new bitmap, so the ImageView never
                // draws a recycled one. Example: on the second style change, previous is the first
                // result, resultBitmap becomes the second, the view switches, and only then is the
                // first result recycled.
                val previous = resultBitmap
                resultBitmap = bitmap!!
                if (AppUtils.isVip() || !AppUtils.isCharge) {
                    binding.ivImage.setImageBitmap(bitmap)
                } else {
                    // The watermarked copy is only handed to the view. It is neither stored nor
                    // recycled here.
                    val watermarkedBitmap =
                        ImageUtils.drawWatermark(
                            this,
                            bitmap,
                            AppUtils.appName.toString(),
                            ContextCompat.getColor(
                                this,
                                R.color.colorPrimary
                            ),
                            true
                        )
                    binding.ivImage.setImageBitmap(watermarkedBitmap)
                }
                previous?.let {
                    if (!it.isRecycled)
                        it.recycle()
                }
                binding.btnSave.isEnabled = true
            }
            0 -> {
                h0.y("未检测到人脸")
            }
            -1 -> {
                h0.y("图像读取失败")
            }
            else -> {
                h0.y("生成失败")
            }
        }
        // Runs for every code, so the dialog shown in generate always closes.
        loadDialog.dismiss()
    }

    override fun onDestroy() {
        interstitialAd?.destroy()
        EventBus.getDefault().unregister(this)
        // Both bitmaps are checked first because resultBitmap's earlier values were already
        // recycled in onGenerateResult.
        sourceBitmap?.let {
            if (!it.isRecycled)
                it.recycle()
        }
        resultBitmap?.let {
            if (!it.isRecycled)
                it.recycle()
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Only this exact action string sets the flag. Any other String event is ignored.
        if (action == "cn.torvevan.animcamera.ACTION_ON_CANCEL_PAY") {
            payCanceled = true
        }
    }


    override fun onResume() {
        super.onResume()
        // The interstitial runs at most once per cancelled payment. payCanceled is cleared here.
        // adShown blocks a second request until the load or load-fail callback resets it.
        if (!AppUtils.isVip() && payCanceled && !adShown) {
            payCanceled = false
            backPressEnabled = false
            showInterstitialAd()
        }
    }

    private fun showInterstitialAd() {
        // Set before the request so a second onResume cannot start another load. It is reset only
        // by the loaded callback or onLoadFail.
        adShown = true
        AdHelper.loadAndShowInstlAd(this,
            true,
            true,
            false,
            2000,
            {
                interstitialAd = it.ad
                adShown = false
            },
            object : AdStateListener {
                override fun onLoadFail() {
                    // Every listener outcome re-enables back, so the user is not stuck if the ad
                    // never appears.
                    backPressEnabled = true
                    adShown = false
                }

                override fun onShow() {
                    backPressEnabled = true
                }

                override fun onDismiss() {
                    backPressEnabled = true
                    interstitialAd?.destroy()
                    // A trial is granted only when the app config exists and its showTrial is
                    // exactly true. A null value counts as false.
                    AppUtils.getAppConfig()?.let {
                        if (it.showTrial == true) {
                            MyApplication.getInstance().setTrialGranted(true)
                            h0.y("已获得免费试用资格")
                        }
                    }
                }

                override fun onClicked() {
                    backPressEnabled = true
                }

            })
    }

    private fun saveImage() {
        // Does nothing until a conversion has succeeded.
        val bitmap = resultBitmap ?: return
        // The pattern gives fourteen digits down to seconds, followed by the millisecond value
        // with no padding, so names sort by time within one second.
        val sdF = SimpleDateFormat("yyyyMMddHHmmssS", Locale.CHINA)
        val filename = "AnimCamera_${sdF.format(System.currentTimeMillis())}"
        // On Android Q and later the image goes through a MediaStore row under a relative path, so
        // no storage permission or directory creation is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        "Pictures/${AppUtils.appName}/动漫"
                    )
                }
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")

                val uri: Uri? =
                        //EXTERNAL_CONTENT_URI代表外部存储器，该值不变
                    contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            //ContentValues中包括文件名 和 文件类型
                        values
                    )

                //若生成了uri，则表示该文件添加成功
                //使用流将内容写入该uri中即可
                if (uri != null) {
                    val outputStream: OutputStream? = contentResolver.openOutputStream(uri)

                    if (outputStream != null) {
                        loadDialog.show()
                        loadDialog.setMessage("保存中...")
                        // The stream opened on the main thread is written and closed by use on the
                        // executor. Compression errors are caught inside, while insert and open
                        // errors reach the outer catch. The dialog is dismissed on the UI thread
                        // in both cases.
                        MyApplication.getInstance().getExecutor().execute {
                            try {
                                outputStream.use {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                    it.flush()
                                }
                                h0.y("图片已保存至：内部存储/Pictures/${AppUtils.appName}/动漫/$filename.jpg")
                            } catch (e: Exception) {
                                x.f("FilterActivity", "保存失败：${Log.getStackTraceString(e)}")
                                h0.y("保存失败")
                            }
                            runOnUiThread {
                                loadDialog.dismiss()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                x.f("FilterActivity", "保存失败：${Log.getStackTraceString(e)}")
                h0.y("保存失败")
            }
        } else {
            // The timestamp is formatted again here, so this name can differ from filename in its
            // last digits.
            val fileName =
                "AnimCamera_${sdF.format(System.currentTimeMillis())}.jpg"

            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "${AppUtils.appName}/动漫/$fileName"
            )
            // The relative path always has directory parts, so parentFile is non-null. mkdirs
            // creates both the app folder and its subfolder.
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdirs()
            }
            loadDialog.show()
            loadDialog.setMessage("保存中...")
            MyApplication.getInstance().getExecutor().execute {
                w.v(bitmap, file, 100, Bitmap.CompressFormat.JPEG)
                runOnUiThread {
                    loadDialog.dismiss()
                    // Scanning after the write lets the gallery list a file written straight to
                    // disk.
                    MediaScannerConnection.scanFile(
                        this,
                        arrayOf(file.absolutePath),
                        arrayOf("image/jpg"),
                        null
                    )
                    h0.y("图片已保存至：内部存储/Pictures/${AppUtils.appName}/动漫/$fileName")
                }
            }
        }
    }

    private fun showVipDialog() {
        // The choice dialog appears only when both ad gates allow it. Otherwise the user goes
        // straight to the pay screen.
        if (MKMP.canAdShow() && MyApplication.getInstance().canShowRewardAd()) {
            MyAlertDialog(this).setTitle("温馨提示")
                .setContent("推荐开通会员可免广告。\n当然您也可以看广告获取一次生成机会。")
                .setNegativeButton("看广告") {
                    AdHelper.loadAndShowRewardVideoAd(
                        this, LoadingDialog2(this),
                        true,
                        false
                    ) {
                        // A true result shows the notice that the ad must be watched to the end
                        // and skips saving. A false result saves.
                        if (it) {
                            MyAlertDialog(this)
                                .setContent("需要看完广告才能保存图片")
                                .setPositiveButton("确定", null).show()
                        } else {
                            saveImage()
                        }
                    }
                }
                .setPositiveButton("开通会员") {
                    ActivityRouter.openPay(this)
                }.show()
        } else {
            ActivityRouter.openPay(this)
        }
    }
}
