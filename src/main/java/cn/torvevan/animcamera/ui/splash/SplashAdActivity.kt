/*
 * Shows only the splash ad in the shared splash layout and finishes itself when the ad's
 * completion callback fires, with no login, permission or navigation steps. The received SplashAd
 * is kept so pause, resume, stop and destroy reach it, and back and home keys are consumed while
 * the ad shows.
 */
package cn.torvevan.animcamera.ui.splash

import android.os.Bundle
import android.view.KeyEvent

import lib.common.base.util.DisplayUtils

import cn.torvevan.animcamera.databinding.SplashActivityBinding

import com.github.router.ad.SplashAd

import fit.moling.cameragame.R

import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity

/**
 * 闪屏页
 */
class SplashAdActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {
    private var mAd: SplashAd? = null
    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adContainer = binding.container
        AdHelper.loadAndShowSplashAd(
            this,
            adContainer,
            DisplayUtils.getScreenWidth(),
            false,
            2000,
            {
               // Until this runs, mAd is null and the lifecycle overrides below do nothing.
               mAd = it.getAd()
            },
            { this.finish() },
        )


    }

    protected override fun onDestroy() {
        if (mAd != null) {
            mAd!!.destroy()
        }

        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (mAd != null) {
            mAd!!.onActivityPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mAd != null) {
            mAd!!.onActivityResume()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mAd != null) {
            mAd!!.onActivityStop()
        }
    }
}
