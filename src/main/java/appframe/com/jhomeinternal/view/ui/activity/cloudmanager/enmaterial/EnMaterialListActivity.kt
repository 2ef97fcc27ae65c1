/*
 * Shows a menu of engineering material categories, where every row passes a fixed category code
 * and its Chinese label to the presenter's toIntent. The presenter is created with this activity
 * as its view and reads its Context through getJhomeContext. Nothing is loaded here, so the screen
 * works only as a router to the chosen category.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.enmaterial

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.enmaterial.EnMaterialPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.enmaterial.EnMaterialMvpView

//工程材料列表
class EnMaterialListActivity : BaseActivity(), EnMaterialMvpView {
    /**
     * Lets the presenter start activities and reach resources through this screen.
     */
    override fun getJhomeContext(): Context {
        return this
    }

    /**
     * Built when the activity object is constructed, before initData runs, holding this activity
     * as its view.
     */
    private var enMaterialPersenter = EnMaterialPersenter(this)
    override fun setLayoutId(): Int {
        return R.layout.activity_en_material
    }

    override fun initData() {
        findViewById<TextView>(R.id.basic_title).text = "工程材料"
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }
        //公司采购材料
        findViewById<RelativeLayout>(R.id.com_pru_material).setOnClickListener {
            // The codes "cg01" to "cg06" go in the same order as the rows, each paired with the
            // label shown on the next screen.
            enMaterialPersenter.toIntent("cg01", "公司采购材料")
        }
        findViewById<RelativeLayout>(R.id.pro_man_material).setOnClickListener {
            enMaterialPersenter.toIntent("cg02", "项目经理材料")
        }
        findViewById<RelativeLayout>(R.id.com_pre_material).setOnClickListener {
            enMaterialPersenter.toIntent("cg03", "公司优惠材料")
        }
        findViewById<RelativeLayout>(R.id.com_cer).setOnClickListener {
            enMaterialPersenter.toIntent("cg04", "竣工礼")
        }
        findViewById<RelativeLayout>(R.id.ser_material).setOnClickListener {
            enMaterialPersenter.toIntent("cg05", "维修材料")
        }
        findViewById<RelativeLayout>(R.id.ruanzhuang_material).setOnClickListener {
            enMaterialPersenter.toIntent("cg06", "套餐软装材料")
        }
        findViewById<RelativeLayout>(R.id.other_material).setOnClickListener {
            // The catch-all category uses "qt" rather than the "cgNN" pattern of the others.
            enMaterialPersenter.toIntent("qt", "其他")
        }
    }

}
