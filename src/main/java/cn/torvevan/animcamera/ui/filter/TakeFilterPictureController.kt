/*
 * Wraps an ImageReader whose surface receives frames in RGBA_8888. Each frame that arrives is
 * converted to a Bitmap and handed to the optional callback. initReader must run before surface
 * returns anything other than null.
 */
package cn.torvevan.animcamera.ui.filter

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.ImageReader
import cn.torvevan.animcamera.helper.ImageConverter

class TakeFilterPictureController(private val callback: BitmapCallback? = null) {
    private var imageReader: ImageReader? = null

    var width = 0
        private set
    var height = 0
        private set

    /**
     * Returns null until initReader has been called.
     */
    val surface get() = imageReader?.surface

    fun initReader(width: Int, height: Int, maxImages: Int) {
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, maxImages).apply {
            // With a null handler, the listener runs on the looper of the thread that called
            // initReader.
            setOnImageAvailableListener({ onImageAvailable(it) }, null)
        }
        this.width = width
        this.height = height
    }

    fun close() {
        imageReader?.close()
    }

    // 将捕获的图像转换为 Bitmap 并交给回调
    private fun onImageAvailable(reader: ImageReader) {
        val image = reader.acquireNextImage()
        val bitmap = ImageConverter.toBitmap(image)
        callback?.onBitmap(bitmap)
        // Closing the image frees its slot in the reader, which holds at most maxImages images at
        // once.
        image.close()
    }


    interface BitmapCallback {
        fun onBitmap(bitmap: Bitmap)
    }


    companion object {
        private const val TAG = "TakeFilterPicture"
    }

}
