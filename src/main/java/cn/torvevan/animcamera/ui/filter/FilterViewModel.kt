/*
 * Builds the filter list once, when the view model is created, from two parallel resource arrays
 * of titles and icons. Only the first item starts checked. It also sets the app name, the charge
 * flag and enabled to their starting values.
 */
package cn.torvevan.animcamera.ui.filter

import androidx.lifecycle.MutableLiveData
import fit.moling.cameragame.R
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class FilterViewModel : BaseViewModel() {

    val appName = MutableLiveData<CharSequence>()
    val selectedFilter = MutableLiveData<FilterAdapter.FilterItem>()
    val filterList = MutableLiveData<List<FilterAdapter.FilterItem>>()
    val charge: MutableLiveData<Boolean> = MutableLiveData()
    val enabled: MutableLiveData<Boolean> = MutableLiveData()

    init {
        appName.value = AppUtils.appName
        val list = mutableListOf<FilterAdapter.FilterItem>()
        val titleArray = context.resources.getStringArray(R.array.filter_title)
        val iconArray = context.resources.obtainTypedArray(R.array.filter_img)
        for (i: Int in titleArray.indices) {
            // Falls back to the normal filter icon when the icon array has no resource at index i.
            val resId = iconArray.getResourceId(i, R.drawable.filter_icon_normal)
            // Index 0 starts checked, but selectedFilter is left unset here.
            list.add(FilterAdapter.FilterItem(i, resId, titleArray[i], i == 0))
        }
        // The TypedArray must be recycled only after every getResourceId call in the loop.
        iconArray.recycle()
        filterList.value = list
        charge.value = AppUtils.isCharge
        enabled.value = true
    }

}
