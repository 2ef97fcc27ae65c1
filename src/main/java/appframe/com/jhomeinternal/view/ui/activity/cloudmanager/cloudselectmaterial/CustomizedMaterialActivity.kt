/*
 * Collects a custom material entry (brand, model, spec, quantity, remarks and pictures) and
 * submits it through CustomizedMaterialPersenter. Picture paths come back through onActivityResult
 * into mResult, which feeds a three-column grid adapter. The save click checks the text fields and
 * requires at least one picture before calling addCustomizedMateiral. The presenter's progress and
 * result callbacks show and then dismiss the shared wait dialog.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.CustomizedMaterialAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial.CustomizedMaterialPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.CustomizedMaterialMvpView
import kotlinx.android.synthetic.main.activity_customized_material.*

class CustomizedMaterialActivity : BaseActivity(),CustomizedMaterialMvpView {

    // The adapter gets this same list object, so changes made here show after
    // notifyDataSetChanged. Selected paths always sit before the trailing "test" entry.
    private var mResult: ArrayList<String> = ArrayList()

    // Read from the launching intent on first access, which only happens once save passes
    // validation.
    private val customId : String by lazy { intent.getStringExtra("custom_id") }

    private val roomType : String by lazy { intent.getStringExtra("room_type") }

    // Built with this activity as its view, so the presenter's callbacks land in the show methods
    // below.
    private  var customized : CustomizedMaterialPersenter = CustomizedMaterialPersenter(this)

    override fun setLayoutId(): Int = R.layout.activity_customized_material

    private lateinit var adapter: CustomizedMaterialAdapter
    override fun initData() {
        basic_title.text = "个性化选材"
        basic_back.setOnClickListener { this.finish() }
        mResult.add("test")
        adapter = CustomizedMaterialAdapter(this,mResult)

        folder_recyclerview.layoutManager = GridLayoutManager(this,3)
        folder_recyclerview.adapter = adapter

        save_customized.setOnClickListener {
            // Checks run brand, then model, then spec, and only the first empty field is reported.
            // Quantity and remarks are never checked and may be empty.
            if(!TextUtils.isEmpty(customized_brand_context.text.toString())){
                if(!TextUtils.isEmpty(customized_version_context.text.toString())){
                    if(!TextUtils.isEmpty(customized_spec_context.text.toString())){
                        // The list always ends with the "test" entry, so a picture makes it longer
                        // than one.
                        if(mResult.size > 1){
                            // Model (version) and spec come before brand in this argument list.
                            customized.addCustomizedMateiral(customId,roomType,customized_version_context.text.toString(),customized_spec_context.text.toString(),customized_brand_context.text.toString(),customized_number_context.text.toString(),customized_remarks_context.text.toString())
                        }
                        else toast("请添加材料图片")
                    }else toast("请输入材料规格！")
                }else toast("请输入材料型号！")
            }else toast("请输入材料品牌！")
        }
    }

    override fun getJhomeContext(): Context = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result with request code 1 is handled, and data is then assumed to be
        // non-null.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //返回已选择的图片数据
            mResult.clear()
            mResult.add("test")
            // Inserting at index 0 keeps "test" last: picking a and b gives [a, b, test]. Because
            // of the clear above, each new result replaces the earlier picks instead of adding to
            // them.
            mResult.addAll(0,data!!.getStringArrayListExtra("selector_results"));

            adapter.notifyDataSetChanged()
            // Passes the first selected path; an empty selection passes nothing.
            if (mResult.size > 1) customized.setImages(mResult[0])
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showRepositories(repositories: BaseDataModel<String>) {
        // Both the success and the message callback dismiss the wait dialog opened by
        // showProgressIndicator.
        getWaitDialog().dismiss()
        toast("保存成功！")
    }

    override fun showMessage(message: String) {
        getWaitDialog().dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        getWaitDialog().setWaitText(msg)
        getWaitDialog().show()
    }

}
