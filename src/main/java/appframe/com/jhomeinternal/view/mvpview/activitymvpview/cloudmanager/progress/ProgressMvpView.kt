/*
 * Declares the callbacks an implementing screen receives: a ProgressModel list wrapped in
 * BaseDataModel, a message to show, and the text for a progress prompt.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.progress

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProgressModel

import java.util.ArrayList

/**
 * 进度View
 */
interface ProgressMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<ProgressModel>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
