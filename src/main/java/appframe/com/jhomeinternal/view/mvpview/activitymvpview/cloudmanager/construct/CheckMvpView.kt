/*
 * Extends BaseMvpView with a callback for a list of CheckModel, a type imported from the adapter
 * package, plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.adapter.cloudmanager.CheckModel
import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel

import java.util.ArrayList

/**
 * 验收列表View
 */
interface CheckMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<CheckModel>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
