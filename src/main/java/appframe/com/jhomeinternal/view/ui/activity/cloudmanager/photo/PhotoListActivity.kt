/*
 * Menu for one customer's three photo categories, with their empty markers hidden, arrows shown
 * and the add button hidden. Each row opens PhotoActivity, passing custom_id through unchanged and
 * the category's picType key.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.photo

import android.content.Intent
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import kotlinx.android.synthetic.main.activity_project_data.*

class PhotoListActivity : BaseActivity() {
    // Read without !!, so a missing extra is forwarded to PhotoActivity as null.
    private val customId by lazy { intent.getStringExtra("custom_id") }
    override fun setLayoutId(): Int {
        return R.layout.activity_project_data

    }

    override fun initData() {
        basic_title.text = "照片列表"
        basic_back.setOnClickListener {
            finish()
        }
        iv_add.visibility = View.GONE
        project_contract.text = "隐蔽工程"
        project_budget.text = "中期工程"
        project_effectsmap.text = "竣工工程"


        contract_empty.visibility = View.GONE
        budget_empty.visibility = View.GONE
        effectsmap_empty.visibility = View.GONE


        iv_project_contract.visibility = View.VISIBLE
        iv_project_budget.visibility = View.VISIBLE
        iv_project_effectsmap.visibility = View.VISIBLE

        rl_project_contract.setOnClickListener {
            toIntent("ybpic")

        }
        rl_project_budget.setOnClickListener {
            toIntent("zqpic")

        }
        rl_project_effectsmap.setOnClickListener {
            toIntent("jgpic")
        }

    }
    // Builds the PhotoActivity launch with the two extras that it reads lazily on first use.
    private fun toIntent(type:String){
        val intent = Intent(this, PhotoActivity::class.java)
        intent.putExtra("custom_id",customId)
        intent.putExtra("picType",type)
        startActivity(intent)
    }

}
