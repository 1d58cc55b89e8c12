/*
 * Sets the window's status-bar flags from useFullScreenMode() and useLightMode(), then makes the
 * layout of getLayoutId() the content view and keeps its binding. Subclasses can read binding only
 * after super.onCreate has run.
 */
package galbedex.lib.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * An activity whose content is the binding of getLayoutId(), bound to this activity's lifecycle.
 */
abstract class BaseSimpleBindingActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B
        private set

    abstract fun getLayoutId(): Int

    /** Draws the content under a transparent status bar. */
    open fun useFullScreenMode(): Boolean = false

    /** Dark status bar icons, for light backgrounds. */
    open fun useLightMode(): Boolean = false

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts from the current flags, so bits set elsewhere are kept; with both modes on, three
        // bits are added.
        var flags = window.decorView.systemUiVisibility
        if (useFullScreenMode()) {
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        if (useLightMode()) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData expressions in the layout update while this activity is active.
        binding.setLifecycleOwner(this)
    }
}
