/*
 * Shows the list of change records for one change id, read from the launching intent, in a
 * recycler view with separate loading, empty and error views. initData reads the extras, wires the
 * list, the add button and retry clicks, then asks the presenter for the list. The presenter
 * answers through showProgressIndicator, showRepositories or showMessage, which move the list
 * state with setIsError: 0 before each request, 1 on data, 2 on a message. mData is shared with
 * the adapter and refilled in place.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ChangeDetialInfoAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ChangeDetailInfoJavaModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.ChangeDetailInfoPersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.customview.recyclerview.LoadRefreshRecyclerView
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeDetailInfoMvpView
import kotlinx.android.synthetic.main.activity_load_refresh_add_recyclerview.*

/**
 * @类功能        变更列表
 */
class ChangeDetailInfoActivity : BaseActivity(), ChangeDetailInfoMvpView {

    val changeName: String by lazy { intent.getStringExtra("changeName") }
    private lateinit var adapter: ChangeDetialInfoAdapter
    // Set once in initData from getType and passed with changeId to every list request.
    private var type = 0

    // The adapter holds this same instance, so it must be cleared and refilled rather than
    // reassigned.
    private var mData = ArrayList<ChangeDetailInfoJavaModel>()

    private var changeDIPersenter = ChangeDetailInfoPersenter(this)

    private var changeId: String = ""

    // Maps the change name to a request type: "主材变更" gives 1, while "工程变更", any other name or a
    // missing extra gives 0.
    fun getType(): Int {
        var type = 0
        when (intent.getStringExtra("changeName")) {
            "工程变更" -> type = 0
            "主材变更" -> type = 1
        }
        return type
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_load_refresh_add_recyclerview
    }

    override fun initData() {
        type = getType()
        changeId = intent.getStringExtra("changeId")
        //退出
        basic_back.setOnClickListener { finish() }
        basic_title.setText(changeName + "列表")
        loadRefreshRecyclerView.setIsLoadMore(false)
        loadRefreshRecyclerView.setIsRefresh(false)
        loadRefreshRecyclerView.addLoadingView(list_load)
        loadRefreshRecyclerView.addEmptyView(list_empty)
        loadRefreshRecyclerView.addLoadingError(list_error)
        adapter = ChangeDetialInfoAdapter(this, mData)
        loadRefreshRecyclerView.layoutManager = LinearLayoutManager(this)
        loadRefreshRecyclerView.adapter = adapter

        // Manager values outside both branches leave iv_add with the visibility set by the layout.
        val manager = UserInfoUtil.getManager()

        //只有三级工程师和管理员才展示添加按钮
        if (manager == ContastUtil.THREE_MANGAGER || manager == ContastUtil.TOTAL_MANGAGER) {
            iv_add.visibility = View.VISIBLE
        } else if (manager == ContastUtil.FIVE_MANGAGER || manager == ContastUtil.SIX_MANGAGER || manager == ContastUtil.SEVEN_MANGAGER) {
            iv_add.visibility = View.GONE
        }

        iv_add.setOnClickListener {
            changeDIPersenter.toChangeDetailCommit()
        }
        list_empty.setOnClickListener {
            // Resets the list state to 0 before the same request that initData sends, so empty and
            // error views act as retry buttons.
            loadRefreshRecyclerView.setIsError(0)
            changeDIPersenter.getChangeChildList(changeId, type)
        }
        list_error.setOnClickListener {
            loadRefreshRecyclerView.setIsError(0)
            changeDIPersenter.getChangeChildList(changeId, type)
        }

        changeDIPersenter.getChangeChildList(changeId, type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            // Reloads only when the result is RESULT_OK and the request code is 1; every result
            // still reaches super.
            Activity.RESULT_OK ->when (requestCode) {
                   1 -> {
                       loadRefreshRecyclerView.setIsError(0)
                       changeDIPersenter.getChangeChildList(changeId, type)
                   }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getJhomeContext(): Context {
        return this@ChangeDetailInfoActivity
    }

    override fun showRepositories(repositories: BaseDataModel<ArrayList<ChangeDetailInfoJavaModel>>?) {
        waitDialog.dismiss()
        // Clearing, refilling and then notifying makes the adapter redraw from the new rows.
        mData.clear()
        loadRefreshRecyclerView.setIsError(1)
        mData.addAll(repositories!!.data)
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        waitDialog.dismiss()
        // The message text is not shown; only the list switches to state 2.
        loadRefreshRecyclerView.setIsError(2)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        changeDIPersenter.detachView()
    }
}
