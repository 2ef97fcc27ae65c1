/*
 * Declares the callbacks an implementing screen receives: a DecorationMaterialModel list wrapped
 * in BaseDataModel, a message to show, and the text for a progress prompt. The screen must also
 * return its host Activity.
 */
package appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.decoration

import android.app.Activity

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.DecorationMaterialModel

import java.util.ArrayList

/**
 * 主材选配View
 */
interface DecorationMaterialMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<ArrayList<DecorationMaterialModel>>)

    fun getFragmentActivity(): Activity

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
