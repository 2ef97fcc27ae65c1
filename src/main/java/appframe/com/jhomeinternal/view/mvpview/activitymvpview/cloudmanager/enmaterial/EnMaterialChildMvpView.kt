/*
 * Declares the callbacks a screen implements to receive a list of EnMaterialModel items wrapped in
 * BaseDataModel, a message to show, and the text for a progress prompt.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.enmaterial

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.EnMaterialModel

import java.util.ArrayList

/**
 * 我的采购子View
 */
interface EnMaterialChildMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<EnMaterialModel>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
