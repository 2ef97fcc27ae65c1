/*
 * Shows a project's contract-material screen. initData sets up the title, back button and three
 * section rows, shows or hides the add button by manager level, then asks ProjectDataPersenter to
 * load data for the custom_id extra. The presenter answers through the MvpView callbacks:
 * showProgressIndicator opens waitDialog, and showRepositories, showMessage or
 * showRepositoriesPhotoResult close it. Image picks coming back through onActivityResult go to the
 * presenter with that same custom_id.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProjectDataModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.ProjectDataPersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.ProjectDataMvpView
import kotlinx.android.synthetic.main.activity_project_data.*

/**
 * ProjectData Implementation of application MVP activityView layer
 *
 * 合同预算图纸
 */

class ProjectDataActivity : BaseActivity(), ProjectDataMvpView {

    private var projectDataPersneter = ProjectDataPersenter(this)
    override fun getJhomeContext(): Context {
        return this
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_project_data
    }

    override fun initData() {
        basic_title.setText("合同资料")
        basic_back.setOnClickListener { finish() }
        // These listeners read projectData, which is assigned only in showRepositories, so a tap
        // before the first successful load does nothing.
        rl_project_budget.setOnClickListener { if (::projectData.isInitialized) projectDataPersneter.toIntentPhoto(projectData.data.buget,"预算") }
        rl_project_contract.setOnClickListener { if (::projectData.isInitialized) projectDataPersneter.toIntentPhoto(projectData.data.contract,"合同") }
        rl_project_effectsmap.setOnClickListener { if (::projectData.isInitialized) projectDataPersneter.toIntentPhoto(projectData.data.design,"效果图") }

        // Only the add button depends on manager level: THREE hides it, while FIVE, SIX, SEVEN and
        // TOTAL show it. Any other value leaves the layout's default visibility.
        when(UserInfoUtil.getManager()){
            ContastUtil.THREE_MANGAGER ->{
                iv_add.setVisibility(View.GONE)
            }
            ContastUtil.FIVE_MANGAGER,ContastUtil.SIX_MANGAGER,ContastUtil.SEVEN_MANGAGER,ContastUtil.TOTAL_MANGAGER ->{
                iv_add.setVisibility(View.VISIBLE)
            }
        }

        iv_add.setOnClickListener { projectDataPersneter.submitPopWin()}
        /**
         * 初始化数据
         */
        projectDataPersneter.getProjectData(intent.getStringExtra("custom_id")!!)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the presenter's own request code with RESULT_OK is handled. A cancelled pick or any
        // other code goes straight to super.
        if (requestCode == projectDataPersneter.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            projectDataPersneter.imageResult(data!!,intent.getStringExtra("custom_id")!!)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Called after an image submission succeeds. It only confirms and closes the dialog, so
    // section visibility still reflects the last load.
    override fun showRepositoriesPhotoResult(repositories: BaseDataModel<ArrayList<String>>?) {
        toast("提交成功！")
        waitDialog.dismiss()
    }

    private lateinit var projectData:BaseDataModel<ProjectDataModel>
    // Stores the model before touching any view, then does the same for budget, contract and
    // design: the image marker shows when the list has items, and the empty placeholder shows
    // otherwise. For example, two budget images with an empty contract list show the budget marker
    // and the contract placeholder.
    override fun showRepositories(repositories: BaseDataModel<ProjectDataModel>) {
        waitDialog.dismiss()
        projectData=repositories
        if (!repositories.data.buget.isEmpty()){
            iv_project_budget.setVisibility(View.VISIBLE)
            budget_empty.setVisibility(View.GONE)
        } else{
            iv_project_budget.setVisibility(View.GONE)
            budget_empty.setVisibility(View.VISIBLE)
        }
        if(!repositories.data.contract.isEmpty()){
            iv_project_contract.setVisibility(View.VISIBLE)
            contract_empty.setVisibility(View.GONE)
        }else{
            iv_project_contract.setVisibility(View.GONE)
            contract_empty.setVisibility(View.VISIBLE)
        }
        if(!repositories.data.design.isEmpty()){
            iv_project_effectsmap.setVisibility(View.VISIBLE)
            effectsmap_empty.setVisibility(View.GONE)
        }else{
            iv_project_effectsmap.setVisibility(View.GONE)
            effectsmap_empty.setVisibility(View.VISIBLE)
        }
    }

    // Failure path: it shows the presenter's message and closes the dialog opened by
    // showProgressIndicator.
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
        projectDataPersneter.detachView()
    }

}
