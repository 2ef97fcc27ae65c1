/*
 * Declares what an implementing screen must offer: delivery of a ProjectListModel, a message, and
 * a progress prompt that takes no text. It must also return its host Activity, set text on a view
 * by id, and clear its data.
 */
package appframe.com.jhomeinternal.view.mvpview.fragmentmvpview

import android.app.Activity

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProjectListModel

interface CloudHouseKeeperMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ProjectListModel>)

    fun showMessage(message: String)

    fun showProgressIndicator()

    fun getFragmentActivity():Activity

    fun setText(viewId: Int, text: String)

    fun clearData()
}
