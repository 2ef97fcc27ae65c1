/*
 * Fetches the construction node list for the manager from UserInfoUtil.getManager() and shows it.
 * When the server returns at least one node, two fixed entries are put in front before the view
 * receives the list. No subscription is kept, so detachView only drops the view and a late result
 * is ignored.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ConstructModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ConstructMvpView

import rx.Subscriber

/**
 * 施工验收模块Persenter
 */
class ConstructPersenter(constructView: ConstructMvpView?) : BasePersenter {

    private var constructView: ConstructMvpView? = constructView

    override fun detachView() {
        constructView = null
    }

    /**
     * 获取施工节点列表
     */
    fun getConstructList() {
        constructView?.showProgressIndicator("数据加载中...")

        HttpConnet.getInstance().getConstructList(object : Subscriber<BaseDataModel<ArrayList<ConstructModel>>>() {
            override fun onNext(result: BaseDataModel<ArrayList<ConstructModel>>?) {
                // An empty list reaches the view unchanged, without the two fixed entries; a null
                // result throws.
                if (result!!.data.size > 0) {
                    val changeNode = ConstructModel("1", "变更")
                    val checkNode = ConstructModel("2", "验收")
                    result.data.add(0, changeNode)
                    // Both inserts go to index 0, so the later one lands first: a server list [A]
                    // becomes [验收 (id 2), 变更 (id 1), A].
                    result.data.add(0, checkNode)
                }
                constructView?.showRepositories(result)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                constructView?.showMessage(e?.message ?: "")
            }
        }, UserInfoUtil.getManager())
    }
}
