/*
 * Declares the callbacks an implementing screen receives: one RealPayInfoModel wrapped in
 * BaseDataModel, a message string, and the text for a progress prompt.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.paydata

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.RealPayInfoModel

/**
 * 付款节点View
 */
interface PayInfoMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<RealPayInfoModel>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
