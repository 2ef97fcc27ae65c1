/*
 * Extends BaseMvpView with a callback for a CloudCheckMaterialListModel result and a second,
 * showRepositoriesDelete, for a string-list result, plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.CloudCheckMaterialListModel

/** 已选材料View */
interface CloudCheckMaterialMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<CloudCheckMaterialListModel>)

    fun showRepositoriesDelete(repositories: BaseDataModel<ArrayList<String>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
