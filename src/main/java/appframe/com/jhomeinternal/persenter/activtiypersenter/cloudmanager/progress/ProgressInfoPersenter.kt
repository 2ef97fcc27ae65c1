/*
 * Loads a customer's progress images and submits a progress confirmation, passing each result to
 * the attached view. Each request shows a loading message, then builds an RxJava Subscriber whose
 * onNext passes the response to the view and whose onError shows the error text. The Subscription
 * returned by HttpConnet is stored in one field per request type. detachView clears the view and
 * unsubscribes both stored requests, so results that arrive later are not shown.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.progress

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProgressImageModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.progress.ProgressInfoMvpView

import java.util.ArrayList

import rx.Subscriber
import rx.Subscription

class ProgressInfoPersenter(progressInfoView: ProgressInfoMvpView?) : BasePersenter {

    //    客户进度
    private var progressInfoView: ProgressInfoMvpView? = progressInfoView
    /**
     * Only the latest image request is kept here, so detachView can cancel only that one.
     */
    private var subscription: Subscription? = null
    private var subscriptionSubmit: Subscription? = null

    override fun detachView() {
        // With the view set to null, any callback that still runs goes through the ?. calls and
        // does nothing.
        this.progressInfoView = null
//        解绑界面
        if (subscription != null) {
            subscription!!.unsubscribe()
        }
        if (subscriptionSubmit != null) {
            subscriptionSubmit!!.unsubscribe()
        }
    }

    fun getProgressImage(customId: String, progressType: String) {
        progressInfoView?.showProgressIndicator("数据加载中...")
        val  subscriber:Subscriber<BaseDataModel<ArrayList<ProgressImageModel>>> = object : Subscriber<BaseDataModel<ArrayList<ProgressImageModel>>>() {
            override fun onNext(t: BaseDataModel<ArrayList<ProgressImageModel>>?) {
                progressInfoView?.showRepositories(t!!)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // Shows an empty string when the throwable or its message is null.
                progressInfoView?.showMessage(e?.message ?: "")
            }

        }
        // The user id comes from UserInfoUtil, not from the caller; the customer id and progress
        // type are passed through unchanged.
        subscription = HttpConnet.getInstance().getProgressImage(subscriber,
                UserInfoUtil.getUserId(), customId, progressType)
    }

    //    数据确认
    fun submitProgress(progressId: String, customId: String){
        progressInfoView?.showProgressIndicator("数据确认中...")
        val  subscriber:Subscriber<BaseDataModel<String>> = object : Subscriber<BaseDataModel<String>>() {
            override fun onNext(t: BaseDataModel<String>?) {
                progressInfoView?.showRepositoriesSubmit(t!!)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                progressInfoView?.showMessage(e?.message ?: "")
            }

        }
        // The manager value is converted with toString() before sending, and the user's phone is
        // sent as the last argument.
        subscriptionSubmit = HttpConnet.getInstance().submitProgress(subscriber, progressId, customId,
                UserInfoUtil.getManager().toString(), UserInfoUtil.getUserPhone())
    }

}
