/*
 * Payment menu for one customer: one row opens the receivables screen and the other the
 * received-payments screen. Both go through toIntent, which forwards this screen's "custom_id"
 * extra under the same key, where PayInfoActivity reads it.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity

import kotlin.reflect.KClass

class PayListActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_pay_list
    }

    private val customId: String? by lazy { intent.getStringExtra("custom_id") }
    override fun initData() {
        findViewById<TextView>(R.id.basic_title).text = "支付"
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }

        findViewById<RelativeLayout>(R.id.rl_receivables).setOnClickListener {
            //应收款项
            toIntent(ReceivablesInfoActivity::class)
        }

        findViewById<RelativeLayout>(R.id.rl_real_income).setOnClickListener {
            //实收款项
            toIntent(PayInfoActivity::class)
        }
    }

    /**
     * Accepts only BaseActivity subclasses, and a missing customId is forwarded as a null extra.
     */
    private fun toIntent(activity: KClass<out BaseActivity>) {
        var intent = Intent(this, activity.java)
        intent.putExtra("custom_id", customId)

        startActivity(intent)
    }
}
