/*
 * Extends BaseMvpView with callbacks for a BaseDataModel of UserInfoPerModel, a message string,
 * and a progress indicator that takes its own text.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.UserInfoPerModel

interface UserInfoMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<UserInfoPerModel>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
