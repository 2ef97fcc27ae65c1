/*
 * Declares the callbacks an implementing screen receives: a ProgressImageModel list, and a
 * separate String result through showRepositoriesSubmit, both wrapped in BaseDataModel. It also
 * declares a message and the text for a progress prompt.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.progress

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProgressImageModel

import java.util.ArrayList

/**
 * 进度详情View
 */
interface ProgressInfoMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<ProgressImageModel>>)

    fun showRepositoriesSubmit(repositories: BaseDataModel<String>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
