/*
 * Holds the values and click handlers the main layout binds to. Each handler takes the activity
 * from the clicked view's context through i0.e and navigates with ActivityRouter, passing
 * openAlbum the class name of the filter or animation screen.
 */
package cn.torvevan.animcamera.ui.main

import android.view.View
import androidx.lifecycle.MutableLiveData

import b.d.a.e.i0

import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.anim.AnimGenerateActivity
import cn.torvevan.animcamera.ui.filter.FilterActivity

import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class MainViewModel : BaseViewModel() {
    val appName = MutableLiveData<CharSequence>().apply { value = AppUtils.appName }

    /**
     * MainActivity later overwrites this from AppUtils.isCharge when the app config updates.
     */
    val charge = MutableLiveData<Boolean>().apply { value = AppUtils.isCharge || AppUtils.isVip() }

    fun login(v: View) {
        val activity = i0.e(v.context)
        ActivityRouter.openLogin(activity!!)
    }

    fun openAnimGenerate(v: View) {
        val activity = i0.e(v.context)
        ActivityRouter.openAlbum(activity!!, AnimGenerateActivity::class.java.name)
    }

    fun startAnimIfCharged(v: View) {
        if (charge.value!!) {
            openAnimGenerate(v)
        }
    }

    fun openCamera(v: View) {
        ActivityRouter.openCamera(i0.e(v.context)!!)
    }

    fun openFilter(v: View) {
        val activity = i0.e(v.context)
        ActivityRouter.openAlbum(activity!!, FilterActivity::class.java.name)
    }

    fun openSettings(v: View) {
        ActivityRouter.openSettings(i0.e(v.context)!!)
    }
}
