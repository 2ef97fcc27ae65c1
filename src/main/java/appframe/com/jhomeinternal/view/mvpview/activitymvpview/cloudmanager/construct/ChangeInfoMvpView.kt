/*
 * Extends BaseMvpView with showRepositoriesPhotoResult, which takes a nullable BaseDataModel of a
 * string list, plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel

import java.util.ArrayList

/**
 * 变更详情View
 */
interface ChangeInfoMvpView : BaseMvpView {
    fun showRepositoriesPhotoResult(repositories: BaseDataModel<ArrayList<String>>?)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
