/*
 * Home screen bound to MainViewModel. onCreate registers with EventBus and initialises
 * ImageHandler. It may open the animation guide depending on a time stored in MMKV, schedules an
 * MKMP refresh, and adds a recommendation banner for non-VIP users in charge mode; onStart
 * refreshes MKMP again. onEvent turns string actions from the bus into navigation or view-model
 * updates, and onDestroy releases ImageHandler and unregisters.
 */
package cn.torvevan.animcamera.ui.main

import android.os.Bundle

import b.d.a.e.r

import cn.torvevan.animcamera.databinding.MainActivityBinding
import cn.torvevan.animcamera.helper.ActivityRouter

import com.github.commons.base.a_2
import com.brivania.cartoonportrait.handler.ImageHandler
import com.tencent.mmkv.MMKV

import fit.moling.cameragame.R

import galbedex.lib.MKMP
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.recommendapp.RecommendAppFragment
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseBindingActivity<MainViewModel, MainActivityBinding>() {
    override fun useLightMode(): Boolean {
        return true
    }

    override fun useFullScreenMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setViewModel(viewModel)

        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ImageHandler.getInstance().init(this, "YOUR_IMAGE_HANDLER_KEY")

        //动画指南：距上次展示满足间隔时自动弹出
        val lastShowAnimGuideTime = MMKV.defaultMMKV().decodeLong("last_show_anim_guide_time")
        // A missing key decodes to 0. The guide opens only in charge mode, and the time is stored
        // only then.
        if (!r.y(5, System.currentTimeMillis(), lastShowAnimGuideTime)) {
            if (AppUtils.isCharge) {
                ActivityRouter.openAnimGuide(this)
                MMKV.defaultMMKV()
                    .encode("last_show_anim_guide_time", System.currentTimeMillis())
            }
        }

        // Runs one second after creation, besides the refresh in each onStart.
        binding.rootLayout.postDelayed({
            MKMP.api().refresh(true)
        }, 1000)

        if (AppUtils.isCharge && !AppUtils.isVip()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.customBanner, RecommendAppFragment())
                .commit()
        }

        binding.bannerImage.setOnClickListener {
            ActivityRouter.openAnimGuide(this)
        }
    }

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun getLayoutId(): Int = R.layout.main_activity

    override fun onDestroy() {
        ImageHandler.getInstance().releaseMemory()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        a_2.h().b();
    }

    /**
     * Receives every String posted on the default bus, on the main thread so it can start
     * activities and set LiveData; unknown actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            "galbedex.lib.ACTION_ON_RELOGIN_REQUIRED" -> {
                ActivityRouter.openLogin(this)
            }
            "galbedex.lib.ACTION_ON_APP_CONFIG_UPDATED" -> {
                viewModel.charge.value = AppUtils.isCharge
            }
            "galbedex.lib.ACTION_ON_SHOW_SPLASH_AD" -> ActivityRouter.openSplashAd(this)
        }
    }

    override fun onStart() {
        super.onStart()
        MKMP.api().refresh(true)
    }
}
