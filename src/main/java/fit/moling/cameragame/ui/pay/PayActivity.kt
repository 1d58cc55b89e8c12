/*
 * Hosts a purchase screen that lists goods from the view model's m() LiveData in a RecyclerView
 * and keeps exactly one of them checked at a time. The pay button hands control to viewModel.M.
 * AbstractPayActivity calls the overridden hooks, and c() hands it the layout's WebView. Leaving
 * with back posts a cancel string on EventBus whenever AppUtils.isVip() is false, and the "goods"
 * binding adapter refreshes whichever adapter the RecyclerView holds.
 */
package fit.moling.cameragame.ui.pay

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.authpay.pay.AbstractPayActivity
import fit.moling.cameragame.R
import fit.moling.cameragame.databinding.PayActivityBinding
import fit.moling.cameragame.databinding.VipGoodsItem1Binding
import fit.moling.cameragame.utils.PageNavigator
import fit.moling.cameragame.ui.dialog.LoadingDialog
import galbedex.lib.entity.AppGoods
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmStatic

class PayActivity : AbstractPayActivity<PayViewModel, PayActivityBinding>() {
    private val loadDialog by lazy { LoadingDialog(this) }

    override fun f() {
        // Layout expressions can read the view model only after this assignment.
        binding.viewModel = viewModel
    }

    override fun b() {
        loadDialog.e()
    }

    override fun l() {
        // The dialog cannot be dismissed by tapping outside, so the user must either log out
        // through PageNavigator or go back through onBackPressed, which also posts the cancel
        // event for non-VIP users.
        AlertDialog.Builder(this).setMessage("支付结果查询失败，请重新登录查看结果，请勿重复支付。")
            .setPositiveButton("退出登录") { _, _ ->
                PageNavigator.logout(this)
            }.setNegativeButton("取消") { dialog, which ->
                onBackPressed()
            }.setCancelable(false).show()
    }

    override fun m() {
        // The caller receives RESULT_OK before the activity closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun c(): WebView {
        return binding.webView
    }

    override fun getLayoutId() = R.layout.pay_activity

    override fun getViewModelClass() = PayViewModel::class.java


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // The RecyclerView lays out no items until it has a layout manager.
        binding.rvGoods.layoutManager = LinearLayoutManager(this)

        binding.rvGoods.adapter = GoodsAdapter()

        binding.btnPay.setOnClickListener {
            viewModel.M(this)
        }

        binding.tvAgreement.setOnClickListener {
            PageNavigator.openWebPage(this, AppUtils.agreementUrl, "用户协议")
        }
        binding.tvPolicy.setOnClickListener {
            PageNavigator.openWebPage(this, AppUtils.policyUrl, "隐私政策")
        }
    }

    override fun d() = true

    override fun onBackPressed() {
        // 没购买成功，则发送通知
        if (!AppUtils.isVip())
            // The event is posted before super.onBackPressed, so it goes out before the activity
            // finishes.
            EventBus.getDefault().post("fit.moling.cameragame.ACTION_ON_CANCEL_PAY")
        super.onBackPressed()
    }

    override fun o(text: String) {
        loadDialog.Q(text)
        loadDialog.N()
    }

    private inner class GoodsViewHolder(val binding: VipGoodsItem1Binding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class GoodsAdapter : RecyclerView.Adapter<GoodsViewHolder>() {
        override fun getItemCount(): Int {
            // A null list counts as zero items, so nothing is shown until the LiveData has a
            // value.
            return viewModel.m().value?.size ?: 0
        }

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            val goods = viewModel.m().value!![position]
            holder.binding.goods = goods
            // 选中商品
            holder.binding.itemLayout.isSelected = goods.checked
            // This forces the row's binding to apply immediately rather than on the next frame, so
            // a recycled view does not briefly show the previous goods.
            holder.binding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            val binding = VipGoodsItem1Binding.inflate(layoutInflater, parent, false)
            binding.root.setOnClickListener {
                // Only the item whose id matches the clicked row's goods stays checked; for
                // example, clicking id 2 in [1,2,3] leaves only 2 checked. notifyDataSetChanged
                // then rebinds every row so isSelected follows.
                viewModel.m().value!!.forEach { it.checked = it.id == binding.goods!!.id }
                notifyDataSetChanged()

            }
            return GoodsViewHolder(binding)
        }

    }

    override fun useLightMode() = true

    companion object {
        /**
         * Data binding calls this when the "goods" attribute changes; the adapter rereads the list
         * from the view model, so a full refresh is enough.
         */
        @BindingAdapter(requireAll = false, value = ["goods"])
        @JvmStatic
        fun updateAdapter(recyclerView: RecyclerView, data: List<AppGoods>?) {
            recyclerView.adapter?.apply { notifyDataSetChanged() }
        }
    }
}
