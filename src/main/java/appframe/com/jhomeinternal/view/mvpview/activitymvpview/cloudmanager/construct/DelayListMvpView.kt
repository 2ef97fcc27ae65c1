/*
 * Extends BaseMvpView with showRepositoriesPhotoResult, which takes a BaseDataModel holding a list
 * of KgdDelayModel, plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.KgdDelayModel

import java.util.ArrayList

/**
 * 延期单列表View
 */
interface DelayListMvpView : BaseMvpView {
    fun showRepositoriesPhotoResult(repositories: BaseDataModel<ArrayList<KgdDelayModel>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
