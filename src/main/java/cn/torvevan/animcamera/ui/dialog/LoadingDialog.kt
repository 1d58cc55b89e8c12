/*
 * Wraps the loading_dialog layout. setMessage replaces the message text and returns the dialog, so
 * callers can chain it before show.
 */
package cn.torvevan.animcamera.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.github.widget.f.g
import fit.moling.cameragame.R

/**
 * Progress dialog with a message. It stays up until dismissed: back and outside taps do not close
 * it.
 */
class LoadingDialog(activity: Activity) : g<LoadingDialog>(activity, R.layout.loading_dialog) {

    /**
     * Looked up once when the dialog is built, so the layout must contain tvMessage.
     */
    private val messageView: TextView = d.findViewById(R.id.tvMessage)

    init {
        setCancelable(false)
    }

    fun setMessage(message: CharSequence?): LoadingDialog {
        messageView.text = message
        return this
    }
}
