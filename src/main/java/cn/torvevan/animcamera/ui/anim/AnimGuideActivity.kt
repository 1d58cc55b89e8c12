/*
 * Shows a guide screen with two buttons: close just finishes the activity, while generate opens
 * the album through ActivityRouter, passing AnimGenerateActivity's class name, and then finishes,
 * so going back from the album skips this guide.
 */
package cn.torvevan.animcamera.ui.anim

import android.os.Bundle
import android.view.View
import cn.torvevan.animcamera.databinding.AnimGuideActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter
import fit.moling.cameragame.R
import galbedex.lib.ui.BaseSimpleBindingActivity

class AnimGuideActivity : BaseSimpleBindingActivity<AnimGuideActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.anim_guide_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnClose.setOnClickListener(this::closePage)
        binding.btnGenerate.setOnClickListener(this::openGenerateAndClose)
    }

    /**
     * 关闭页面
     */
    private fun closePage(v: View) {
        finish()
    }

    /**
     * 打开照片生成漫画和关闭页面
     */
    private fun openGenerateAndClose(v: View) {
        ActivityRouter.openAlbum(this, AnimGenerateActivity::class.java.name)
        finish()
    }
}
