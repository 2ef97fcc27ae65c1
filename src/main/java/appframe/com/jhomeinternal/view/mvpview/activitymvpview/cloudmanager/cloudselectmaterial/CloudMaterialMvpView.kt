/*
 * Extends BaseMvpView with a callback for a RoomsMaterialModel result and a second,
 * showRepositoriesReset, for a string-list result, plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.RoomsMaterialModel

/** 云管家选材View */
interface CloudMaterialMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<RoomsMaterialModel>)

    fun showRepositoriesReset(repositories: BaseDataModel<ArrayList<String>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
