/*
 * Extends BaseMvpView with callbacks for a BaseDataModel of LoginDataModel, a message string, and
 * a progress indicator without text.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.LoginDataModel

interface LoginMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<LoginDataModel>)

    fun showMessage(message: String)

    fun showProgressIndicator()
}
