/*
 * Filter screen. onCreate decodes the photo named by KEY_URI and closes the screen if that fails.
 * The view model's selectedFilter drives the preview, and filterOf turns the filter's index into a
 * colour filter. Saving either goes through a membership or ad prompt or calls takePicture
 * directly. takePicture draws the photo, with the same filter as the preview, into the
 * controller's surface. onBitmap then encodes the resulting bitmap as JPEG on a background
 * executor and reports back on the UI thread. The activity owns sourceBitmap and the controller,
 * and releases both in onDestroy.
 */
package cn.torvevan.animcamera.ui.filter

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.recyclerview.widget.LinearLayoutManager
import b.d.a.e.h0
import cn.torvevan.animcamera.MyApplication
import cn.torvevan.animcamera.databinding.FilterActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import cn.torvevan.animcamera.ui.dialog.LoadingDialog2
import cn.torvevan.animcamera.ui.dialog.MyAlertDialog
import fit.moling.cameragame.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

/**
 * Shows the photo of KEY_URI with the chosen filter. Save draws the filtered photo into the
 * TakeFilterPictureController's surface and writes the picture it takes to the gallery.
 */
class FilterActivity : BaseBindingActivity<FilterViewModel, FilterActivityBinding>(),
    TakeFilterPictureController.BitmapCallback {

    /**
     * Lazy, so the dialog is built only on the first save.
     */
    private val loadDialog by lazy { LoadingDialog(this) }
    /**
     * The controller gets this activity as its callback. Its surface does not exist until
     * takePicture first sets up the reader.
     */
    private val pictureController = TakeFilterPictureController(this)
    private var sourceBitmap: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.filter_activity

    override fun getViewModelClass(): Class<FilterViewModel> = FilterViewModel::class.java

    override fun useLightMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri: Uri? = intent.getParcelableExtra(ActivityRouter.KEY_URI)
        // use closes the stream after decoding. The result is null if there is no uri, the stream
        // cannot be opened, or the data cannot be decoded.
        sourceBitmap = uri?.let { contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        // Returning right after finish keeps the rest of the setup from running without a photo.
        if (sourceBitmap == null) {
            finish()
            return
        }
        binding.setViewModel(viewModel)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivImage.setImageBitmap(sourceBitmap)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = FilterAdapter(viewModel)
        // The adapter reads its items from the view model, so any list change refreshes the whole
        // strip.
        viewModel.filterList.observe(this) { binding.recyclerView.adapter?.notifyDataSetChanged() }
        // Index 0 and unknown indexes give a null filter, which shows the photo unchanged.
        viewModel.selectedFilter.observe(this) { binding.ivImage.colorFilter = filterOf(it.index) }
        // The first filter (the original) starts checked.
        viewModel.selectedFilter.value = viewModel.filterList.value?.firstOrNull()
        binding.btnSave.setOnClickListener {
            // Only a non-member while charging is enabled is sent to the prompt; everyone else
            // saves directly.
            if (!AppUtils.isVip() && AppUtils.isCharge) {
                showVipDialog()
            } else {
                takePicture()
            }
        }
    }

    private fun takePicture() {
        val bitmap = sourceBitmap ?: return
        // The view model's enabled flag stays false until onBitmap's UI step sets it back to true.
        viewModel.enabled.value = false
        loadDialog.setMessage("保存中...")
        loadDialog.show()
        // The reader is set up once, at the source bitmap's size. That size stays valid because
        // sourceBitmap does not change for the life of the activity.
        if (pictureController.surface == null) {
            pictureController.initReader(bitmap.width, bitmap.height, 2)
        }
        val surface = pictureController.surface!!
        val canvas = surface.lockHardwareCanvas()
        // Draws at the origin with the selected filter, the same one the preview uses. With no
        // selection, index 0 gives no filter and the original colours.
        canvas.drawBitmap(bitmap, 0f, 0f, Paint().apply { colorFilter = filterOf(viewModel.selectedFilter.value?.index ?: 0) })
        // Posting the canvas submits the drawn frame to the surface's consumer.
        surface.unlockCanvasAndPost(canvas)
    }

    /**
     * The picture taken from the surface goes to Pictures/<app name>/滤镜, as the anime screen
     * saves its pictures.
     */
    override fun onBitmap(bitmap: Bitmap) {
        // The S field adds milliseconds to the timestamp, so two saves within the same second
        // usually get different names.
        val fileName = "AnimCamera_${SimpleDateFormat("yyyyMMddHHmmssS", Locale.CHINA).format(System.currentTimeMillis())}.jpg"
        // The File path is used only below Android Q; it is built here on the calling thread.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${AppUtils.appName}/滤镜/$fileName")
        MyApplication.getInstance().getExecutor().execute {
            val saved = try {
                // From Q on, a MediaStore row with RELATIVE_PATH places the image in the folder.
                // Older versions write the file directly and then scan it so the gallery lists it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/${AppUtils.appName}/滤镜")
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // A null result from insert or openOutputStream throws here, and the catch
                    // below turns that into a failed save.
                    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                    contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                } else {
                    file.parentFile!!.mkdirs()
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
                }
                true
            } catch (e: Exception) {
                false
            }
            // The bitmap is recycled after either outcome, so it must not be used once this runs.
            bitmap.recycle()
            // The dialog and the LiveData value are touched only on the UI thread, because
            // setValue must run on the main thread.
            runOnUiThread {
                loadDialog.dismiss()
                viewModel.enabled.value = true
                h0.y(if (saved) "图片已保存至：内部存储/Pictures/${AppUtils.appName}/滤镜/$fileName" else "保存失败")
            }
        }
    }

    override fun onDestroy() {
        // Both resources are released before super.onDestroy. sourceBitmap may be null if onCreate
        // finished early.
        pictureController.close()
        sourceBitmap?.recycle()
        super.onDestroy()
    }

    private fun showVipDialog() {
        // As on the anime screen: a reward ad when ads may show, otherwise the pay screen.
        if (MKMP.canAdShow() && MyApplication.getInstance().canShowRewardAd()) {
            MyAlertDialog(this).setTitle("温馨提示")
                .setContent("推荐开通会员可免广告。\n当然您也可以看广告获取一次保存机会。")
                .setNegativeButton("看广告") {
                    AdHelper.loadAndShowRewardVideoAd(this, LoadingDialog2(this), true, false) {
                        if (it) {
                            MyAlertDialog(this)
                                .setContent("需要看完广告才能保存图片")
                                .setPositiveButton("确定", null).show()
                        } else {
                            takePicture()
                        }
                    }
                }
                .setPositiveButton("开通会员") {
                    // Opens the pay screen without saving.
                    ActivityRouter.openPay(this)
                }.show()
        } else {
            ActivityRouter.openPay(this)
        }
    }

    companion object {
        /**
         * The colour filter of each entry of array/filter_title, by index; 0 (the original) has
         * none.
         */
        fun filterOf(index: Int): ColorMatrixColorFilter? {
            val matrix = ColorMatrix()
            // All filters are shared by the preview and the save. For example, in case 2 the
            // output red is 0.393R+0.769G+0.189B, so white gives 344.5, which is clamped to 255.
            // Case 5 maps a red of 200 to 255-200=55. Case 6 lifts 230 to 270, which is clamped to
            // 255.
            when (index) {
                1 -> matrix.setSaturation(0f)
                2 -> matrix.set(floatArrayOf(
                    0.393f, 0.769f, 0.189f, 0f, 0f,
                    0.349f, 0.686f, 0.168f, 0f, 0f,
                    0.272f, 0.534f, 0.131f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f))
                3 -> matrix.setScale(1.2f, 1.05f, 0.85f, 1f)
                4 -> matrix.setScale(0.85f, 1f, 1.2f, 1f)
                5 -> matrix.set(floatArrayOf(
                    -1f, 0f, 0f, 0f, 255f,
                    0f, -1f, 0f, 0f, 255f,
                    0f, 0f, -1f, 0f, 255f,
                    0f, 0f, 0f, 1f, 0f))
                6 -> matrix.set(floatArrayOf(
                    1f, 0f, 0f, 0f, 40f,
                    0f, 1f, 0f, 0f, 40f,
                    0f, 0f, 1f, 0f, 40f,
                    0f, 0f, 0f, 1f, 0f))
                7 -> matrix.setSaturation(0.5f)
                else -> return null
            }
            return ColorMatrixColorFilter(matrix)
        }
    }
}
