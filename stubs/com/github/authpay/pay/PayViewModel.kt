// Stand-in for the payment library's com.github.authpay.pay.PayViewModel: real goods and orders, no payment.
package com.github.authpay.pay

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import b.d.a.e.h0
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.Goods
import galbedex.lib.entity.OrderData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel

class PayViewModel : BaseViewModel() {
    val loading = MutableLiveData(false)
    val goodsList = MutableLiveData<List<Goods>>()
    /** The same list as goodsList. */
    val goods: MutableLiveData<List<Goods>> get() = goodsList
    val payState = MutableLiveData(false)
    val queryState = MutableLiveData(false)
    val finishEvent = MutableLiveData<Event<Unit>>()
    val backEvent = MutableLiveData<Event<Unit>>()

    /** Loads the goods from the app's server; the first one starts selected. */
    fun loadData() {
        loading.value = true
        MKMP.api().getGoodsList(object : RespDataCallback<List<Goods>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<Goods>?) {
                loading.value = false
                if (!success) {
                    h0.y(msg)
                }
                val list = data ?: emptyList()
                if (list.none { it.checked }) list.firstOrNull()?.checked = true
                goodsList.value = list
            }
        })
    }

    /** Places an order for the selected goods, hands it to the payment channel, then asks the server whether it was paid. */
    fun pay(activity: Activity) {
        val selected = goodsList.value?.firstOrNull { it.checked } ?: return
        payState.value = true
        MKMP.api().placeOrder(selected.id, object : RespDataCallback<OrderData> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: OrderData?) {
                payState.value = false
                val orderId = data?.orderId
                if (!success || orderId == null) {
                    h0.y(msg)
                    return
                }
                payChannel(orderId)
                queryState.value = true
                MKMP.api().queryOrderStatus(orderId, object : RespDataCallback<String> {
                    override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                        queryState.value = false
                        if (success && data == "paid") {
                            h0.y("支付成功")
                            finishEvent.value = Event(Unit)
                        } else {
                            h0.y("支付未完成")
                        }
                    }
                })
            }
        })
    }

    companion object {
        /**
         * The payment channel, given each new order id. The stand-in pays nothing, so the server
         * keeps the order unpaid; only a test may set one that pays (e.g. marks it paid on the
         * stand-in server).
         */
        @JvmStatic
        var payChannel: (String) -> Unit = {}
    }
}
