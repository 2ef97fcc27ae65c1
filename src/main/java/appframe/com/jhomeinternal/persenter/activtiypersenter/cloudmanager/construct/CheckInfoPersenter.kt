/*
 * Opens the commit screen for an acceptance check from CheckInfoActivity, passing fixed type and
 * label extras, that activity's custom_id, and a numeric ysType chosen from the check's name. The
 * view's context must be a CheckInfoActivity, started for result with request code 1.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import android.content.Intent

import appframe.com.jhomeinternal.adapter.cloudmanager.CheckModel
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.CheckInfoMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.CheckInfoActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.KgdDelayCheckCommitActivity

/**
 * 验收检查详情
 */
class CheckInfoPersenter(checkIMView: CheckInfoMvpView?) : BasePersenter {

    private var checkIMView: CheckInfoMvpView? = checkIMView

    override fun detachView() {
        checkIMView = null
    }

    fun toCheckCommit(checkInfo: CheckModel) {
        val intent = Intent(checkIMView?.getJhomeContext(), KgdDelayCheckCommitActivity::class.java)
        intent.putExtra("type", "acce")
        // The customer id comes from the activity's custom_id property, not from its launching
        // intent.
        intent.putExtra("customerId", (checkIMView?.getJhomeContext() as CheckInfoActivity).custom_id)
        intent.putExtra("typeName", "验收")
        // Each known name maps to its own ysType: 隐蔽工程验收 gives 1, 中期验收 gives 2, 整体竣工验收 gives 3.
        // Any other name adds no ysType extra at all.
        if ("隐蔽工程验收" == checkInfo.getName()) {
            intent.putExtra("ysType", 1)
        } else if ("中期验收" == checkInfo.getName()) {
            intent.putExtra("ysType", 2)
        } else if ("整体竣工验收" == checkInfo.getName()) {
            intent.putExtra("ysType", 3)
        }

        (checkIMView?.getJhomeContext() as CheckInfoActivity).startActivityForResult(intent, 1)
    }
}
