/*
 * Declares the callbacks an implementing screen receives: a list of PaymentDetailsModel entries
 * wrapped in BaseDataModel, a message string, and the text shown with a progress prompt.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.paydata

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.PaymentDetailsModel

import java.util.ArrayList

/**
 * 付款信息View
 */
interface PayTypeInfoMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<PaymentDetailsModel>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
