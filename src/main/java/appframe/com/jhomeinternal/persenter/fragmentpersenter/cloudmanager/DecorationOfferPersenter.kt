/*
 * Loads a customer's decoration offer for a view, and opens SoftBasicPriceActivity with a list of
 * Parcelable items. getMyDecorationOffer shows progress, and its Subscriber passes the response or
 * the error message to the view. detachView clears the view and cancels the stored subscription.
 * toIntent reads its context from the attached view.
 */
package appframe.com.jhomeinternal.persenter.fragmentpersenter.cloudmanager

import android.content.Intent
import android.os.Parcelable
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.DecorationOfferModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.decoration.DecorationOfferMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.decoration.SoftBasicPriceActivity
import rx.Subscriber
import rx.Subscription

class DecorationOfferPersenter(view: DecorationOfferMvpView?) : BasePersenter {
    private var DOView :DecorationOfferMvpView? = view
    private var subscription : Subscription? = null
    override fun detachView() {
        DOView = null
        subscription?.unsubscribe()
    }
    fun toIntent(isBaseSoft : Int,titleName : String,data : Any) {
        val intent = Intent(DOView?.getJhomeContext(),SoftBasicPriceActivity::class.java)
        intent.putExtra("isBaseSoft",isBaseSoft)
        intent.putExtra("titleName",titleName)
        // For isBaseSoft 0 or 1, data must be an ArrayList, or the cast throws ClassCastException;
        // for any other value no "data" extra is added.
        if (isBaseSoft == 0) {
            intent.putParcelableArrayListExtra("data",data as ArrayList<Parcelable>)
        }else if (isBaseSoft == 1) {
            intent.putParcelableArrayListExtra("data",data as ArrayList<Parcelable>)
        }
        DOView?.getJhomeContext()?.startActivity(intent)
    }
    public fun getMyDecorationOffer(customId: String) {
        DOView?.showProgressIndicator("数据加载中...")
        // Only this latest subscription is kept for detachView to cancel.
        subscription = HttpConnet.getInstance().getMyDecorationOffer(object : Subscriber<BaseDataModel<DecorationOfferModel>>() {
            override fun onNext(t: BaseDataModel<DecorationOfferModel>?) {
                DOView?.showRepositories(t!!)
            }

            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                // A missing error message is shown as an empty string.
                DOView?.showMessage(e?.message ?: "")
            }

        },customId)
    }
}
