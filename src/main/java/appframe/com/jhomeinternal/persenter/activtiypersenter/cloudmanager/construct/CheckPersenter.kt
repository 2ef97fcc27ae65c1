/*
 * Loads the acceptance check items for one customer id and passes the wrapped list to the view,
 * showing failures as messages. The subscription is stored so detachView can clear the view and
 * cancel a pending request.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import appframe.com.jhomeinternal.adapter.cloudmanager.CheckModel
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.CheckMvpView

import rx.Subscriber
import rx.Subscription

/**
 * 验收间Persenter
 */
class CheckPersenter(checkMvpView: CheckMvpView?) : BasePersenter {

    private var checkMvpView: CheckMvpView? = checkMvpView

    /**
     * Set by each getCheckData call; only the last request is cancelled on detach.
     */
    private var subscription: Subscription? = null

    override fun detachView() {
        checkMvpView = null

        if (subscription != null) {
            subscription!!.unsubscribe()
        }
    }


    fun getCheckData(customId: String) {
        checkMvpView?.showProgressIndicator("数据加载中...")


        subscription = HttpConnet.getInstance().getCheckData(object : Subscriber<BaseDataModel<java.util.ArrayList<CheckModel>>>() {
            override fun onNext(result: BaseDataModel<ArrayList<CheckModel>>?) {
                // A null result throws here while the view is attached.
                checkMvpView?.showRepositories(result!!)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // A null error or message is shown as an empty string.
                checkMvpView?.showMessage(e?.message ?: "")
            }
        }, customId)
    }
}
