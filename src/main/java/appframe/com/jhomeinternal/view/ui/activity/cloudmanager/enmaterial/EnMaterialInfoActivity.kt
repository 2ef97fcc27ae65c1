/*
 * Shows the details of one material record passed in as a parcelable, filling four text fields
 * from it. Six voucher and sheet rows each check their own list of photo paths. When a list has
 * entries, the row swaps its placeholder text for an image and opens EnMaterialInfoPhotoActivity
 * with that list and a Chinese title. Rows with empty lists keep their default look and get no
 * click listener.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.enmaterial

import android.content.Intent
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.EnMaterialModel
import kotlinx.android.synthetic.main.activity_en_material_info.*

class EnMaterialInfoActivity : BaseActivity() {
    // Read lazily when initData first touches it; the code dereferences data and data.path without
    // null checks, so the "materialInfo" extra must be present.
    private val data by lazy { intent.getParcelableExtra<EnMaterialModel>("materialInfo")}
    override fun setLayoutId(): Int {
        return R.layout.activity_en_material_info
    }

    override fun initData() {
        basic_title.text = "材料资料详情"
        basic_back.setOnClickListener {
            finish()
        }
        tv_supplier.text = "${data.gysName}"
        tv_pick_up.text = "${data.empName}"
        tv_purchase_amount.text = "${data.cgMoney}"
        tv_category.text = "${data.materialTrackingTypeName}"
        // The same check repeats for each of the six categories below; with an empty list, tapping
        // the row does nothing.
        if(data.path.clpz.isNotEmpty()){
            tv_material_voucher.visibility = View.GONE
            iv_material_voucher.visibility = View.VISIBLE
            rl_material_voucher.setOnClickListener {
                toPhoto(data.path.clpz,"材料凭证")
            }
        }
        if(data.path.xmjlclpz.isNotEmpty()){
            tv_man_material_voucher.visibility = View.GONE
            iv_man_material_voucher.visibility = View.VISIBLE
            rl_man_material_voucher.setOnClickListener {
                toPhoto(data.path.xmjlclpz,"项目经理材料凭证")
            }
        }
        if(data.path.hcd.isNotEmpty()){
            tv_leaflet.visibility = View.GONE
            iv_leaflet.visibility = View.VISIBLE
            rl_leaflet.setOnClickListener {
                toPhoto(data.path.hcd,"回传单")
            }
        }
        if(data.path.clysd.isNotEmpty()){
            tv_material_acceptance_sheet.visibility = View.GONE
            iv_material_acceptance_sheet.visibility = View.VISIBLE
            rl_material_acceptance_sheet.setOnClickListener {
                toPhoto(data.path.clysd,"材料验收单")
            }
        }
        if(data.path.clyjsd.isNotEmpty()){
            tv_material_balance_sheet.visibility = View.GONE
            iv_material_balance_sheet.visibility = View.VISIBLE
            rl_material_balance_sheet.setOnClickListener {
                toPhoto(data.path.clyjsd,"材料预结算单")
            }
        }
        if(data.path.shd.isNotEmpty()){
            tv_delivery.visibility = View.GONE
            iv_delivery.visibility = View.VISIBLE
            rl_delivery.setOnClickListener {
                toPhoto(data.path.shd,"送货单")
            }
        }
    }
    // Sends the path list under "photo" and the title under "photoName"; the parameter data hides
    // the field of the same name inside this method.
    private fun toPhoto(data:ArrayList<String>,photoName: String){
        val intent = Intent(this,EnMaterialInfoPhotoActivity::class.java)
        intent.putExtra("photoName",photoName)
        intent.putExtra("photo",data)
        startActivity(intent)
    }
}
