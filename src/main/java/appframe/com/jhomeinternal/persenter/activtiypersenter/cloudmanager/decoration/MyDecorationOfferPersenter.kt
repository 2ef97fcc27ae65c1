/*
 * Runs a decoration offer screen: it sends an offer by email through HttpConnet and switches one
 * shared container between an offer fragment and a material fragment. Each fragment is created the
 * first time it is shown and then kept, so later switches only hide and show existing instances.
 * The email request's Subscription is stored so that detachView can unsubscribe it when it drops
 * the view.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.decoration

import android.support.v4.app.FragmentTransaction

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.decoration.MyDecorationOfferMvpView
import appframe.com.jhomeinternal.view.ui.fragment.cloudmanager.DecorationMaterialFragment
import appframe.com.jhomeinternal.view.ui.fragment.cloudmanager.DecorationOfferFragment

import java.util.ArrayList

import rx.Subscriber
import rx.Subscription

class MyDecorationOfferPersenter(private var MDOView: MyDecorationOfferMvpView?) : BasePersenter {

    private var decorationOffer: DecorationOfferFragment? = null
    private var decorationMaterial: DecorationMaterialFragment? = null
    /**
     * Holds only the latest sendEmail request; a second call replaces it, so detachView cancels
     * only that one.
     */
    private var subscription: Subscription? = null

    override fun detachView() {
        this.MDOView = null
        subscription?.unsubscribe()
    }

    /**
     * Shows a progress indicator first. Success responses go whole to showRepositories and errors
     * go to showMessage.
     */
    fun sendEmail(customId: String, type: Int, email: String) {
        MDOView?.showProgressIndicator("正在发送邮箱...")
        subscription = HttpConnet.getInstance().sendEmail(object : Subscriber<BaseDataModel<ArrayList<String>>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                MDOView?.showMessage(e?.message ?: "")
            }

            override fun onNext(t: BaseDataModel<ArrayList<String>>?) {
                MDOView?.showRepositories(t!!)
            }

        }, customId, type, email)
    }


    /**
     * Hides any fragment already added, then adds the material fragment on first use or shows the
     * kept instance, and commits. The caller must pass a fresh, uncommitted transaction each time,
     * because a FragmentTransaction can be committed only once.
     */
    fun showMaterial(transaction: FragmentTransaction) {
        hideFragment(transaction)
        if (decorationMaterial == null) {
            decorationMaterial = DecorationMaterialFragment()
            transaction.add(R.id.fragment_container, decorationMaterial!!)
        } else {
            transaction.show(decorationMaterial!!)
        }
        transaction.commit()
    }

    fun showOffer(transaction: FragmentTransaction) {
        hideFragment(transaction)
        if (decorationOffer == null) {
            decorationOffer = DecorationOfferFragment()
            transaction.add(R.id.fragment_container, decorationOffer!!)
        } else {
            transaction.show(decorationOffer!!)
        }
        transaction.commit()
    }

    private fun hideFragment(transaction: FragmentTransaction) {
        // isAdded ensures hide is only queued for fragments the FragmentManager already holds.
        if (decorationMaterial != null && decorationMaterial?.isAdded!!) {
            transaction.hide(decorationMaterial!!)
        }
        if (decorationOffer != null && decorationOffer?.isAdded!!) {
            transaction.hide(decorationOffer!!)
        }
    }

}
