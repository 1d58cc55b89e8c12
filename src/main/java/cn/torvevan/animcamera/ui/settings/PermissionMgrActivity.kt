/*
 * Hosts a PermissionFragment in R.id.container and gives it the permissions to present. Each of
 * the four entries pairs a manifest permission with a title and a purpose text. The back icon only
 * finishes the activity.
 */
package cn.torvevan.animcamera.ui.settings

import android.Manifest
import android.os.Bundle
import android.view.View
import cn.torvevan.animcamera.databinding.PermissionMgrActivityBinding
import fit.moling.cameragame.R
import galbedex.lib.entity.PermissionItem
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.permission.PermissionFragment

class PermissionMgrActivity : BaseSimpleBindingActivity<PermissionMgrActivityBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backIcon.setOnClickListener(this::onCloseClick)

        // replace runs on every onCreate, including recreation after a configuration change, so
        // any restored fragment in the container is swapped for a fresh one with the same list.
        supportFragmentManager.beginTransaction().apply {
            val fragment = PermissionFragment().apply {
                // The list is assigned before the transaction commits, so the fragment already
                // holds it when it is attached.
                data = listOf(
                    PermissionItem(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        "存储权限",
                        "用于数据、照片的存储"
                    ),
                    PermissionItem(
                        Manifest.permission.ACCESS_FINE_LOCATION, "位置权限",
                        "用于图片插入地理信息位置"
                    ),
                    PermissionItem(
                        Manifest.permission.CAMERA, "相机权限",
                        "用于拍照及相册相片读取"
                    ),
                    PermissionItem(
                        Manifest.permission.READ_PHONE_STATE, "设备信息",
                        "获取设备识别码，用于用户统计"
                    )
                )
            }
            // commit is asynchronous, so the fragment is not attached yet when onCreate returns.
            replace(R.id.container, fragment).commit()
        }
    }

    override fun getLayoutId() = R.layout.permission_mgr_activity

    private fun onCloseClick(view: View) {
        finish()
    }
}
