/*
 * Shows the materials already selected for one customer and lets single rows be deleted. On start
 * it sets up the list's loading, empty and error views, binds an adapter to the shared mData list,
 * and asks the presenter for the selection of the customer id taken from the intent. The presenter
 * replies through showRepositories, showMessage or showRepositoriesDelete. showRepositories
 * refills mData in place and passes the lock flag to the adapter. A delete goes through
 * deleteMaterial, which stores the goods id before calling the presenter, because the delete reply
 * handler reads that id to remove the row from the adapter.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.CloudCheckMaterialAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.CheckMaterialListModel
import appframe.com.jhomeinternal.model.CloudCheckMaterialListModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial.CloudCheckMaterialPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.CloudCheckMaterialMvpView
import kotlinx.android.synthetic.main.activity_load_refresh_recyclerview.*

/**
 * function:云管家已选材料
 *
 */
class CloudCheckMaterialActivity : BaseActivity(), CloudCheckMaterialMvpView {

    private lateinit var adpater: CloudCheckMaterialAdapter

    // This is the same list instance the adapter holds, so reloads change it in place rather than
    // assigning a new list.
    private var mData = ArrayList<CheckMaterialListModel>()

    private var cloudCheckMaterialPersenter = CloudCheckMaterialPersenter(this)

    // deleteMaterial sets this and showRepositoriesDelete reads it, so it names the row removed
    // after a successful delete.
    private lateinit var deleteGoodsId: String

    private val customId : String by lazy {
        intent.getStringExtra("custom_id")
    }

    // It starts as "0" and keeps that value until the first successful load replaces it with the
    // server's is_locked value.
    private var isLocked = "0"// 0没有锁定 1已锁定

    override fun setLayoutId(): Int {
        return R.layout.activity_load_refresh_recyclerview
    }

    override fun initData() {
        basic_title.text = "已选材料"
        basic_back.setOnClickListener { finish() }
        loadRefreshRecyclerView.setIsRefresh(false)
        loadRefreshRecyclerView.setIsLoadMore(false)
        loadRefreshRecyclerView.addLoadingView(list_load)
        loadRefreshRecyclerView.addEmptyView(list_empty)
        loadRefreshRecyclerView.addLoadingError(list_error)
        // Both retry handlers set the list state to 0 and redraw before asking the presenter to
        // load the selection again.
        list_empty.setOnClickListener {
            loadRefreshRecyclerView.setIsError(0)
            adpater.notifyDataSetChanged()
            cloudCheckMaterialPersenter.getCloudCheckMaterial(customId)
        }
        list_error.setOnClickListener {
            loadRefreshRecyclerView.setIsError(0)
            adpater.notifyDataSetChanged()
            cloudCheckMaterialPersenter.getCloudCheckMaterial(customId)
        }
        // The adapter is built after the listeners that use it. Those listeners only read it on
        // click, so by then it has been assigned.
        adpater = CloudCheckMaterialAdapter(this, mData, isLocked)
        loadRefreshRecyclerView.layoutManager = LinearLayoutManager(this)
        loadRefreshRecyclerView.adapter = adpater
        cloudCheckMaterialPersenter.getCloudCheckMaterial(customId)
    }

    /**
     * 删除材料
     */
    fun deleteMaterial(goodsId: String, goodsName: String) {
        deleteGoodsId = goodsId
        cloudCheckMaterialPersenter.isDelete(goodsId, goodsName, customId)
    }

    override fun getJhomeContext(): Context {
        return this
    }

    override fun showRepositoriesDelete(repositories: BaseDataModel<ArrayList<String>>) {
        waitDialog.dismiss()
        adpater.deleteMaterial(deleteGoodsId)
        toast("删除成功！")
    }

    override fun showRepositories(repositories: BaseDataModel<CloudCheckMaterialListModel>) {
        waitDialog.dismiss()
        loadRefreshRecyclerView.setIsError(1)
        // Clearing first makes a reload replace the rows instead of appending to them.
        mData.clear()
        mData.addAll(repositories.data.my_selected_list_details)
        isLocked = repositories.data.my_selected_list.is_locked
        adpater.updateIsLocked(isLocked)
        adpater.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
        // The no-data message sets the same state 1 as a successful load. Any other message sets
        // state 2.
        if (message == "没有可显示的数据") {
            loadRefreshRecyclerView.setIsError(1)
        } else {
            loadRefreshRecyclerView.setIsError(2)
        }
        adpater.notifyDataSetChanged()
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        cloudCheckMaterialPersenter.detachView()
    }

}
