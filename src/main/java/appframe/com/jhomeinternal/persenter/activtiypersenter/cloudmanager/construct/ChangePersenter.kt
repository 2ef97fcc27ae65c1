/*
 * Loads change records for a customer and shows them, and opens the change commit screen. Both
 * methods cast the view's context to ChangeActivity and read custom_id (and changeType or type)
 * from the intent that started it, so they only work while the view is attached and hosted by that
 * activity. The latest request's subscription is kept so detachView can clear the view and cancel
 * it; view calls made through the cleared reference are skipped.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ChangeModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeCommitActivity

import rx.Subscriber
import rx.Subscription

/**
 * 变更persenter
 */
class ChangePersenter(changeMvpView: ChangeMvpView?) : BasePersenter {

    /**
     * Holds only the request from the most recent getChangeData call; an earlier one is replaced
     * and never unsubscribed here.
     */
    private var subscription: Subscription? = null

    private var changeMvpView: ChangeMvpView? = changeMvpView

    fun toChangeCommit() {
        val intent = Intent(changeMvpView?.getJhomeContext(), ChangeCommitActivity::class.java)
        // Both extras are copied unchanged from the intent that launched ChangeActivity; a missing
        // extra is passed on as null.
        intent.putExtra("custom_id", (changeMvpView?.getJhomeContext() as ChangeActivity).intent.getStringExtra("custom_id"))
        intent.putExtra("changeType", (changeMvpView?.getJhomeContext() as ChangeActivity).intent.getStringExtra("changeType"))
        (changeMvpView?.getJhomeContext() as ChangeActivity).startActivityForResult(intent, 1)
    }

    override fun detachView() {
        changeMvpView = null

        if (subscription != null) {
            subscription!!.unsubscribe()
        }
    }

    /**
     * 获取变更数据
     */
    fun getChangeData() {
        changeMvpView?.showProgressIndicator("数据加载中...")
        // The request is keyed by the custom_id string and the integer type extra, which defaults
        // to 0 when the launching intent lacks it.
        subscription = HttpConnet.getInstance().getChangeData(object : Subscriber<BaseDataModel<java.util.ArrayList<ChangeModel>>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // The view gets the error's message, or an empty string when the throwable or its
                // message is null.
                changeMvpView?.showMessage(e?.message ?: "")
            }


            override fun onNext(result: BaseDataModel<ArrayList<ChangeModel>>?) {
                // A null result throws here; it is only dereferenced while the view is attached.
                changeMvpView?.showRepositories(result!!)

            }
        }, (changeMvpView?.getJhomeContext() as ChangeActivity).intent.getStringExtra("custom_id"), (changeMvpView?.getJhomeContext() as ChangeActivity).intent.getIntExtra("type", 0))
    }

}
