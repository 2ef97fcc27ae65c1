/*
 * Extends BaseMvpView with showRepositoriesPhotoResult, which takes a non-null BaseDataModel of a
 * string list, plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel

import java.util.ArrayList

/**
 * 开工单/延期单/验收上传View
 */
interface CheckKgdDelayMvpView : BaseMvpView {
    fun showRepositoriesPhotoResult(repositories: BaseDataModel<ArrayList<String>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
