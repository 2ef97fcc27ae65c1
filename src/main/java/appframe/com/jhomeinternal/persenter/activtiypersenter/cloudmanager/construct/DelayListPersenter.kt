/*
 * Loads delay records for a customer id and an integer type and passes them to the view's
 * showRepositoriesPhotoResult, showing failures as messages. No subscription is kept, so
 * detachView only clears the view, and a result arriving later is dropped by the null-safe calls.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.KgdDelayModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.DelayListMvpView

import rx.Subscriber

/**
 * 施工延期Persenter
 */
class DelayListPersenter(delayMvpView: DelayListMvpView?) : BasePersenter {

    private var delayMvpView: DelayListMvpView? = delayMvpView

    override fun detachView() {
        delayMvpView = null
    }

    fun getKdgDelayData(cusotm_id: String, type: Int) {
        delayMvpView?.showProgressIndicator("数据加载中...")

        // The customer id and type are forwarded unchanged as the request's parameters.
        HttpConnet.getInstance().getKdgDelayData(object : Subscriber<BaseDataModel<ArrayList<KgdDelayModel>>>() {
            override fun onNext(result: BaseDataModel<ArrayList<KgdDelayModel>>?) {
                // A null result throws here while the view is attached.
                delayMvpView?.showRepositoriesPhotoResult(result!!)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // A null error or message is shown as an empty string.
                delayMvpView?.showMessage(e?.message ?: "")
            }
        }, cusotm_id, type)
    }
}
