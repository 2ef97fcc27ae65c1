/*
 * Requests receivables payment info for one customer and shows it through a
 * ReceivablesInfoMvpView. It routes progress, results and errors the same way as the other payment
 * presenters. Call detachView when the view goes away, so pending results are ignored and the
 * request is cancelled.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.paydata

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.PayInfoModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.paydata.ReceivablesInfoMvpView

import rx.Subscriber
import rx.Subscription

class ReceivablesInfoPersenter(private var RIView:ReceivablesInfoMvpView?):BasePersenter {
    private var subscription:Subscription?=null

    fun receivablesPay(customId: String){
        RIView?.showProgressIndicator("数据加载中...")
        subscription=HttpConnet.getInstance().receivablesPay(object :Subscriber<BaseDataModel<PayInfoModel>>(){
            override fun onNext(t: BaseDataModel<PayInfoModel>?) {
                RIView?.showRepositories(t!!)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // A throwable without a message shows an empty string.
                RIView?.showMessage(e?.message ?: "")
            }

        }
                ,UserInfoUtil.getUserId(),customId)
    }

    override fun detachView() {
        RIView=null
        subscription?.unsubscribe()
    }
}
