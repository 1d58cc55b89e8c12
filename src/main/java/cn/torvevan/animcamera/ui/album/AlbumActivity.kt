/*
 * Album and image-picker screen that shows a three-column grid of images supplied by
 * AlbumViewModel, with date title rows spanning the full width. Further pages are fetched whenever
 * the grid reaches its bottom. An optional target class name from the intent switches it into
 * picking mode, which sets the title and bottom margin, shows the camera button when the target is
 * AnimGenerateActivity, and decides whether confirm routes to the filter or the animation screen.
 * The camera button first creates a destination, either a MediaStore row on Q and later or a file
 * under Pictures/appName before that. It then starts a capture and, on success, opens the
 * animation screen with that Uri. photoUri and photoFile go into the saved instance state so the
 * capture result can still be handled after the activity is recreated.
 */
package cn.torvevan.animcamera.ui.album

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.commons.android.util.DisplayUtils
import lib.commons.android.util.FileUtils
import lib.commons.android.util.ToastUtils
import cn.torvevan.animcamera.databinding.AlbumActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.anim.AnimGenerateActivity
import cn.torvevan.animcamera.ui.filter.FilterActivity
import cn.torvevan.animcamera.widget.FastScrollGridLayoutManager
import fit.moling.cameragame.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

class AlbumActivity : BaseBindingActivity<AlbumViewModel, AlbumActivityBinding>() {

    /**
     * Set only on the pre-Q path; onActivityResult relies on it there for the media scan.
     */
    private var photoFile: File? = null
    private var photoUri: Uri? = null

    /**
     * Builds Pictures/<appName>/AnimCamera_<timestamp>.jpg, creating the folder if needed.
     */
    private fun createImageFileUri(): Uri {
        photoFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            AppUtils.appName + "/AnimCamera_"
                    + SimpleDateFormat("yyyyMMddHHmmssS", Locale.CHINA).format(System.currentTimeMillis()) + ".jpg"
        )
        if (!photoFile!!.parentFile.exists()) {
            photoFile!!.parentFile!!.mkdirs()
        }
        return FileUtils.getFileUri(photoFile!!, this)
    }

    /**
     * Returns null when the insert fails, and the camera click then shows its failure toast.
     */
    private fun createMediaStoreUri(): Uri? {
        val contentValues = ContentValues()
        contentValues.put(
            MediaStore.Images.Media.DISPLAY_NAME,
            "AnimCamera_" + SimpleDateFormat("yyyyMMddHHmmssS", Locale.CHINA).format(System.currentTimeMillis())
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + '/' + AppUtils.appName)
        }
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    }

    override fun getLayoutId(): Int = R.layout.album_activity

    override fun getViewModelClass(): Class<AlbumViewModel> = AlbumViewModel::class.java

    override fun useFullScreenMode(): Boolean = true

    override fun useLightMode(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE) {
                // Before Q the photo is a plain file, so it is scanned for the media store to see
                // it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    MediaScannerConnection.scanFile(
                        this,
                        arrayOf(photoFile!!.absolutePath),
                        arrayOf("image/jpg"),
                        null
                    )
                }
                // photoUri was set by the camera click just before launching capture, or restored with
                // the instance state.
                ActivityRouter.openAnimGenerate(this, photoUri!!)
            }
        } else if (requestCode == REQUEST_CAPTURE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // No photo was taken: the row inserted for it is removed.
            photoUri?.let { contentResolver.delete(it, null, null) }
        }
    }

    /** The capture target outlives this instance, as the camera app may outlive the process. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photoUri", photoUri)
        outState.putSerializable("photoFile", photoFile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both are null on a fresh start.
        photoUri = savedInstanceState?.getParcelable("photoUri")
        photoFile = savedInstanceState?.getSerializable("photoFile") as File?
        binding.setViewModel(viewModel)
        viewModel.targetClassName.value = intent.getStringExtra(ActivityRouter.KEY_TARGET_CLASS_NAME)

        // No target class means plain browsing, with no camera button and the default layout.
        if (viewModel.targetClassName.value == null) {
            binding.tvTitle.setText("相册")
        } else {
            binding.tvTitle.setText("选择图片")
            (binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = DisplayUtils.dpToPx(50f)
            // The camera is offered only for this target, since a captured photo always goes to
            // openAnimGenerate.
            if (viewModel.targetClassName.value == AnimGenerateActivity::class.java.name) {
                binding.camera.visibility = View.VISIBLE
            }
        }


        binding.back.setOnClickListener {
            finish()
        }

        // The first page is requested 300 ms later from a post on the back button; loadImages
        // itself runs its query on a background executor.
        binding.back.postDelayed({
            viewModel.loadImages(this)
        }, 300)

        val gridLayoutManager = FastScrollGridLayoutManager(this, 3)
        // The span lookup indexes viewModel.images by adapter position, so that list must match
        // what the adapter shows.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 类型 1 为时间标题，占满一行
                return if (viewModel.images.value!![position].type == ImageAdapter.TYPE_TITLE) 3 else 1
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = ImageAdapter(viewModel)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each scroll callback at the bottom asks for another page.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadImages(this@AlbumActivity)
                }
            }
        })
        binding.camera.setOnClickListener {
            photoUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) createMediaStoreUri() else createImageFileUri()
            if (photoUri != null) {
                try {
                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    // Grants the camera app write access to the output Uri.
                    captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    startActivityForResult(captureIntent, REQUEST_CAPTURE)
                    // Returning here skips the failure toast, which is shown for a null Uri or any
                    // exception from launching.
                    return@setOnClickListener
                } catch (ignore: Exception) {
                }
            }
            ToastUtils.showToast("打开相机失败")
        }
        // Two title taps less than 600 ms apart scroll the grid smoothly back to the top.
        var lastClickTime: Long = 0
        binding.tvTitle.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < 600) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
            lastClickTime = System.currentTimeMillis()
        }
        binding.confirm.setOnClickListener {
            // Does nothing while no image is selected.
            val uri: Uri = viewModel.getSelectedImage()?.uri ?: return@setOnClickListener
            if (viewModel.targetClassName.value == FilterActivity::class.java.name) {
                ActivityRouter.openFilter(this, uri)
            } else {
                ActivityRouter.openAnimGenerate(this, uri)
            }
        }
    }

    companion object {
        private const val REQUEST_CAPTURE = 100

        /**
         * Runs when the bound images value changes and redraws the whole grid.
         */
        @BindingAdapter(requireAll = false, value = ["images"])
        @JvmStatic
        fun updateAdapter(recyclerView: RecyclerView, data: List<ImageAdapter.ImageItem>) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
