/*
 * Provides two helpers. One puts plain text on the system clipboard and then calls h0.y with a
 * message. The other copies a bitmap and tiles a half-transparent text watermark across it. The
 * watermark path measures the text at a size chosen by the small flag, draws the source into a
 * same-size ARGB_8888 bitmap, then rotates the canvas by -45 degrees and stamps the text in a
 * staggered grid that spans the diagonal.
 */
package cn.torvevan.animcamera.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import b.d.a.e.h0
import kotlin.math.sqrt

object ImageUtils {
    fun copyToClipboard(context: Context, label: String, text: String?, msg: String) {
        // Null text returns before anything else, so h0.y is not called either.
        if (text == null)
            return
        // The as? cast leaves the manager null if the service is not a ClipboardManager. The copy
        // is then skipped, but h0.y still runs.
        val clipboardManager = context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val mClipData = ClipData.newPlainText(label, text)
        clipboardManager?.setPrimaryClip(mClipData)
        h0.y(msg)
    }
    /**
     * 给图片加水印
     *
     * @param bitmap 原图
     * @param text   水印文字
     * @param color  水印颜色
     * @param small  true小水印,false大水印
     * @return 遇到异常返回null.
     */
    fun drawWatermark(
            context: Context,
            bitmap: Bitmap,
            text: String,
            color: Int,
            small: Boolean
    ): Bitmap? {
        val textSize: Float
        val gap: Float
        // Small uses 18sp text with a 25dp gap, and large uses 54sp with a 75dp gap. The gap is
        // converted from dp to pixels just below.
        if (small) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f,
                    context.resources.displayMetrics)
            gap = 25f
        } else {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 54f,
                    context.resources.displayMetrics)
            gap = 75f
        }
        val mGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gap,
                context.resources.displayMetrics)
        val mWidth = bitmap.width
        val mHeight = bitmap.height
        // This is the diagonal of a square built on the longer side, so the rotated grid reaches
        // every corner. For 1080x1920: 1920*1920*2 = 7372800, and its square root truncates to
        // 2715.
        val mDiagonal = sqrt(((if (mWidth > mHeight) mWidth * mWidth else mHeight * mHeight) * 2).toDouble()).toInt()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val textBounds = Rect()
        paint.textSize = textSize
        // Bounds are measured at the final text size, and their width and height set the grid
        // step.
        paint.getTextBounds(text, 0, text.length, textBounds)
        val mTextWidth = textBounds.width()
        val mTextHeight = textBounds.height()
        var mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        try {
            val mCanvas = Canvas(mBitmap)
            mCanvas.drawBitmap(bitmap,
                    Rect(0, 0, bitmap.width, bitmap.height),
                    Rect(0, 0, mWidth, mHeight),
                    Paint().apply {
                        isDither = true
                        this.isFilterBitmap = true
                    })
            mCanvas.drawColor(Color.TRANSPARENT)
            paint.color = color
            // Alpha 127 draws the watermark in the given color at about half opacity.
            paint.alpha = 127
            paint.isDither = true
            paint.isFilterBitmap = true
            // Moves the origin before rotating so the tilted grid starts beyond a corner. For
            // 1080x1920 the shift is (-795 - mGap, 795 + mGap).
            if (mWidth > mHeight) {
                mCanvas.translate(mWidth - mDiagonal - mGap, mDiagonal - mWidth + mGap)

            } else {
                mCanvas.translate(mHeight - mDiagonal - mGap, mDiagonal - mHeight + mGap)
            }
            mCanvas.rotate(-45f)
            var x = 0
            // x steps by text width plus gap, y by text height plus gap, both up to mDiagonal.
            while (x <= mDiagonal) {
                var y = 0
                // every other row is shifted by half a text width
                var row = 0
                while (y <= mDiagonal) {
                    // Odd rows start half a text width to the right (integer half), which gives a
                    // brick-like stagger.
                    if (row % 2 == 0)
                        mCanvas.drawText(text, x.toFloat(), y.toFloat(), paint)
                    else
                        mCanvas.drawText(text, (x + mTextWidth / 2).toFloat(), y.toFloat(), paint)
                    // The float step is truncated to Int. For example, a text height of 50 with a
                    // gap of 65.6 gives a step of 115.
                    y += (mTextHeight + mGap).toInt()
                    row++
                }
                x += (mTextWidth + mGap).toInt()
            }
            mCanvas.save()
        } catch (e: OutOfMemoryError) {
            // The partly drawn bitmap is recycled and dropped, so the caller receives null.
            if (mBitmap != null && !mBitmap.isRecycled) {
                mBitmap.recycle()
                mBitmap = null
            }
        }

        return mBitmap
    }
}
