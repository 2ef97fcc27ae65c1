/*
 * Extends BaseMvpView with a callback for a BaseDataModel holding a list of MaterialInfoModel,
 * plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.MaterialInfoModel

/** 选材列表View */
interface ChoiceMaterialListMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<MaterialInfoModel>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
