/*
 * Extends BaseMvpView with two result callbacks, one for a ProjectDataModel and one for a list of
 * strings, plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProjectDataModel

import java.util.ArrayList

/**
 * 项目资料View
 */
interface ProjectDataMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ProjectDataModel>)

    /**
     * The parameter is nullable, so implementations must handle a missing result.
     */
    fun showRepositoriesPhotoResult(repositories: BaseDataModel<ArrayList<String>>?)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
