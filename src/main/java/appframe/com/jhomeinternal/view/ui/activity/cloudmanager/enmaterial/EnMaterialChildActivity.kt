/*
 * Shows the materials of one type for one customer, with the customer id, type code and title
 * taken from intent extras. initData sets up the list views and starts the first presenter
 * request, and the presenter reports back through showProgressIndicator, showRepositories or
 * showMessage. mData is the list the adapter holds, so each result is copied into it in place.
 * Tapping the empty or error view repeats the same request.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.enmaterial

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.EnMaterialChildAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.EnMaterialModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.enmaterial.EnMaterialChildPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.enmaterial.EnMaterialChildMvpView
import kotlinx.android.synthetic.main.activity_load_refresh_recyclerview.*

class EnMaterialChildActivity : BaseActivity(), EnMaterialChildMvpView {
    // Each extra is read lazily on first use, once the intent exists; getStringExtra gives null
    // when the extra is missing.
    private val materialType by lazy { intent.getStringExtra("materialType")}
    private val materialTypeName by lazy { intent.getStringExtra("materialTypeName")}
    private val customId by lazy { intent.getStringExtra("custom_id")}
    private var EMChildPersenter = EnMaterialChildPersenter(this)
    // The adapter keeps this exact list, so it must be changed in place; assigning a new list
    // would leave the adapter showing the old one.
    private var mData = java.util.ArrayList<EnMaterialModel>()
    private lateinit var adapter: EnMaterialChildAdapter
    override fun setLayoutId(): Int {
        return R.layout.activity_load_refresh_recyclerview
    }

    override fun initData() {
        basic_back.setOnClickListener {
            finish()
        }
        basic_title.text = "${materialTypeName}"
        // Pull-to-refresh and load-more are off, so the list loads once and is reloaded only from
        // the two tap handlers below.
        loadRefreshRecyclerView.setIsRefresh(false)
        loadRefreshRecyclerView.setIsLoadMore(false)
        loadRefreshRecyclerView.addLoadingView(list_load)
        loadRefreshRecyclerView.addEmptyView(list_empty)
        loadRefreshRecyclerView.addLoadingError(list_error)
        adapter = EnMaterialChildAdapter(this,mData)
        loadRefreshRecyclerView.setLayoutManager(LinearLayoutManager(this))
        loadRefreshRecyclerView.setAdapter(adapter)
        list_empty.setOnClickListener {
            // The list state is set to 0 before every request, to 1 on success and to 2 on
            // failure.
            loadRefreshRecyclerView.setIsError(0)
            EMChildPersenter.getEnMaterial(customId,materialType)
        }
        list_error.setOnClickListener {
            loadRefreshRecyclerView.setIsError(0)
            EMChildPersenter.getEnMaterial(customId,materialType)
        }
        EMChildPersenter.getEnMaterial(customId,materialType)
    }

    override fun getJhomeContext(): Context {
        return this
    }

    // Clearing before addAll replaces the rows instead of appending; notifyDataSetChanged then
    // redraws the whole list.
    override fun showRepositories(repositories: BaseDataModel<ArrayList<EnMaterialModel>>) {
        waitDialog.dismiss()
        loadRefreshRecyclerView.setIsError(1)
        mData.clear()
        mData.addAll(repositories.data)
        adapter.notifyDataSetChanged()
    }

    // Error path: dismisses the wait dialog, sets the error state that makes list_error tappable
    // for a retry, and shows the message.
    override fun showMessage(message: String) {
        loadRefreshRecyclerView.setIsError(2)
        waitDialog.dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }
}
