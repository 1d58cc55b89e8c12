/*
 * Full-screen viewer that reads the ImageInfo passed under ActivityRouter.KEY_IMAGE_INFO and draws
 * its uri with Glide, while the back button closes it.
 */
package cn.torvevan.animcamera.ui.album

import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide

import fit.moling.cameragame.R
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.databinding.ViewImageActivityBinding
import cn.torvevan.animcamera.entity.ImageInfo

import galbedex.lib.ui.BaseSimpleBindingActivity

class ViewImageActivity : BaseSimpleBindingActivity<ViewImageActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.view_image_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener(this::onCloseClick)

        val imageInfo = intent.getParcelableExtra<ImageInfo>(ActivityRouter.KEY_IMAGE_INFO)
        // Without the extra there is nothing to show, so the screen closes at once and returns
        // before Glide is used.
        if (imageInfo == null) {
            finish()
            return
        }
        Glide.with(this)
            .load(imageInfo.uri)
            .into(binding.ivImage)
    }

    private fun onCloseClick(v: View) {
        finish()
    }

}
