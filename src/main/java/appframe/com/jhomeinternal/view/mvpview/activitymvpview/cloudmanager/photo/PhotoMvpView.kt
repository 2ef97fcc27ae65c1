/*
 * Declares the callbacks for an image screen, which has three separate results, each wrapped in
 * BaseDataModel: a PhotoPathModel list, a list of strings, and an untyped delete result. It also
 * declares a message and the text for a progress prompt.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.photo

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.PhotoPathModel

import java.util.ArrayList

/**
 * 图片View
 */
interface PhotoMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<PhotoPathModel>>)

    fun showRepositoriesResult(repositories: BaseDataModel<ArrayList<String>>)

    fun showRepositoriesDeleteResult(repositories: BaseDataModel<Any>)

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
