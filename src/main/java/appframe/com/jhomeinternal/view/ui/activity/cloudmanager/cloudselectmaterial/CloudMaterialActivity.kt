/*
 * Shows a customer's material plan: price, room type, area and plan name in text views, with a
 * material list below. Every onResume asks the presenter for the plan, so coming back from the
 * selected-materials screen or the scanner reloads it. The presenter replies through
 * showRepositories, which rebuilds the list adapter each time, or through showMessage. The reset
 * button asks the presenter to reset the selection, and the reply handler for that request then
 * loads the plan again.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial

import android.content.Context
import android.content.Intent

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.RoomMaterialAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.RoomMaterialModel
import appframe.com.jhomeinternal.model.RoomsMaterialModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial.CloudMaterialPersenter
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.CloudMaterialMvpView
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.CaptureActivity
import kotlinx.android.synthetic.main.activity_cloud_material.*

/**
 * function:云管家选材
 *
 */
class CloudMaterialActivity : BaseActivity(), CloudMaterialMvpView {

    // This list holds the rows of the latest load. Each reply clears and refills it, and it is
    // handed to every new adapter.
    private var data = ArrayList<RoomMaterialModel>()

    private lateinit var adapter: RoomMaterialAdapter

    private var cloudMaterialPersenter = CloudMaterialPersenter(this)

    // It is passed as is to the presenter and to both screens opened from here.
    private val customId: String by lazy {
        intent.getStringExtra("custom_id")
    }
    private val maganager: Int by lazy {
        UserInfoUtil.getManager()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_cloud_material
    }

    override fun initData() {
        basic_title.text = "云管家选材"
        basic_back.setOnClickListener { finish() }
        gravity_material.setOnClickListener {
            cloudMaterialPersenter.resetCloudMaterial(customId)
        }
        check_material.setOnClickListener {
            val intent = Intent(this, CloudCheckMaterialActivity::class.java)
            intent.putExtra("custom_id", customId)
            startActivity(intent)
        }
        // The scanner is opened with flag set to 1 and with the customer id under the key
        // customer_id.
        scanning.setOnClickListener {
            val intent = Intent(this, CaptureActivity::class.java)
            intent.putExtra("flag", 1)
            intent.putExtra("customer_id", customId)
            startActivity(intent)
        }
    }

    override fun getJhomeContext(): Context {
        return this
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in initData makes the load repeat every time the screen returns
        // to the front.
        cloudMaterialPersenter.getCloudMaterial(customId)
    }


    override fun showRepositories(repositories: BaseDataModel<RoomsMaterialModel>) {
        val planData = repositories.data.my_plan_info
        data.clear()
        data.addAll(repositories.data.material_list)
        plan_price.text = "" + planData.total_price
        tv_room_type.text = "" + planData.rooms
        val format = resources.getString(R.string.buliding_area)
        // The area text comes from the buliding_area format resource, filled in with rooms_size.
        val area = String.format(format, planData.rooms_size)
        tv_room_area.text = "" + area
        plan_name.text = "" + planData.solution_name
        // Each reply creates a fresh adapter that gets the rows, the plan's solution_id and the
        // customer id.
        adapter = RoomMaterialAdapter(data, this, planData.solution_id, customId)
        lv_material.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun showRepositoriesReset(repositories: BaseDataModel<ArrayList<String>>) {
        waitDialog.dismiss()
        toast("重置成功！")
        // After a reset the plan is fetched again, so the list shows the selection as the server
        // now holds it.
        cloudMaterialPersenter.getCloudMaterial(customId)
    }

    override fun showMessage(message: String) {
        toast(message)
        waitDialog.dismiss()
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        cloudMaterialPersenter.detachView()
    }

}
