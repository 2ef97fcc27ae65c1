/*
 * Loads the material list for one room of a solution and passes the result to a
 * ChoiceMaterialListMvpView. getRoomMaterialList shows a loading indicator and builds an RxJava
 * subscriber that forwards either the response or the error message to the view. It then stores
 * the returned Subscription. detachView clears the view reference and unsubscribes, so a response
 * that arrives later reaches no view.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.MaterialInfoModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.ChoiceMaterialListMvpView
import rx.Subscriber
import rx.Subscription

/**
 * 选材列表的逻辑处理类
 */
class ChoiceMaterialListPersenter constructor(
        private var CMLView: ChoiceMaterialListMvpView?
) : BasePersenter {
    //订阅
    private var subscription: Subscription? = null
    /**
     * Nulling the view first means every callback below sees null and skips the view;
     * unsubscribing then stops delivery of a response that is still pending.
     */
    override fun detachView() {
        CMLView = null
        if (subscription != null) subscription!!.unsubscribe()
    }

    /**
     * 获取空间选材列表信息
     * [material_id] 选材id
     * [material_cate_id] 空间分类id
     * [room_type] 空间类型id
     * [roomtype_index] 同一类型空间中的房间序号
     * */
    fun getRoomMaterialList(solution_id: String, room_type: String, material_id: String, material_cate_id: String, roomtype_index: String, room_size: String) {
        if (CMLView != null) {
            CMLView!!.showProgressIndicator("数据加载中")
        }
        val subscriber: Subscriber<BaseDataModel<ArrayList<MaterialInfoModel>>> = object : Subscriber<BaseDataModel<ArrayList<MaterialInfoModel>>>() {
            override fun onNext(materialListModelBaseDataModel: BaseDataModel<ArrayList<MaterialInfoModel>>?) {
                if (CMLView != null) {
                    CMLView!!.showRepositories(materialListModelBaseDataModel!!)
                }
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable?) {
                if (CMLView != null) {
                    CMLView!!.showMessage(e?.message ?: "")
                }
            }
        }
        // The current user id is put in front of the six caller arguments. The returned
        // Subscription replaces any earlier one, so detachView cancels only the latest request.
        subscription = HttpConnet.getInstance().getRoomMaterialList(subscriber, UserInfoUtil.getUserId(), solution_id, room_type, material_id, material_cate_id, roomtype_index, room_size)
    }
}
