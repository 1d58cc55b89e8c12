/*
 * Converts an Image's first plane into a Bitmap and trims any row padding from the result.
 */
package cn.torvevan.animcamera.helper

import android.graphics.Bitmap
import android.media.Image

object ImageConverter {
    /**
     * Copies an RGBA_8888 image into a bitmap of the image's size. Rows may carry padding past
     * the width, which is cut off.
     */
    fun toBitmap(image: Image): Bitmap {
        val plane = image.planes[0]
        val buffer = plane.buffer
        // copyPixelsFromBuffer starts at the buffer's current position, so the buffer is moved
        // back to its start first.
        buffer.rewind()
        // For example, a rowStride of 4352 with a pixelStride of 4 gives 1088 pixels per row. With
        // a width of 1080, the last 8 columns are cropped off below.
        val rowWidth = plane.rowStride / plane.pixelStride
        val padded = Bitmap.createBitmap(rowWidth, image.height, Bitmap.Config.ARGB_8888)
        padded.copyPixelsFromBuffer(buffer)
        if (rowWidth == image.width) {
            return padded
        }
        val bitmap = Bitmap.createBitmap(padded, 0, 0, image.width, image.height)
        padded.recycle()
        return bitmap
    }
}
