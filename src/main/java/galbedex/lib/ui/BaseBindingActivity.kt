/*
 * Gets a view model of the class getViewModelClass() names from ViewModelProvider(this). It adds
 * that view model as a lifecycle observer when it is a LifecycleObserver, such as a BaseViewModel.
 */
package galbedex.lib.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A binding activity with the view model of getViewModelClass(), which observes its lifecycle.
 */
abstract class BaseBindingActivity<VM : ViewModel, B : ViewDataBinding> : BaseSimpleBindingActivity<B>() {
    lateinit var viewModel: VM
        private set

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate has already inflated and set binding, so the layout exists before
        // viewModel does; subclasses should read viewModel only after super.onCreate.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        (viewModel as? LifecycleObserver)?.let { lifecycle.addObserver(it) }
    }
}
