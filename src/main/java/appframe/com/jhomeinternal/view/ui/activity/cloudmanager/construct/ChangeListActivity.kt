/*
 * Lists the two kinds of change as a vertical list whose rows are built by ChangeListAdapter. The
 * activity itself reads no data. Its presenter is created with the activity object and released in
 * onDestroy.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ChangeListAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.ChangeListPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeListMvpView

class ChangeListActivity : BaseActivity(), ChangeListMvpView {

    override fun getJhomeContext(): Context {
       return this
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_ordinary_recyclerview
    }
    /**
     * These are the same strings ChangeDetialInfoSingleActivity compares changeName against to
     * choose its layout.
     */
    private val changeList: Array<String> = arrayOf("工程变更","主材变更")
    /**
     * Created when the activity object is constructed, before initData runs, and detached in
     * onDestroy.
     */
    private val changeListPersneter: ChangeListPersenter = ChangeListPersenter(this)

    override fun initData() {
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.basic_title).text = "变更列表"
        findViewById<RecyclerView>(R.id.folder_recyclerview).layoutManager = LinearLayoutManager(getJhomeContext())
        findViewById<RecyclerView>(R.id.folder_recyclerview).adapter = ChangeListAdapter(this,changeList )

    }
    override fun onDestroy() {
        super.onDestroy()
        changeListPersneter.detachView()


    }
}
