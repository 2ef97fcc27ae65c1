/*
 * Shows one customer's received payments, keyed by the "custom_id" extra. initData wires each row
 * to the presenter's toIntent with the customer id and a payment-type code, then asks the
 * presenter to load the totals with realPay. The presenter answers through the PayInfoMvpView
 * callbacks: showProgressIndicator opens the inherited waitDialog, and then either
 * showRepositories fills every amount field or showMessage toasts and logs the error, and both
 * close the dialog. onDestroy detaches the view so the presenter stops holding this activity.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.RealPayInfoModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.paydata.PayInfoPersenter
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.paydata.PayInfoMvpView

import java.text.DecimalFormat

class PayInfoActivity : BaseActivity(), PayInfoMvpView {

    override fun setLayoutId(): Int {
        return R.layout.activity_pay_info_list
    }

    override fun getJhomeContext(): Context {
        return this
    }

    /**
     * Created at construction with this activity as its view and detached again in onDestroy.
     */
    private var PIPersenter = PayInfoPersenter(this)
    /**
     * Read lazily from the extra that PayListActivity forwards and passed on unchanged, null
     * included, to every presenter call.
     */
    private val customId by lazy { intent.getStringExtra("custom_id") }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        findViewById<TextView>(R.id.basic_title).text = "实收款项"
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }
        // Each row opens the detail list for one payment type, and the code string is what tells
        // the presenter which type that is.
        findViewById<RelativeLayout>(R.id.rl_budget_package_name).setOnClickListener {
            //设计费(项目详情)
            PIPersenter.toIntent(customId, "SJF")
        }
        findViewById<RelativeLayout>(R.id.rl_deposit).setOnClickListener {
            //定金(项目详情)
            PIPersenter.toIntent(customId, "CJDJ")
        }
        findViewById<RelativeLayout>(R.id.rl_first_term_payment).setOnClickListener {
            //第一期(项目详情)
            PIPersenter.toIntent(customId, "IN1")
        }
        findViewById<RelativeLayout>(R.id.rl_two_term_payment).setOnClickListener {
            //第二期(项目详情)
            PIPersenter.toIntent(customId, "IN2")
        }
        findViewById<RelativeLayout>(R.id.rl_three_term_payment).setOnClickListener {
            //第三期(项目详情)
            PIPersenter.toIntent(customId, "IN3")
        }
        findViewById<RelativeLayout>(R.id.rl_retainage).setOnClickListener {
            //尾款(项目详情)
            PIPersenter.toIntent(customId, "IN4")
        }
        findViewById<RelativeLayout>(R.id.rl_change).setOnClickListener {
            // 工程变更(项目详情)
            PIPersenter.toIntent(customId, "GCBG")
        }
        findViewById<RelativeLayout>(R.id.rl_material_change).setOnClickListener {
            //材料变更(项目详情)
            PIPersenter.toIntent(customId, "ZCBG")
        }
        findViewById<RelativeLayout>(R.id.rl_soft_outfit).setOnClickListener {
            //软装配(项目详情)
            PIPersenter.toIntent(customId, "IN5")
        }
        findViewById<RelativeLayout>(R.id.rl_principal).setOnClickListener {
            //主材费用(项目详情)
            PIPersenter.toIntent(customId, "ZC")
        }
        // Runs last, once every row has its listener, and its result comes back through
        // showRepositories or showMessage.
        PIPersenter.realPay(customId)
    }

    @SuppressLint("SetTextI18n")
    override fun showRepositories(repositories: BaseDataModel<RealPayInfoModel>) {
        // Dismissing first means the dialog still closes if one of the !! reads below throws.
        waitDialog.dismiss()
        // The response and its two parts are read with !!. A missing amount shows as 0.00 (0.0 on
        // the two change lines).
        var mData = repositories.data!!.detail!!
        // Always two decimals with the default locale's separator and half-even rounding, e.g.
        // 1234.5 gives "1234.50" and 0.125 gives "0.12".
        var df = DecimalFormat("0.00")
        findViewById<TextView>(R.id.design_price_info).text = "${df.format(mData.design_contract?.toDouble() ?: 0.0)}"
        findViewById<TextView>(R.id.deposit).text = "${df.format(mData.deposit?.toDouble() ?: 0.0)}"
        // The three section totals come from contract_price, not from detail, but use the same
        // fallback and format.
        findViewById<TextView>(R.id.construction_payment_detail).text = "施工付款明细(合同总价：${df.format(
            repositories.data!!.contract_price!!.total_contract_price?.toDouble() ?: 0.0)})"
        findViewById<TextView>(R.id.first_term_payment).text = "${df.format(mData!!.one_period?.toDouble() ?: 0.0)}"
        findViewById<TextView>(R.id.two_term_payment).text = "${df.format(mData!!.two_period?.toDouble() ?: 0.0)}"
        findViewById<TextView>(R.id.three_term_payment).text = "${df.format(mData!!.three_period?.toDouble() ?: 0.0)}"
        findViewById<TextView>(R.id.retainage).text = "${df.format(mData!!.retainage?.toDouble() ?: 0.0)}"
        findViewById<TextView>(R.id.soft_outfit_money).text = "${df.format(mData!!.soft_outfit?.toDouble() ?: 0.0)}"
        findViewById<TextView>(R.id.principal_money).text = "${df.format(mData!!.principal?.toDouble() ?: 0.0)}"
        findViewById<TextView>(R.id.purchasing_price_all).text = "代购付款明细(总价：${df.format(
            repositories.data!!.contract_price!!.purchasing_price?.toDouble() ?: 0.0)})"
        // These two lines skip df, so Double.toString is shown instead, e.g. 1500.0 stays "1500.0"
        // and 10000000.0 becomes "1.0E7".
        findViewById<TextView>(R.id.material_change_money).text = "${mData!!.principal_change?.toDouble() ?: 0.0}"
        findViewById<TextView>(R.id.change_money).text = "${mData!!.engineering_change?.toDouble() ?: 0.0}"
        findViewById<TextView>(R.id.change_price_all).text = "变更付款明细(总价：${df.format(
            repositories.data!!.contract_price!!.change_price?.toDouble() ?: 0.0)})"
    }

    /**
     * Ends a failed load: it closes the dialog, shows the text to the user and writes it to the
     * error log.
     */
    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
        LogUtil.e("$message")
    }

    /**
     * The text is set before show so the dialog never opens with a previous message.
     */
    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    /**
     * After this the presenter no longer refers to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        PIPersenter.detachView()
    }
}
