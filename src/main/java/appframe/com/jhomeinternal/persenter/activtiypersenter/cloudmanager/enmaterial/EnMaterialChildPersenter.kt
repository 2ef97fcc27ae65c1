/*
 * Loads material entries of one material type for a customer through HttpConnet and passes the
 * result to the attached EnMaterialChildMvpView. The request's Subscription is kept so that
 * detachView can cancel it while clearing the view, after which late callbacks find no view.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.enmaterial

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.EnMaterialModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.enmaterial.EnMaterialChildMvpView

import java.util.ArrayList

import rx.Subscriber
import rx.Subscription

class EnMaterialChildPersenter(private var EMChildView: EnMaterialChildMvpView?) : BasePersenter {

    private var subscription: Subscription? = null

    override fun detachView() {
        EMChildView = null
        subscription?.unsubscribe()
    }


    /**
     * A repeated call overwrites the stored Subscription, so only the newest request is cancelled
     * on detach. Success goes to showRepositories and errors to showMessage.
     */
    fun getEnMaterial(customId: String, materialType: String) {
        EMChildView?.showProgressIndicator("数据加载中...")
        subscription = HttpConnet.getInstance().getEnMaterial(object : Subscriber<BaseDataModel<ArrayList<EnMaterialModel>>>() {
            override fun onNext(t: BaseDataModel<ArrayList<EnMaterialModel>>?) {
                EMChildView?.showRepositories(t!!)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                EMChildView?.showMessage(e?.message ?: "")
            }

        }, customId, materialType)
    }


}
