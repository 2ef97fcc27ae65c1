/*
 * Declares the callbacks a screen implements to receive a list of strings wrapped in
 * BaseDataModel, a message to show, and the text for a progress prompt.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.decoration

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel

import java.util.ArrayList

/**
 * 我的申请View
 */
interface MyDecorationOfferMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<String>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
