/*
 * Configures AbstractPayViewModel with fixed flags: R() returns true, while S(), T() and l()
 * return false.
 */
package fit.moling.cameragame.ui.pay

import com.github.authpay.pay.AbstractPayViewModel

class PayViewModel : AbstractPayViewModel() {

    override fun R() = true
    override fun S() = false
    override fun T() = false
    override fun l() = false
}
