/*
 * Intro screen for anime generation: the back button closes it, and the start button opens
 * AnimGenerateActivity by class name through PageNavigator.
 */
package fit.moling.cameragame.ui.anim

import android.os.Bundle
import android.view.View

import fit.moling.cameragame.R
import fit.moling.cameragame.databinding.AnimGuideActivityBinding
import fit.moling.cameragame.utils.PageNavigator

import galbedex.lib.ui.BaseSimpleBindingActivity

class AnimGuideActivity : BaseSimpleBindingActivity<AnimGuideActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.anim_guide_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.btnStart.setOnClickListener(this::onGenerateClick)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onGenerateClick(v: View) {
        PageNavigator.startActivity(this, AnimGenerateActivity::class.java.name)
        // Finishing here takes the guide off the back stack, so leaving the generator does not
        // return to it.
        finish()
    }

}
