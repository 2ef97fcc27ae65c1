/*
 * Declares the callbacks an implementing screen receives: a single DecorationOfferModel wrapped in
 * BaseDataModel, a message, and progress prompt text. The screen must also return its host
 * Activity.
 */
package appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.decoration

import android.app.Activity

import appframe.com.jhomeinternal.base.BaseMvpView
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.DecorationOfferModel

/**
 * 我的报价View
 */
interface DecorationOfferMvpView : BaseMvpView {
    fun showRepositories(repositories: BaseDataModel<DecorationOfferModel>)

    fun getFragmentActivity(): Activity

    fun showMessage(message: String)

    fun showProgressIndicator(msg: String)
}
