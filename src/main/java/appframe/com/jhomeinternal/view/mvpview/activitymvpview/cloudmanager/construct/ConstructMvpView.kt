/*
 * Extends BaseMvpView with a callback for a BaseDataModel holding a list of ConstructModel, plus
 * message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ConstructModel

import java.util.ArrayList

/**
 * 施工节点View
 */
interface ConstructMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<ConstructModel>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
