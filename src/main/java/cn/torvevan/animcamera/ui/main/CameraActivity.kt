/*
 * Takes a photo through an external camera app, shows it, and hands its uri to the filter and
 * animation screens. onCreate picks a write target, keeps it in imageUri and imageFile, and starts
 * the camera with it. On API 29 and up the target is a MediaStore row from insertMediaUri; below
 * that it is a public Pictures file from createPublicFileUri. onSaveInstanceState saves the pair
 * and onCreate reads it back, so onActivityResult still finds it after recreation.
 */
package cn.torvevan.animcamera.ui.main

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import b.d.a.e.h0
import b.d.a.e.u

import cn.torvevan.animcamera.databinding.CameraActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter

import com.bumptech.glide.Glide

import fit.moling.cameragame.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

class CameraActivity : BaseSimpleBindingActivity<CameraActivityBinding>() {
    /**
     * Set in onCreate and null only when the MediaStore insert fails; the same uri goes to the
     * camera as EXTRA_OUTPUT and later to both next screens.
     */
    private var imageUri: Uri? = null
    private var imageFile: File? = null

    /**
     * The display name is AnimCamera_ plus a timestamp down to milliseconds, with no extension. A
     * null from the resolver's insert passes straight back to onCreate.
     */
    private fun insertMediaUri(): Uri? {
        val content = ContentValues().apply {
            put(
                MediaStore.Images.Media.DISPLAY_NAME,
                "AnimCamera_" + SimpleDateFormat(
                    "yyyyMMddHHmmssS",
                    Locale.CHINA
                ).format(System.currentTimeMillis())
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/${AppUtils.appName}/相片")
            }
            put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")
        }
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content)
    }

    /**
     * Stores the .jpg file in imageFile for the media scan in onActivityResult and creates missing
     * parent folders before the camera writes there.
     */
    private fun createPublicFileUri(): Uri {
        val fileName = "AnimCamera_" + SimpleDateFormat(
            "yyyyMMddHHmmssS",
            Locale.CHINA
        ).format(System.currentTimeMillis()) + ".jpg"
        val imageFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "${AppUtils.appName}/相片/$fileName"
        )
        this.imageFile = imageFile

        val parentFile = imageFile.parentFile!!
        if (!parentFile.exists()) {
            imageFile.parentFile!!.mkdirs()
        }
        return u.R(imageFile, this)
    }

    override fun getLayoutId(): Int = R.layout.camera_activity

    /**
     * Acts on resultCode alone: RESULT_OK shows the photo, and anything else, such as the user
     * backing out of the camera, removes the row and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Glide.with(this).load(imageUri!!)
            } else {
                // Below API 29 the file was written outside MediaStore, so it is scanned to make
                // it visible to other apps.
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(imageFile!!.absolutePath), arrayOf("image/jpg"), null
                )
                Glide.with(this).load(imageFile!!)
            }).into(binding.photoImage)
        } else {
            deleteMediaRow()
            finish()
        }
    }

    /** On API 29+ the row inserted for a photo that was never taken is removed. */
    private fun deleteMediaRow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A null uri means no row was inserted, so there is nothing to delete.
            imageUri?.let { contentResolver.delete(it, null, null) }
        }
    }

    /** The camera's target outlives this instance, as the camera app may outlive the process. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys match the reads in onCreate; on API 29 and up imageFile is saved as null.
        outState.putParcelable("imageUri", imageUri)
        outState.putSerializable("imageFile", imageFile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.titleText.text = AppUtils.appName

        // A recreated screen keeps the target that the camera already writes into.
        imageUri = if (savedInstanceState != null) {
            // The cast allows null because imageFile is null on API 29 and up.
            imageFile = savedInstanceState.getSerializable("imageFile") as File?
            savedInstanceState.getParcelable("imageUri")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertMediaUri()
        } else {
            createPublicFileUri()
        }

        // This stays false when no uri could be made or when starting the camera throws, for
        // example when no app handles the intent. A recreated screen starts no camera.
        var openCameraOk = savedInstanceState != null
        if (imageUri != null && !openCameraOk) {
            try {
                startActivityForResult(
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            imageUri
                        )
                        // Lets the camera app write into a content uri it did not create.
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }, CAMERA_REQUEST_CODE
                )
                openCameraOk = true
            } catch (e: Exception) {
            }
        }

        // On failure the row already inserted is removed, so no empty entry stays in MediaStore,
        // and the screen closes.
        if (!openCameraOk) {
            h0.y("打开相机失败")
            deleteMediaRow()
            finish()
        }

        // Both buttons pass on the uri the camera wrote into.
        binding.filterButton.setOnClickListener {
            ActivityRouter.openFilter(this, imageUri!!)
        }

        binding.animButton.setOnClickListener {
            ActivityRouter.openAnimGenerate(this, imageUri!!)
        }
    }

    companion object {
        private const val CAMERA_REQUEST_CODE = 100
    }
}
