/*
 * Shows one row per item of data inside a scroll view, and rebuilds every row on each resume and
 * each permission result, so a grant made in settings or in the system dialog shows up. Each
 * rebuild checks the permission again and writes the answer back into item.granted. A row's click
 * asks only for its own permission and uses the item's index in data as the request code.
 */
package galbedex.lib.ui.permission

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import galbedex.lib.entity.PermissionItem

/**
 * Lists data: each permission's label, purpose and whether it is granted. Tapping a permission
 * not granted asks the system for it.
 */
class PermissionFragment : Fragment() {
    /**
     * Set this before the fragment resumes; a later change shows only at the next refresh.
     */
    var data: List<PermissionItem> = emptyList()

    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        list = layout
        return ScrollView(inflater.context).apply { addView(layout) }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        refresh()
    }

    @Suppress("DEPRECATION")
    private fun refresh() {
        // Before onCreateView there is no layout, so nothing is drawn.
        val layout = list ?: return
        val context = layout.context
        // 16 dp in pixels: at density 2.0 this is 32, giving 32 px side padding and 16 px above
        // and below each row.
        val pad = (16 * resources.displayMetrics.density).toInt()
        layout.removeAllViews()
        data.forEachIndexed { index, item ->
            item.granted = ContextCompat.checkSelfPermission(context, item.permission) == PackageManager.PERMISSION_GRANTED
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad / 2, pad, pad / 2)
                addView(TextView(context).apply { text = item.label; textSize = 16f })
                addView(TextView(context).apply { text = item.purpose; textSize = 13f })
                addView(TextView(context).apply { text = if (item.granted) "已开启" else "去开启" })
                setOnClickListener {
                    if (!item.granted) requestPermissions(arrayOf(item.permission), index)
                }
            }
            layout.addView(row)
        }
    }
}
