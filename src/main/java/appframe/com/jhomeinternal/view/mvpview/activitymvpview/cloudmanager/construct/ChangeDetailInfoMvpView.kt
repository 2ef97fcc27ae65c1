/*
 * Extends BaseMvpView with a callback for a BaseDataModel holding a list of
 * ChangeDetailInfoJavaModel, which may be null, plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ChangeDetailInfoJavaModel

import java.util.ArrayList

/**
 * 变更子项列表View
 */
interface ChangeDetailInfoMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<ChangeDetailInfoJavaModel>>?)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
