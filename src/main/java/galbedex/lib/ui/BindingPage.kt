/*
 * Pages supply a layout id and their BaseViewModel subclass's Class object.
 */
package galbedex.lib.ui

interface BindingPage<VM : BaseViewModel> {

    val layoutId: Int

    val viewModelClass: Class<VM>

}
