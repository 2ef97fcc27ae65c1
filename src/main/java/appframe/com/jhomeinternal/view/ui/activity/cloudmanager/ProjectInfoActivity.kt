/*
 * Shows a project's summary header and serves as a hub to its sub-screens. initData fills the
 * customer address, name, phone and a progress percentage straight from intent extras, without
 * loading anything. It then binds each tile to ProjectInfoPersenter.toIntent with a target
 * activity class. The presenter does the navigation, so the extras forwarded to each screen are
 * decided there, not here.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager

import android.content.Context

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.ProjectInfoPersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.ProjectInfoMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.CloudMaterialActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ConstructListActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.decoration.MyDecorationOfferActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.enmaterial.EnMaterialListActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata.PayListActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.photo.PhotoListActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.progress.ProgressActivty
import kotlinx.android.synthetic.main.activity_project_info.*

/**
 * ProjectInfo Implementation of application MVP activityView layer
 *
 * 项目信息
 */

class ProjectInfoActivity : BaseActivity(), ProjectInfoMvpView {

    private var projectInfoPersenter = ProjectInfoPersenter(this)
    override fun getJhomeContext(): Context {
        return this
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_project_info
    }

    override fun initData() {
        // The building and address extras are joined with two spaces into one line.
        project_customer_address.setText("${intent.getStringExtra("custom_building")}  ${intent.getStringExtra("projectAddress")}")
        project_customer_name.setText("${intent.getStringExtra("customer_name")}")
        project_customer_phone.setText("${intent.getStringExtra("customer_phone")}")

        val   progerss=intent.getStringExtra("progerss")
        // Progress arrives as a step count in a string and is shown as a percent. Each step counts
        // 11, so 4 gives 44 and 8 gives 88. Step 9 is pinned to 100, because 9 × 11 would give 99,
        // and a missing extra shows 0.
        if (progerss!=null){
            if (progerss.toInt()==9) {
                progress_num.setText("100")
            }else{
                progress_num.setText("${progerss.toInt()*11}")
            }
        }else{
            progress_num.setText("0")
        }

        project_back.setOnClickListener { finish() }

        //管理资料
        iv_means.setOnClickListener { projectInfoPersenter.toIntent(ProjectDataActivity::class) }

        //装修施工
        iv_construction.setOnClickListener {
            projectInfoPersenter.toIntent(ConstructListActivity::class)
        }

        //工程材料
        iv_material_en.setOnClickListener {
            projectInfoPersenter.toIntent(EnMaterialListActivity::class) }

        //项目照片
        iv_photo.setOnClickListener { projectInfoPersenter.toIntent(PhotoListActivity::class) }

        //设计选材
        iv_material.setOnClickListener {
            LogUtil.e("ProjectActivityMananger="+UserInfoUtil.getManager())
            // Both manager groups open the same material screen. A manager value outside both
            // groups makes the tap do nothing.
            when(UserInfoUtil.getManager()){
                ContastUtil.THREE_MANGAGER,ContastUtil.TOTAL_MANGAGER-> {
                    projectInfoPersenter.toIntent(CloudMaterialActivity::class)
                }
                ContastUtil.FIVE_MANGAGER,ContastUtil.SIX_MANGAGER,ContastUtil.SEVEN_MANGAGER-> {
                    projectInfoPersenter.toIntent(CloudMaterialActivity::class)
                }
            }
        }

        //支付记录
        iv_payment.setOnClickListener { projectInfoPersenter.toIntent(PayListActivity::class) }

        //工程进度
        progress.setOnClickListener { projectInfoPersenter.toIntent(ProgressActivty::class) }

        //我的工单
        my_decoration_offer.setOnClickListener { projectInfoPersenter.toIntent(MyDecorationOfferActivity::class) }

    }

    // The presenter is detached after super.onDestroy, the same order the other two activities in
    // this package use.
    override fun onDestroy() {
        super.onDestroy()
        projectInfoPersenter.detachView()
    }

}
