/*
 * Loads a customer's payment data and opens the screen for one payment type. realPay shows a
 * progress indicator and sends the current user id and the customer id through HttpConnet. It
 * passes the reply to showRepositories, or the error text to showMessage. toIntent puts the
 * customer id and payment type into an Intent for PayTypeInfoActivity. detachView drops the view
 * so later callbacks do nothing, then cancels the request.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.paydata

import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.RealPayInfoModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.paydata.PayInfoMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata.PayTypeInfoActivity

import rx.Subscriber
import rx.Subscription

class PayInfoPersenter(private var PIView: PayInfoMvpView?):BasePersenter {
    /**
     * Only the latest request is kept, because each realPay call overwrites it, so detachView
     * cancels just that one.
     */
    private var subscription:Subscription?=null

    fun realPay(customId:String){
        PIView?.showProgressIndicator("数据加载中...")
        subscription=HttpConnet.getInstance().realPay(object :Subscriber<BaseDataModel<RealPayInfoModel>>(){
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                PIView?.showMessage(e?.message ?: "")
            }

            override fun onNext(t: BaseDataModel<RealPayInfoModel>?) {
                PIView?.showRepositories(t!!)
            }

        }
                ,UserInfoUtil.getUserId(),customId)
    }

    fun toIntent(customId: String,paymentType:String){
        val intent = Intent(PIView?.getJhomeContext(), PayTypeInfoActivity::class.java)
        intent.putExtra("custom_id",customId)
        intent.putExtra("paymentType",paymentType)
        PIView?.getJhomeContext()?.startActivity(intent)
    }

    override fun detachView() {
        PIView=null
        subscription?.unsubscribe()
    }
}
