/*
 * Shows a permission management screen by placing a PermissionFragment in the container view. The
 * fragment is preloaded with two PermissionItem entries, external storage write and phone state,
 * each with a title and a purpose text.
 */
package fit.moling.cameragame.ui.settings

import android.Manifest
import android.os.Bundle
import android.view.View
import fit.moling.cameragame.R
import fit.moling.cameragame.databinding.PermissionMgrActivityBinding
import galbedex.lib.entity.PermissionItem
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.permission.PermissionFragment

class PermissionMgrActivity : BaseSimpleBindingActivity<PermissionMgrActivityBinding>() {

    override fun getLayoutId() = R.layout.permission_mgr_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            onBackClicked(it)
        }

        // The list is set before the transaction commits, so the fragment already holds it when it
        // attaches.
        val fragment = PermissionFragment().apply {
            setData(listOf(
                PermissionItem(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限",
                    "用于数据、照片的存储"
                ),
                PermissionItem(
                    Manifest.permission.READ_PHONE_STATE, "设备信息",
                    "获取设备识别码，用于用户统计"
                )
            ))
        }
        // replace removes any fragment already in the container, so running onCreate again after
        // recreation does not stack a second copy.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
