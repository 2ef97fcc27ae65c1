/*
 * Passes the customer id on to another screen: toIntent reads the "custom_id" extra from the
 * ProjectInfoActivity behind the view, then starts the given activity class with that same extra.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager

import android.content.Intent

import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.ProjectInfoMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.ProjectInfoActivity

import kotlin.reflect.KClass

class ProjectInfoPersenter constructor(private var projectInfoView: ProjectInfoMvpView?) : BasePersenter {
    private var TAG = "ProjectInfoPersenter"
    override fun detachView() {
        projectInfoView = null
    }

    fun toIntent(activity: KClass<out BaseActivity>) {
        // The cast requires jhomeContext to be a ProjectInfoActivity; a missing extra is logged as
        // "null" because it is joined to an empty string.
        LogUtil.e(TAG, "" + (projectInfoView!!.jhomeContext as ProjectInfoActivity)
                .intent.getStringExtra("custom_id"))

        val intent = Intent(projectInfoView!!.jhomeContext, activity.java)
        intent.putExtra("custom_id", (projectInfoView!!.jhomeContext as ProjectInfoActivity)
                .intent.getStringExtra("custom_id"))
        projectInfoView!!.jhomeContext.startActivity(intent)
    }
}
