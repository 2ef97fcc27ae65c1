/*
 * Loads the receivable amounts for the customer whose id arrives as the "custom_id" extra, and
 * writes them into fixed text views. initData hides ll_is_show and starts the request. The
 * presenter then calls showProgressIndicator, showRepositories or showMessage. Each amount is
 * turned into a Double and formatted to two decimals. onDestroy detaches the activity from the
 * presenter.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.PayInfoModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.paydata.ReceivablesInfoPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.paydata.ReceivablesInfoMvpView
import kotlinx.android.synthetic.main.activity_pay_info_list.*
import java.text.DecimalFormat

/**
 * desc:收款项详情界面
 */

class ReceivablesInfoActivity : BaseActivity(), ReceivablesInfoMvpView {
    override fun setLayoutId(): Int {
        return R.layout.activity_pay_info_list
    }

    private var RIPersenter: ReceivablesInfoPersenter = ReceivablesInfoPersenter(this)
    //获取intent中传递过来的custom_id
    private val customId by lazy { intent.getStringExtra("custom_id") }
    override fun initData() {
        basic_title.text = "应收款项"
        basic_back.setOnClickListener {
            finish()
        }
        ll_is_show.visibility = View.GONE
        RIPersenter.receivablesPay(customId)
    }

    override fun getJhomeContext(): Context {
        return this
    }

    @SuppressLint("SetTextI18n")
    override fun showRepositories(repositories: BaseDataModel<PayInfoModel>) {
        waitDialog.dismiss()
        val mData = repositories.data
        // "0.00" always gives exactly two decimals and at least one whole digit, with no grouping.
        // For example, 1234.5 becomes "1234.50" and 3 becomes "3.00".
        val df = DecimalFormat("0.00")
        design_price_info.text = "" + df.format(mData.design_contract.toDouble())
        deposit.text = "" + df.format(mData.deposit.toDouble())
        // The total contract price goes into the heading text instead of a field of its own.
        construction_payment_detail.text = "施工付款明细(合同总价：" + df.format(mData.total_contract_price.toDouble()) + ")"
        first_term_payment.text = "" + df.format(mData.one_period.toDouble())
        two_term_payment.text = "" + df.format(mData.two_period.toDouble())
        three_term_payment.text = "" + df.format(mData.three_period.toDouble())
        retainage.text = "" + df.format(mData.retainage.toDouble())
    }


    override fun showMessage(message: String) {
        waitDialog.dismiss()
        // Unlike PayTypeInfoActivity, no error state is set here, so the amount views keep
        // whatever text they already had.
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching runs after super.onDestroy, once the activity is already being torn down.
        RIPersenter.detachView()
    }
}
