/*
 * Fetches the payment detail list for one customer and payment type and hands it to a
 * PayTypeInfoMvpView. getrealPayInfo shows a progress indicator and sends the user id, customer id
 * and type. It then delivers either the result list or the error message. detachView clears the
 * view and cancels the pending request.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.paydata

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.PaymentDetailsModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.paydata.PayTypeInfoMvpView

import java.util.ArrayList

import rx.Subscriber
import rx.Subscription

class PayTypeInfoPersenter(private var PTIView:PayTypeInfoMvpView?):BasePersenter {
    private var subscription:Subscription?=null

    fun getrealPayInfo(customId:String,type:String){
        PTIView?.showProgressIndicator("数据加载中...")
        subscription = HttpConnet.getInstance().getrealPayInfo(object :Subscriber<BaseDataModel<ArrayList<PaymentDetailsModel>>>(){
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                PTIView?.showMessage(e?.message ?: "")
            }

            override fun onNext(t: BaseDataModel<ArrayList<PaymentDetailsModel>>?) {
                PTIView?.showRepositories(t!!)
            }

        },UserInfoUtil.getUserId(),customId,type)
    }

    override fun detachView() {
        // The view is cleared before unsubscribing, so a callback that still arrives finds a null
        // view and does nothing.
        PTIView=null
        subscription?.unsubscribe()
    }
}
