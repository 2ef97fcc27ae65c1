/*
 * Fetches delay records (KgdDelayModel) for a customer through HttpConnet and passes the response
 * to the attached KgdDelayMvpView. It also opens a full-screen image viewer for a list of image
 * paths. The view is held as a nullable reference so that detachView can clear it, after which
 * network callbacks arriving later reach no view.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.KgdDelayModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.KgdDelayMvpView

import java.util.ArrayList

import rx.Subscriber

class KgdDelayPersenter(private var kdView: KgdDelayMvpView?) : BasePersenter {

    override fun detachView() {
        kdView = null
    }

    /**
     * Shows a progress indicator and then subscribes. A successful response is handed whole to
     * showRepositoriesPhotoResult; an error goes to showMessage, with an empty text when the
     * Throwable carries no message.
     */
    fun getKdgDelayData(cusotm_id: String, type: Int) {
        kdView?.showProgressIndicator("数据加载中...")

        HttpConnet.getInstance().getKdgDelayData(object : Subscriber<BaseDataModel<ArrayList<KgdDelayModel>>>() {
            override fun onError(e: Throwable?) {
                kdView?.showMessage(e?.message ?: "")
            }

            override fun onCompleted() {
            }

            override fun onNext(t: BaseDataModel<ArrayList<KgdDelayModel>>?) {
                kdView?.showRepositoriesPhotoResult(t!!)
            }

        }, cusotm_id, type)
    }


    fun toShowBigImage(bigImageList: ArrayList<String>) {
        var intent = Intent(kdView?.jhomeContext, ShowBigImageContainer::class.java)
        // Position is fixed at 0, so the viewer always opens on the first entry of the list.
        intent.putExtra("position", 0)
        intent.putStringArrayListExtra("list", bigImageList)
        kdView?.jhomeContext!!.startActivity(intent)
    }

}
