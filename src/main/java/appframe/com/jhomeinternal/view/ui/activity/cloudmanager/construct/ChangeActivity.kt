/*
 * Shows the list of change records for one customer and lets some manager roles open the form for
 * adding a new one. initData wires the views and asks ChangePersenter for the data; the presenter
 * answers through the ChangeMvpView callbacks. showRepositories replaces the list and showMessage
 * marks the list as failed. Each reload first puts the list into state 0 through setIsError and
 * then calls getChangeData again; this happens on a tap on the empty or error view, or when an OK
 * result comes back for request code 1. The presenter is detached in onDestroy.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ChangeAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ChangeModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.ChangePersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.customview.recyclerview.LoadRefreshRecyclerView
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeMvpView

import java.util.ArrayList

class ChangeActivity:BaseActivity(),ChangeMvpView{

    /**
     * Read from the launching intent only the first time it is accessed.
     */
    val customId:String by lazy {
        intent.getStringExtra("custom_id")
    }

    private var TAG = "ChangeActivity"

    override fun setLayoutId(): Int =R.layout.activity_load_refresh_add_recyclerview

    /**
     * Built when the activity object is created, with this activity as its view, so it exists
     * before initData runs.
     */
    private var changePersenter:ChangePersenter = ChangePersenter(this)

    /**
     * The adapter holds this same list object, so the list is changed in place rather than
     * replaced.
     */
    private var changeData = ArrayList<ChangeModel>()

    private lateinit var adapter:ChangeAdapter

    override fun initData() {
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }

        val basicTitle = findViewById<TextView>(R.id.basic_title)
        basicTitle.text = intent.getStringExtra("changeName")
        // Paging and pull-to-refresh are both turned off, so each load fetches the whole list at
        // once.
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsLoadMore(false)
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsRefresh(false)
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).addLoadingView(findViewById<TextView>(R.id.list_load))
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).addEmptyView(findViewById<TextView>(R.id.list_empty))
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).addLoadingError(findViewById<TextView>(R.id.list_error))
        adapter = ChangeAdapter(this,changeData)
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).adapter = adapter
        changePersenter.getChangeData()
        val manager = UserInfoUtil.getManager()
        // Only these two roles get the add button; the next three roles have it hidden, and any
        // other role keeps whatever the layout sets.
        if(manager==ContastUtil.THREE_MANGAGER||manager==ContastUtil.TOTAL_MANGAGER){
            findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
        }else if(manager==ContastUtil.FIVE_MANGAGER
        ||manager==ContastUtil.SIX_MANGAGER
        ||manager==ContastUtil.SEVEN_MANGAGER){
            findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            changePersenter.toChangeCommit()
        }
        // The empty view and the error view both retry the same way: reset the list state to 0,
        // then fetch again.
        findViewById<TextView>(R.id.list_empty).setOnClickListener {
            findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsError(0)
            changePersenter.getChangeData()
        }
        findViewById<TextView>(R.id.list_error).setOnClickListener {
            findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsError(0)
            changePersenter.getChangeData()
        }
    }

    override fun getJhomeContext(): Context = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reload only when a screen started with request code 1 returns RESULT_OK;
        // ChangeCommitActivity returns RESULT_OK after a successful submit.
        if(resultCode==Activity.RESULT_OK&&requestCode==1){
            LogUtil.e(TAG,"执行了")
            findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsError(0)
            changePersenter.getChangeData()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clears the list before adding the new items, so a reload replaces the old rows instead of
     * adding to them.
     */
    override fun showRepositories(repositories: BaseDataModel<ArrayList<ChangeModel>>) {
        getWaitDialog().dismiss()
        changeData.clear()
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsError(1)
        changeData.addAll(repositories.data)
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        // Puts the list into error state 2 so the error view can be tapped to retry; the message
        // text is not shown to the user.
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsError(2)
        getWaitDialog().dismiss()
    }

    override fun showProgressIndicator(msg: String) {
        getWaitDialog().setWaitText(msg)
        getWaitDialog().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        changePersenter.detachView()
    }
}
