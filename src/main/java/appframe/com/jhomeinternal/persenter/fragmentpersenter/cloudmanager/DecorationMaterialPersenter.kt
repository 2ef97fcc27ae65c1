/*
 * Loads a customer's decoration materials and passes them to a view. The request goes through
 * HttpConnet with an RxJava Subscriber, whose callbacks forward either the data or the error
 * message. detachView drops the view and cancels the stored subscription, so later callbacks reach
 * no view.
 */
package appframe.com.jhomeinternal.persenter.fragmentpersenter.cloudmanager

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.DecorationMaterialModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.decoration.DecorationMaterialMvpView
import rx.Subscriber
import rx.Subscription

class DecorationMaterialPersenter(view: DecorationMaterialMvpView?)  : BasePersenter {
    private var decorationView : DecorationMaterialMvpView? = view
    /**
     * Holds only the most recent request; each call replaces it, so detachView cancels just that
     * one.
     */
    private var subscription : Subscription? = null
    override fun detachView() {
        decorationView = null
        subscription?.unsubscribe()
    }
    public fun getMyDecorationMaterial(customId : String) {
        decorationView?.showProgressIndicator("数据加载中...")
        subscription = HttpConnet.getInstance().getMyDecorationMaterial(object : Subscriber<BaseDataModel<ArrayList<DecorationMaterialModel>>>() {
            override fun onNext(t: BaseDataModel<ArrayList<DecorationMaterialModel>>?) {
                decorationView?.showRepositories(t!!)
            }

            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                // A null error or null message is shown as an empty string.
                decorationView?.showMessage(e?.message ?: "")
            }

        },customId)
    }
}
