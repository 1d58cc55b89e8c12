/*
 * A ViewModel that is also a LifecycleObserver. Its empty onCreate and onDestroy hooks are tied to
 * ON_CREATE and ON_DESTROY through @OnLifecycleEvent, for subclasses to override.
 */
package galbedex.lib.ui

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import galbedex.lib.MKMP

/**
 * A view model with the app context that follows its screen's lifecycle once registered as its
 * observer (BaseBindingActivity does so).
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {
    /**
     * Each access calls MKMP.context(); the view model holds no context of its own.
     */
    val context: Context get() = MKMP.context()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate(owner: LifecycleOwner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(owner: LifecycleOwner) {
    }
}
