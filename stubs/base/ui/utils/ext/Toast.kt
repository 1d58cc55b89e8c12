// Stand-in for the maker's Kotlin toast extension base.ui.utils.ext.toast; delegates to b.d.a.e.h0.
package base.ui.utils.ext

import b.d.a.e.h0

fun CharSequence.toast() {
    h0.y(this)
}
