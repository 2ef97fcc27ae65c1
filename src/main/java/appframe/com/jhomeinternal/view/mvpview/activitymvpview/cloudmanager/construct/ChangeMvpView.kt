/*
 * Extends BaseMvpView with a callback for a BaseDataModel holding a list of ChangeModel, plus
 * message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ChangeModel

import java.util.ArrayList

/**
 * 变更列表View
 */
interface ChangeMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<ChangeModel>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
