/*
 * Shows a list of ConstructModel items in a LoadRefreshRecyclerView. Refresh and load-more are
 * turned off, and separate loading, empty and error views are attached. initData wires a
 * ConstructAdapter over the data list and asks ConstructPersenter for the list. The presenter
 * answers through showRepositories or showMessage, which set the recycler's state code to 1 or 2
 * and notify the adapter. Tapping the error or empty view sets the code back to 0 and requests the
 * list again.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ConstructAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ConstructModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.ConstructPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ConstructMvpView
import kotlinx.android.synthetic.main.activity_load_refresh_recyclerview.*

import java.util.ArrayList

class ConstructListActivity : BaseActivity(), ConstructMvpView {

    override fun setLayoutId(): Int = R.layout.activity_load_refresh_recyclerview

    override fun initData() {
        basic_title.setText("施工列表")
        basic_back.setOnClickListener { finish() }
        loadRefreshRecyclerView.setIsRefresh(false)
        loadRefreshRecyclerView.setIsLoadMore(false)
        loadRefreshRecyclerView.addLoadingView(list_load)
        loadRefreshRecyclerView.addEmptyView(list_empty)
        loadRefreshRecyclerView.addLoadingError(list_error)
        // adapter is lateinit and assigned only here, so the callbacks that call
        // notifyDataSetChanged depend on initData having run first.
        adapter = ConstructAdapter(this, data)
        loadRefreshRecyclerView.setLayoutManager(LinearLayoutManager(jhomeContext))
        loadRefreshRecyclerView.setAdapter(adapter)
        list_error.setOnClickListener {
            // Resets the state code to 0 and redraws before asking for the list again. The empty
            // view's listener below does the same steps.
            loadRefreshRecyclerView.setIsError(0)
            adapter.notifyDataSetChanged()
            constructPersenter.getConstructList()
        }
        list_empty.setOnClickListener {
            loadRefreshRecyclerView.setIsError(0)
            adapter.notifyDataSetChanged()
            constructPersenter.getConstructList()
        }
        constructPersenter.getConstructList()
    }

    private var constructPersenter = ConstructPersenter(this)
    private val data = arrayListOf<ConstructModel>()
    private lateinit var adapter: ConstructAdapter


    override fun onDestroy() {
        super.onDestroy()
        constructPersenter.detachView()
    }

    override fun getJhomeContext(): Context {
        return this
    }

    override fun showRepositories(repositories: BaseDataModel<ArrayList<ConstructModel>>) {
        waitDialog.dismiss()
        loadRefreshRecyclerView.setIsError(1)
        // New rows are appended to the existing data rather than replacing it, and then the
        // adapter is told the whole set changed.
        data.addAll(repositories.data)
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        // On failure the state code becomes 2. The presenter's message is shown as a toast, and
        // the wait dialog opened by showProgressIndicator is closed.
        loadRefreshRecyclerView.setIsError(2)
        adapter.notifyDataSetChanged()
        toast(message)
        waitDialog.dismiss()
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }
}
