/*
 * Declares the callbacks an implementing screen receives: a ProjectMapModel list wrapped in
 * BaseDataModel, a message, and progress prompt text. The screen must also expose its host
 * Activity through getFragmentActivity.
 */
package appframe.com.jhomeinternal.view.mvpview.fragmentmvpview

import android.app.Activity

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProjectMapModel

import java.util.ArrayList

/**
 * 工地助手View
 */
interface ProjectMapMvpView : BaseMvpView {

    fun showRepositories(repositories: BaseDataModel<ArrayList<ProjectMapModel>>)

    fun getFragmentActivity(): Activity

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
