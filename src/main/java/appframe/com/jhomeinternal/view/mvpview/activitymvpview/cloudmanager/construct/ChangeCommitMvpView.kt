/*
 * Extends BaseMvpView with a callback for a BaseDataModel holding a list of strings, plus message
 * and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel

import java.util.ArrayList

/**
 * 提交变更View
 */
interface ChangeCommitMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<String>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
