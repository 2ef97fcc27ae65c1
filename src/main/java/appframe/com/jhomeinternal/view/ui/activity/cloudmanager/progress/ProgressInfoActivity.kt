/*
 * Shows the images of one progress stage in a three-column grid and lets the user confirm that
 * stage. Stage details arrive as intent extras and are read lazily. initData sets up the list,
 * then asks the presenter for the images. The presenter answers through the view callbacks below,
 * each of which dismisses the wait dialog opened by showProgressIndicator. onDestroy unbinds the
 * presenter.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.progress

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.widget.ImageView
import android.widget.TextView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ProgressInfoAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProgressImageModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.progress.ProgressInfoPersenter
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.customview.recyclerview.LoadRefreshRecyclerView
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.progress.ProgressInfoMvpView
import java.util.ArrayList

class ProgressInfoActivity : BaseActivity(),ProgressInfoMvpView{
    /**
     * Bound to this activity when the activity is constructed, and unbound again in onDestroy.
     */
    private var progressInfoPersenter= ProgressInfoPersenter(this)
    /**
     * Lazy, so the extra is read on first use, after the intent is available; the value is null if
     * the extra is missing.
     */
    private val customId:String? by lazy {   intent.getStringExtra("custom_id")  }
    private val progressName:String? by lazy {   intent.getStringExtra("progressName")  }
    private val progressType:String? by lazy {   intent.getStringExtra("progressType")  }
    private val processEmp:String? by lazy {   intent.getStringExtra("processEmp")  }
    private val ProcessOperateFlag:String? by lazy {   intent.getStringExtra("ProcessOperateFlag")  }
    /**
     * Read as an int extra (0 if absent), then turned into a string for the presenter calls.
     */
    private val progressId:String by lazy {   intent.getIntExtra("progressId",0).toString()  }
    private lateinit var adapter: ProgressInfoAdapter
    /**
     * This same list is handed to the adapter, so it must be updated in place, never replaced.
     */
    private var mData= java.util.ArrayList<ProgressImageModel>()

    override fun setLayoutId() = R.layout.activity_progress_confirm


    override fun initData() {
        // The string concatenation makes a missing name display as "null" instead of throwing.
        findViewById<TextView>(R.id.basic_title).text = ""+progressName
        findViewById<ImageView>(R.id.basic_back).setOnClickListener {
            finish()
        }
        findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).apply {
            // Refresh and load-more are both off, because the whole list comes from one request.
            this.setIsRefresh(false);
            setIsLoadMore(false);
            this.addLoadingView(findViewById<TextView>(R.id.list_load))
            this.addEmptyView(findViewById<TextView>(R.id.list_empty))
            this.addLoadingError(findViewById<TextView>(R.id.list_error))
            layoutManager = GridLayoutManager(this@ProgressInfoActivity,3)
            this@ProgressInfoActivity.adapter= ProgressInfoAdapter(this@ProgressInfoActivity,mData)
            setAdapter(this@ProgressInfoActivity.adapter)
        }
        LogUtil.e("jh_id="+progressId)

        findViewById<TextView>(R.id.change_submit).setOnClickListener {
            // When processEmp is "1", the stage counts as already accepted and submission is
            // blocked. Putting the literal first also handles a null extra.
            if ("1"==processEmp) {
                toast("您已验收当前进度,请不要重复验收!")
            } else {
                // customId!! throws if the custom_id extra was not supplied.
                progressInfoPersenter.submitProgress(progressId,customId!!)
            }
        }
        // Both extras must be present here, otherwise !! throws during setup.
        progressInfoPersenter.getProgressImage(customId!!, progressType!!)
    }

    //当前的上下文
    override fun getJhomeContext(): Context {
        return this@ProgressInfoActivity
    }
    //返回提交进度确认结果
    override fun showRepositoriesSubmit(repositories: BaseDataModel<String>) {
        getWaitDialog().dismiss()
        toast("确认成功！")
    }

    //返回获取到的进度详情信息
    override fun showRepositories(repositories: BaseDataModel<ArrayList<ProgressImageModel>>) {
        getWaitDialog().dismiss()
        // Clearing and refilling in place keeps the adapter's list reference valid before it is
        // notified.
        mData.clear()
        mData.addAll(repositories.data)
        adapter.notifyDataSetChanged()

    }

    //toast提示
    override fun showMessage(message: String) {
        getWaitDialog().dismiss()
        toast(message)
    }



    //显示加载框
    override fun showProgressIndicator(msg: String) {
        getWaitDialog().setWaitText(msg)
        getWaitDialog().show()
    }

    //在activity销毁时,解除presenter与视图的绑定
    override fun onDestroy() {
        super.onDestroy()
        progressInfoPersenter.detachView()
    }
}
