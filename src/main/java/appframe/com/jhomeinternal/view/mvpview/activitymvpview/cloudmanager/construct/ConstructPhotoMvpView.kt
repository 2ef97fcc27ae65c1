/*
 * Extends BaseMvpView with two result callbacks, one for a list of ConstructPhotoModel and one,
 * showRepositoriesImage, for a string list, plus message and progress-text callbacks.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ConstructPhotoModel

import java.util.ArrayList

/**
 * 施工照片View
 */
interface ConstructPhotoMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<ConstructPhotoModel>>)

    fun showRepositoriesImage(repositories: BaseDataModel<ArrayList<String>>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
