/*
 * Declares the callbacks an implementing screen receives: one PayInfoModel wrapped in
 * BaseDataModel, a message string, and the text for a progress prompt.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.paydata

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.PayInfoModel

/**
 * 应收款金额详情View
 */
interface ReceivablesInfoMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<PayInfoModel>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
