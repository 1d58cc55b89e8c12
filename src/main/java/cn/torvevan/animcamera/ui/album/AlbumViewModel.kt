/*
 * Loads the device's images of at least 10240 bytes from MediaStore, newest added first, sixty per
 * page on the application executor. Each row becomes an ImageAdapter item. A title item is
 * inserted before an image whenever there is no previous image or TimeUtils.isWithin(5, ...)
 * rejects the gap from it. pageIndex and lastAddedTime persist between calls, so paging offsets
 * and title grouping carry on across pages. Results are appended to images on the UI thread, and
 * loading stays true from loadImages until they are posted.
 */
package cn.torvevan.animcamera.ui.album

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import lib.commons.android.util.FileUtils
import lib.commons.android.util.LogUtils
import lib.commons.android.util.TimeUtils
import cn.torvevan.animcamera.MyApplication
import cn.torvevan.animcamera.entity.ImageInfo
import java.io.File
import galbedex.lib.ui.BaseViewModel

class AlbumViewModel : BaseViewModel() {

    /**
     * Offset is pageIndex * pageSize, so pageIndex 2 skips 120 rows and requests rows 121 to 180.
     */
    private var pageIndex = 0
    private var pageSize = 60
    /**
     * Zero means no image yet, so the very first image always gets a title item.
     */
    private var lastAddedTime: Long = 0
    private val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.SIZE
    )

    val images: MutableLiveData<ArrayList<ImageAdapter.ImageItem>> = MutableLiveData()
    val loading = MutableLiveData<Boolean>()
    val targetClassName = MutableLiveData<String>()

    init {
        images.value = ArrayList()
        loading.value = false
    }

    @WorkerThread
    private fun queryImages(activity: Activity) {
        // 查询图片，限制大小大于10k
        val cursor: Cursor? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Before R, LIMIT and OFFSET are appended to the sort-order string; from R the same
            // paging goes through query-argument keys.
            val order = "${MediaStore.Images.Media.DATE_ADDED} DESC limit $pageSize offset ${pageIndex * pageSize}"
            activity.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                "${MediaStore.Images.ImageColumns.SIZE}>=?",
                arrayOf("10240"),
                order
            )
        } else {
            val queryArgs = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "${MediaStore.Images.ImageColumns.SIZE}>=?")
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf("10240"))
                putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.Media.DATE_ADDED))
                putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                putInt(ContentResolver.QUERY_ARG_OFFSET, pageIndex * pageSize)
                putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
            }
            activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null)
        }
        val tempList = ArrayList<ImageAdapter.ImageItem>()
        cursor?.apply {
            // Advances for every non-null cursor, even an empty one; a null cursor leaves the
            // index so the same page is asked for again.
            pageIndex++
            while (moveToNext()) {
                try {
                    val id = getLong(getColumnIndex(MediaStore.Images.Media._ID))
                    val image = ImageInfo().apply {
                        uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    }
                    val filePath: String = FileUtils.getFilePath(activity, image.uri!!)
                    val isExist = try {
                        // A path whose check throws counts as existing; rows whose file is missing
                        // add nothing and leave lastAddedTime unchanged.
                        File(filePath).exists()
                    } catch (e: Exception) {
                        true
                    }
                    if (!isExist) {
                        continue
                    }
                    image.mimeType = getString(getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
                    // MediaStore stores seconds; multiplying by 1000 gives milliseconds.
                    image.addedTime = getLong(getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) * 1000
                    image.modifiedTime = getLong(getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)) * 1000
                    image.size = getLong(getColumnIndex(MediaStore.Images.Media.SIZE))
                    image.name = FileUtils.getFileName(filePath)
                    // 类型 1 为时间标题，类型 2 为图片
                    if (lastAddedTime == 0L || !TimeUtils.isWithin(5, lastAddedTime, image.addedTime!!)) {
                        // The title item shares the same ImageInfo as the image that follows it.
                        tempList.add(
                            ImageAdapter.ImageItem(ImageAdapter.TYPE_TITLE, image)
                        )
                    }
                    lastAddedTime = image.addedTime!!
                    tempList.add(
                        ImageAdapter.ImageItem(ImageAdapter.TYPE_IMAGE, image)
                    )
                } catch (e: Exception) {
                    // Any failure inside a row is logged and only that row is skipped.
                    LogUtils.error("AlbumViewModel", "图库图片解析失败：${e.message}")
                }
            }
            close()
        }
        // Runs even when the cursor is null, so loading is reset either way.
        activity.runOnUiThread {
            postImages(tempList)
        }
    }

    @UiThread
    private fun postImages(tempList: MutableList<ImageAdapter.ImageItem>) {
        // The same list is extended and reassigned, so observers and the images binding adapter
        // still fire.
        val newData = images.value!!
        newData.addAll(tempList)
        images.value = newData
        loading.value = false
    }

    /**
     * Returns the first selected item's info, or null when nothing is selected.
     */
    fun getSelectedImage(): ImageInfo? {
        for (image in images.value ?: return null) {
            if (image.isSelected) {
                return image.info
            }
        }
        return null
    }

    fun loadImages(activity: Activity) {
        // Set on the calling thread, so loadImages must be called from the main thread.
        loading.value = true
        MyApplication.getInstance().getExecutor().execute {
            queryImages(activity)
        }
    }
}
