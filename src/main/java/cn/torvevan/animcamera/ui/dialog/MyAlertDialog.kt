/*
 * Builds an alert dialog on the g base class with the my_alert_dialog layout: an optional title,
 * content text and up to two buttons, set through chained setters that each return the dialog. The
 * title, both buttons and their bar start hidden and appear only when a setter supplies them.
 */
package cn.torvevan.animcamera.ui.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import lib.commons.android.utils.DisplayUtils
import com.github.widget.f.g
import fit.moling.cameragame.R

class MyAlertDialog(activity: Activity) :
    g<MyAlertDialog>(activity, R.layout.my_alert_dialog) {

    private val positiveButton: TextView = d.findViewById(R.id.tvPositive)
    private val negativeButton: TextView = d.findViewById(R.id.tvNegative)
    private val titleView: TextView = d.findViewById(R.id.tvTitle)
    private val contentView: TextView = d.findViewById(R.id.tvContent)
    private val buttonLayout: LinearLayout = d.findViewById(R.id.layoutAction)
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    init {
        run {
            negativeButton.visibility = View.GONE
            positiveButton.visibility = View.GONE
            buttonLayout.visibility = View.GONE
            titleView.visibility = View.GONE
            // Passes 80% of the screen width, e.g. 864 for a 1080-pixel screen, together with
            // WRAP_CONTENT for the height, to J.
            J((DisplayUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // One shared listener picks the stored callback by the clicked view and then calls e()
        // after it, even when no callback was given.
        val clickListener = View.OnClickListener {
            when (it) {
                negativeButton -> negativeListener?.onClick(it)
                positiveButton -> positiveListener?.onClick(it)
            }
            e()
        }
        negativeButton.setOnClickListener(clickListener)
        positiveButton.setOnClickListener(clickListener)
    }

    fun setContent(text: CharSequence?): MyAlertDialog {
        contentView.text = text
        return this
    }

    fun setPositiveButton(text: CharSequence?, listener: View.OnClickListener?): MyAlertDialog {
        positiveButton.text = text
        // A null listener still shows the button; clicking it then only runs e().
        positiveListener = listener
        positiveButton.visibility = View.VISIBLE
        buttonLayout.visibility = View.VISIBLE
        return this
    }

    fun setNegativeButton(text: CharSequence?, listener: View.OnClickListener?): MyAlertDialog {
        negativeButton.text = text
        negativeListener = listener
        negativeButton.visibility = View.VISIBLE
        buttonLayout.visibility = View.VISIBLE
        return this
    }

    fun setTitle(text: CharSequence?): MyAlertDialog {
        // A null or empty title hides the title row, so setTitle("") also hides a title shown
        // earlier.
        titleView.visibility = if (TextUtils.isEmpty(text)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        titleView.text = text
        return this
    }

}
