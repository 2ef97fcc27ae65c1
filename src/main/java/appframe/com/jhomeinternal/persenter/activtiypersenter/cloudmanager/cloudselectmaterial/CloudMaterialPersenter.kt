/*
 * Fetches a RoomsMaterialModel for a custom id and can send a reset request for the same id. Both
 * requests report to a CloudMaterialMvpView: the fetch through showRepositories, the reset through
 * showRepositoriesReset, and a failure of either through showMessage. Each request has its own
 * Subscription field. detachView drops the view and unsubscribes both.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.RoomsMaterialModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.CloudMaterialMvpView
import rx.Subscriber
import rx.Subscription

/**
 * 选材楼层的逻辑处理类
 */
class CloudMaterialPersenter constructor(
        private var cloudMaterialView: CloudMaterialMvpView?
) : BasePersenter {
    //订阅
    private var subscription: Subscription? = null
    private var subscriptionReset: Subscription? = null
    override fun detachView() {
        cloudMaterialView = null
        if (subscription != null) subscription!!.unsubscribe()
        if (subscriptionReset != null) subscriptionReset!!.unsubscribe()
    }

    /**
     * 获取空间选材次数和空间信息
     * */
    fun getCloudMaterial(customId: String) {
        // Logs the user id and custom id, joined by a comma, before the request. Unlike the reset
        // below, this fetch shows no progress indicator.
        LogUtil.e(UserInfoUtil.getUserId() + "," + customId)
        val subscriber: Subscriber<BaseDataModel<RoomsMaterialModel>> = object : Subscriber<BaseDataModel<RoomsMaterialModel>>() {
            override fun onNext(roomsMaterialModelBaseDataModel: BaseDataModel<RoomsMaterialModel>?) {
                if (cloudMaterialView != null) {
                    cloudMaterialView!!.showRepositories(roomsMaterialModelBaseDataModel!!)
                }
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable?) {
                if (cloudMaterialView != null) {
                    cloudMaterialView!!.showMessage(e?.message ?: "")
                }
            }
        }
        // Reassigning subscription means that after a repeated fetch, only the newest request can
        // be reached by detachView.
        subscription = HttpConnet.getInstance().getCloudMaterial(subscriber, UserInfoUtil.getUserId(), customId)
    }

    /**
     * 重置选材信息
     * */
    fun resetCloudMaterial(customId: String) {
        if (cloudMaterialView != null) {
            // Shown before the request starts; onCompleted below is empty, so nothing in this
            // class hides it.
            cloudMaterialView!!.showProgressIndicator("选材重置中...")
        }
        val subscriber: Subscriber<BaseDataModel<ArrayList<String>>> = object : Subscriber<BaseDataModel<ArrayList<String>>>() {
            override fun onNext(baseDataModel: BaseDataModel<ArrayList<String>>?) {
                if (cloudMaterialView != null) {
                    cloudMaterialView!!.showRepositoriesReset(baseDataModel!!)
                }
            }

            override fun onCompleted() {}

            // A failed reset reaches the same showMessage as a failed fetch, so this call alone
            // does not tell the view which request failed.
            override fun onError(e: Throwable?) {
                if (cloudMaterialView != null) {
                    cloudMaterialView!!.showMessage(e?.message ?: "")
                }
            }
        }
        subscriptionReset = HttpConnet.getInstance().resetCloudMaterial(subscriber, UserInfoUtil.getUserId(), customId)
    }
}
