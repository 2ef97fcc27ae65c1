/*
 * Extends BaseMvpView with three result callbacks, each wrapped in BaseDataModel: a
 * MaterialDetailedInfoModel, a string list passed to showRepositoriesAdd, and a ScanningModel.
 * Message and progress-text callbacks complete it.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.MaterialDetailedInfoModel
import appframe.com.jhomeinternal.model.ScanningModel

/** 材料详情View */
interface MaterialInfoMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<MaterialDetailedInfoModel>)

    fun showRepositoriesAdd(repositories: BaseDataModel<ArrayList<String>>)

    fun showRepositoriesScanning(repositories: BaseDataModel<ScanningModel>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
