/*
 * Lists the materials already chosen for a custom id and lets the user remove one after confirming
 * in a dialog. Loading and deleting each keep their own Subscription, so both can be pending at
 * once and detachView cancels both. isDelete only builds the confirmation dialog, and its right
 * button is the one path into deleteCheckMaterial. Delete results go to showRepositoriesDelete and
 * load results go to showRepositories. Errors from either request reach the view as showMessage
 * text.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.CloudCheckMaterialListModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.CloudCheckMaterialMvpView
import com.flyco.dialog.listener.OnBtnClickL
import com.flyco.dialog.widget.NormalDialog
import rx.Subscriber
import rx.Subscription

/**
 * 已选选材的逻辑处理类
 */
class CloudCheckMaterialPersenter constructor(
        private var CCMView: CloudCheckMaterialMvpView?
) : BasePersenter {
    //订阅
    private var subscription: Subscription? = null
    /**
     * Kept apart from subscription so that a deletion does not overwrite the handle of a list load
     * that is still in flight.
     */
    private var subscriptionDelete: Subscription? = null
    override fun detachView() {
        CCMView = null
        if (subscription != null) subscription!!.unsubscribe()
        if (subscriptionDelete != null) subscriptionDelete!!.unsubscribe()
    }

    /**
     * 获取已选选材列表
     * */
    fun getCloudCheckMaterial(customId: String) {
        // onCompleted below is empty, so no call in this class hides this indicator again.
        if (CCMView != null) {
            CCMView!!.showProgressIndicator("数据加载中...")
        }
        val subscriber: Subscriber<BaseDataModel<CloudCheckMaterialListModel>> = object : Subscriber<BaseDataModel<CloudCheckMaterialListModel>>() {
            override fun onNext(cloudCheckMaterialListModelBaseDataModel: BaseDataModel<CloudCheckMaterialListModel>?) {
                if (CCMView != null) {
                    CCMView!!.showRepositories(cloudCheckMaterialListModelBaseDataModel!!)
                }
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable?) {
                if (CCMView != null) {
                    // An error without a message is passed on as an empty string rather than null.
                    CCMView!!.showMessage(e?.message ?: "")
                }
            }
        }
        subscription = HttpConnet.getInstance().getCloudCheckMaterial(subscriber, UserInfoUtil.getUserId(), customId)

    }

    /**
     * 点击移除按钮之后的dialog
     * */
    fun isDelete(goodsId: String, goodsName: String, customId: String) {
        //弹出是否移除的dialog
        var dialog = NormalDialog(CCMView?.getJhomeContext())
        dialog.content("是否删除" + goodsName + "？")
        // The left button only closes the dialog, so cancelling sends no request.
        dialog.setOnBtnClickL(object : OnBtnClickL {    //btn左按钮
            override fun onBtnClick() {
                dialog.dismiss()
            }
        }, object : OnBtnClickL {   //btn右按钮
            override fun onBtnClick() {
                // The request starts before the dialog closes; its outcome arrives later through
                // the subscriber in deleteCheckMaterial.
                deleteCheckMaterial(goodsId, customId)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 删除一条选材信息
     * */
    private fun deleteCheckMaterial(goodsId: String, customId: String) {
        if (CCMView != null) {
            CCMView!!.showProgressIndicator("数据删除中...")
        }
        val subscriber: Subscriber<BaseDataModel<ArrayList<String>>> = object : Subscriber<BaseDataModel<ArrayList<String>>>() {
            override fun onNext(cloudStepModelBaseDataModel: BaseDataModel<ArrayList<String>>?) {
                if (CCMView != null) {
                    CCMView!!.showRepositoriesDelete(cloudStepModelBaseDataModel!!)
                }
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable?) {
                if (CCMView != null) {
                    CCMView!!.showMessage(e?.message ?: "")
                }
            }
        }
        // The user id is added from UserInfoUtil, as in the list request, and the returned handle
        // goes to subscriptionDelete rather than subscription.
        subscriptionDelete = HttpConnet.getInstance().deleteCheckMaterial(subscriber, UserInfoUtil.getUserId(), goodsId, customId)
    }
}
