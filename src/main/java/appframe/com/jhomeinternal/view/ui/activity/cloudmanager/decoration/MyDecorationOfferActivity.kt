/*
 * Shows two tabs of decoration content and lets the user email a chosen part of it. Clicks on
 * project_list and project_map recolor the two labels and ask MDOPersenter to show offer or
 * material content through a new fragment transaction. The iv_search dialog turns the user's picks
 * into type and, when an email is stored, calls sendEmail with customId. The view callbacks show
 * waitDialog and then dismiss it with a toast, and onDestroy detaches the presenter.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.decoration

import android.graphics.Color
import android.text.TextUtils
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.decoration.MyDecorationOfferPersenter
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.customview.CustomSelectSendEmailDialog
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.decoration.MyDecorationOfferMvpView
import android.content.Context
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_cloud_steward.*

/**
 * 我的装饰（我的报价清单）
 */
class MyDecorationOfferActivity : BaseActivity(), MyDecorationOfferMvpView {
    override fun setLayoutId() = R.layout.activity_cloud_steward
    override fun initData() {
        // Offer content is shown on start, matching the project_list branch.
        MDOPersenter.showOffer(supportFragmentManager.beginTransaction())
        //选项卡切换
        project_list.setOnClickListener {
            // The darker #333333 marks the selected tab and #999999 marks the other.
            project_list.setTextColor(Color.parseColor("#333333"))
            project_map.setTextColor(Color.parseColor("#999999"))
            // A FragmentTransaction can be committed only once, so each click begins a new one.
            MDOPersenter.showOffer(supportFragmentManager.beginTransaction())
        }
        project_map.setOnClickListener {
            project_list.setTextColor(Color.parseColor("#999999"))
            project_map.setTextColor(Color.parseColor("#333333"))
            MDOPersenter.showMaterial(supportFragmentManager.beginTransaction())
        }
        //发送邮箱
        iv_search.setOnClickListener {
            var dialog= CustomSelectSendEmailDialog(this)
            dialog.setTitle("选择发送的内容")
            dialog.setDialog(object : CustomSelectSendEmailDialog.dialogSubmit{
                override fun onClick(it: MutableList<Int>) {
                   // Each picked index 0 or 1 sets type to that value. With nothing picked, type
                   // is -1.
                   type=-1
                   it.map {
                       when{
                           it==0->{type=0}
                           it==1->{type=1}
                       }
                   }
                    // Two picks override the loop's result with 2, so [0,1] gives 2 while [1]
                    // gives 1.
                    if (it.size==2){
                        type=2
                    }
                    // With nothing picked, nothing is sent, but the dialog is still dismissed
                    // below.
                    if (type!=-1){
                        // If the email read from UserInfoUtil is empty or null, a toast is shown
                        // instead of a send.
                        if (!TextUtils.isEmpty(email)){
                            MDOPersenter.sendEmail(customId, type , email)
                        }else{
                            toast("请先设置邮箱")
                        }

                    }
                    // The dialog is dismissed in every branch.
                    dialog.dismiss()
                }

            })
            dialog.show()
        }

    }
    // Read lazily from the "custom_id" extra; it is null if the extra is absent.
    val customId by lazy { intent.getStringExtra("custom_id") }
    val email by lazy { UserInfoUtil.getEmail() }
    // Built with this view at construction and detached in onDestroy.
    var MDOPersenter = MyDecorationOfferPersenter(this)
    override fun getJhomeContext(): Context {
        return this
    }
    // Reset to -1 at the start of every dialog submit.
    var type = -1
    /**
     * 发送邮箱
     */
    override fun showRepositories(repositories: BaseDataModel<ArrayList<String>>) {
        // This closes the wait dialog opened by showProgressIndicator.
        waitDialog.dismiss()
        toast("发送邮箱成功！")
    }
    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()

    }

    override fun onDestroy() {
        super.onDestroy()
        MDOPersenter.detachView()
    }
}
