/*
 * Shows the goods that PayViewModel loads, lets the user pick one, and starts payment through the
 * view model. GoodsAdapter reads viewModel.goods directly, and the "goods" binding adapter in the
 * companion redraws the list when that layout attribute changes. payState and queryState drive one
 * shared loading dialog. finishEvent closes the screen with RESULT_OK, and backEvent goes through
 * onBackPressed, so a non-VIP exit also posts the cancel notice on EventBus.
 */
package cn.torvevan.animcamera.ui.pay

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.torvevan.animcamera.databinding.PayActivityBinding
import cn.torvevan.animcamera.databinding.VipGoodsItem1Binding
import cn.torvevan.animcamera.helper.ActivityRouter
import cn.torvevan.animcamera.ui.dialog.LoadingDialog
import com.github.authpay.pay.PayViewModel
import fit.moling.cameragame.R
import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.Goods
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class PayActivity : BaseBindingActivity<PayViewModel, PayActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.pay_activity
    }

    override fun getViewModelClass(): Class<PayViewModel> {
        return PayViewModel::class.java
    }

    //支付进度
    private val loadDialog by lazy { LoadingDialog(this) }

    /**
     * The back icon and backEvent both route here, so every such exit posts the cancel notice
     * unless AppUtils.isVip() already reports true.
     */
    override fun onBackPressed() {
        if (!AppUtils.isVip()) {
            //告知其他页面支付取消了
            EventBus.getDefault().post("cn.torvevan.animcamera.ACTION_ON_CANCEL_PAY")
        }
        super.onBackPressed()
    }

    override fun useLightMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener(this::onBackClick)
        viewModel.payState.observe(this, this::onPayStateChanged)
        viewModel.queryState.observe(this, this::onQueryStateChanged)
        // The goods list is never observed here; it reaches the adapter only through the "goods"
        // binding adapter below, which needs binding.viewModel set first.
        viewModel.loadData()
        viewModel.finishEvent.observe(this, EventObserver {
            // RESULT_OK lets the caller's result handling tell a finished purchase apart from a
            // back press.
            setResult(Activity.RESULT_OK)
            finish()
        })
        viewModel.backEvent.observe(this, EventObserver {
            onBackPressed()
        })
        binding.goodsList.layoutManager = LinearLayoutManager(this)
        binding.goodsList.adapter = GoodsAdapter()
        binding.goPaySubmit.setOnClickListener(this::onPayClick)
        binding.agreeText.setOnClickListener(this::onUserAgreementClick)
        binding.bottomText.setOnClickListener(this::onPrivacyPolicyClick)
    }

    override fun onResume() {
        super.onResume()
        // On return to this screen the "paying" dialog is cleared. The guard stops payState=false
        // from dismissing the shared dialog while a result query (queryState true) is still
        // showing it.
        if (viewModel.queryState.value != true) {
            viewModel.payState.value = false
        }
    }

    private fun onPayClick(view: View) {
        viewModel.pay(this)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onUserAgreementClick(view: View) {
        ActivityRouter.openWebView(this, AppUtils.getAgreementUrl(), "用户协议")
    }

    private fun onPrivacyPolicyClick(view: View) {
        ActivityRouter.openWebView(this, AppUtils.getPolicyUrl(), "隐私政策")
    }

    /**
     * Both state handlers share loadDialog, so a false from either one dismisses it even if the
     * other state is still true.
     */
    private fun onPayStateChanged(state: Boolean?) {
        if (state == true) {
            loadDialog.setMessage("支付中...")
            loadDialog.show()
        } else {
            loadDialog.dismiss()
        }
    }

    private fun onQueryStateChanged(state: Boolean?) {
        if (state == true) {
            loadDialog.setMessage("支付结果查询中...")
            loadDialog.show()
        } else {
            loadDialog.dismiss()
        }
    }

    private inner class GoodsAdapter : RecyclerView.Adapter<GoodsViewHolder>() {

        /**
         * Keeps a single selection: each item is checked only if its id equals the tapped one. For
         * example, ids [1,2,3] with 1 checked, tapping 3 gives [false,false,true]. A full refresh
         * is needed because the previously checked row must redraw too.
         */
        private fun onGoodsItemClick(goodsBinding: VipGoodsItem1Binding, view: View) {
            // The !! relies on the list being loaded, because rows exist only when getItemCount
            // sees a non-null list.
            viewModel.goods.value!!.forEach {
                it.checked = it.id == goodsBinding.goods!!.id
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            val binding = VipGoodsItem1Binding.inflate(layoutInflater, parent, false)
            // The listener captures the holder's binding rather than a position, so it acts on
            // whatever goods was bound to that row most recently.
            binding.root.setOnClickListener { onGoodsItemClick(binding, it) }
            return GoodsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            val goods = viewModel.goods.value!![position]
            holder.binding.goods = goods
            holder.binding.goodsItem.isSelected = goods.checked
            // Applies the new goods at once so a recycled row never draws with the previous item's
            // values.
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = viewModel.goods.value?.size ?: 0
    }

    private inner class GoodsViewHolder(val binding: VipGoodsItem1Binding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Called when a RecyclerView's "goods" attribute changes in a layout. The data argument is
         * ignored because GoodsAdapter reads viewModel.goods itself. The safe call covers binding
         * updates that arrive before onCreate attaches the adapter.
         */
        @BindingAdapter(requireAll = false, value = ["goods"])
        @JvmStatic
        fun updateAdapter(
            recyclerView: RecyclerView,
            data: List<Goods>?
        ) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
