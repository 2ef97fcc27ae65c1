/*
 * Lists the delay records for one customer in a vertical list, with pull-refresh and load-more
 * turned off, and lets some manager roles open a form to add a record. The list's display state is
 * driven by setIsError: 0 before each request, 1 when data arrives and 2 when a message comes
 * back, using the loading, empty and error views registered in initData. Every request is
 * getKdgDelayData with customId and the fixed value 2. It is sent on open, when the error or empty
 * view is tapped, and after the add form returns RESULT_OK.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.DelayListAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.KgdDelayModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.DelayListPersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.DelayListMvpView
import kotlinx.android.synthetic.main.activity_load_refresh_add_recyclerview.*

import java.util.ArrayList

class DelayListActivity : BaseActivity(), DelayListMvpView {


    private lateinit var adapter: DelayListAdapter
    private val customId by lazy { intent.getStringExtra("custom_id") }
    private var delayListPersenter = DelayListPersenter(this)

    private var mData = ArrayList<KgdDelayModel>()

    /**
     * typeName and type are only forwarded to the add form under the same keys; customId is
     * forwarded under "customerId", not "custom_id".
     */
    val typeName by lazy { intent.getStringExtra("typeName") }
   val type by lazy { intent.getStringExtra("type") }

    override fun setLayoutId(): Int {
        return R.layout.activity_load_refresh_add_recyclerview
    }

    override fun initData() {

        basic_back.setOnClickListener { finish() }

        basic_title.text = "延期单列表"

        loadRefreshRecyclerView.setIsRefresh(false)
        loadRefreshRecyclerView.setIsLoadMore(false)

        loadRefreshRecyclerView.addLoadingView(list_load)
        loadRefreshRecyclerView.addEmptyView(list_empty)
        loadRefreshRecyclerView.addLoadingError(list_error)

        loadRefreshRecyclerView.layoutManager = LinearLayoutManager(jhomeContext)
        adapter = DelayListAdapter(this, mData)
        loadRefreshRecyclerView.adapter = adapter
        // Tapping the error view switches the list back to the loading state, redraws it, and
        // repeats the same request that initData sends.
        list_error.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadRefreshRecyclerView.setIsError(0)// 加载状态
                adapter.notifyDataSetChanged()
                delayListPersenter.getKdgDelayData(customId,2)
            }
        })
        // The empty view retries the same way, so an empty result can be reloaded by tapping it.
        list_empty.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadRefreshRecyclerView.setIsError(0)
                adapter.notifyDataSetChanged()
                delayListPersenter.getKdgDelayData(customId,2)
            }
        })



        delayListPersenter.getKdgDelayData(customId,2)

        val manager = UserInfoUtil.getManager()

        // Same role split as elsewhere: the first group sees the add button, the second group does
        // not, and other roles keep the layout default.
        if (manager == ContastUtil.THREE_MANGAGER||manager==ContastUtil.TOTAL_MANGAGER) {

            iv_add.visibility = View.VISIBLE

        } else if (manager == ContastUtil.FIVE_MANGAGER||manager==ContastUtil.SIX_MANGAGER||manager==ContastUtil.SEVEN_MANGAGER) {

            iv_add.visibility= View.GONE
        }

        /*添加延期单*/
        iv_add.setOnClickListener{

            // Request code 1 is the code onActivityResult checks before reloading.
            val intent = Intent(this, KgdDelayCheckCommitActivity::class.java)
            intent.putExtra("customerId", customId)
            intent.putExtra("type", type)
            intent.putExtra("typeName", typeName)
            startActivityForResult(intent, 1)
        }

    }


    //从提交页返回后刷新列表
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled form or any other request code leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 1) {
            loadRefreshRecyclerView.setIsError(0)
            delayListPersenter.getKdgDelayData(customId, 2)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getJhomeContext(): Context {
        return this
    }

    /**
     * Sets state 1 and replaces the adapter's shared list in place, so the adapter sees the new
     * rows once notified.
     */
    override fun showRepositoriesPhotoResult(repositories: BaseDataModel<ArrayList<KgdDelayModel>>) {
        waitDialog.dismiss()
        loadRefreshRecyclerView.setIsError(1)
        mData.clear()
        mData.addAll(repositories.data)
        adapter.notifyDataSetChanged()

    }

    override fun showMessage(message: String) {
        // Any message, including one sent after a failed load, puts the list into state 2, so the
        // error view becomes the way to retry.
        loadRefreshRecyclerView.setIsError(2)
        waitDialog.dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }


}
