/*
 * Extends BaseMvpView with a callback for a BaseDataModel holding a single string, plus message
 * and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel

/**
 * 变更子项上传View
 */
interface ChangeDetailInfoCommitMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<String>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
