/*
 * Shows the payment details for one customer and payment type, both read from the launching intent
 * as "custom_id" and "paymentType". initData sets up the list, binds the adapter to mData and asks
 * the presenter for the data. The presenter then reports back through showProgressIndicator,
 * showRepositories or showMessage. The empty and error views both repeat the same request. The
 * adapter holds mData itself, so results are written into that list in place and the adapter is
 * then notified.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.paydata

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.PayTypeInfoAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.PaymentDetailsModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.paydata.PayTypeInfoPersenter
import appframe.com.jhomeinternal.view.customview.recyclerview.LoadRefreshRecyclerView
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.paydata.PayTypeInfoMvpView
import kotlinx.android.synthetic.main.activity_load_refresh_recyclerview.*

/**
 * desc:支付详情界面
 */

class PayTypeInfoActivity : BaseActivity(), PayTypeInfoMvpView {
    override fun setLayoutId(): Int {
        return R.layout.activity_load_refresh_recyclerview
    }

    private var PTIPersenter: PayTypeInfoPersenter = PayTypeInfoPersenter(this)
    private lateinit var adapter: PayTypeInfoAdapter
    // The adapter keeps a reference to this exact list, so it is only ever cleared and refilled,
    // never reassigned.
    private val mData = ArrayList<PaymentDetailsModel>()
    //获取intent中传递过来的custom_id
    private val customId by lazy { intent.getStringExtra("custom_id") }
    //获取intent中传递过来的type
    private val type by lazy { intent.getStringExtra("paymentType") }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initData() {
        basic_title.text = "支付详情"
        //返回键
        basic_back.setOnClickListener {
            finish()
        }
        // Pull-to-refresh and load-more are both off, so one request brings the whole list.
        loadRefreshRecyclerView.setIsRefresh(false)
        loadRefreshRecyclerView.setIsLoadMore(false)
        loadRefreshRecyclerView.addLoadingView(list_load)
        loadRefreshRecyclerView.addEmptyView(list_empty)
        loadRefreshRecyclerView.addLoadingError(list_error)
        loadRefreshRecyclerView.layoutManager = LinearLayoutManager(this)
        //设置列表背景色
        loadRefreshRecyclerView.background=getDrawable(R.color.gray_ea)
        // Tapping the empty view, like the error view below, passes 0 to setIsError and repeats
        // the original request with the same id and type.
        list_empty.setOnClickListener {
            loadRefreshRecyclerView.setIsError(0)
            PTIPersenter.getrealPayInfo(customId, type)
        }
        list_error.setOnClickListener {
            loadRefreshRecyclerView.setIsError(0)
            PTIPersenter.getrealPayInfo(customId, type)
        }
        // The adapter must exist before the first request, because showRepositories calls
        // notifyDataSetChanged on it.
        adapter = PayTypeInfoAdapter(this, mData)
        loadRefreshRecyclerView.adapter = adapter
        PTIPersenter.getrealPayInfo(customId, type)
    }

    override fun getJhomeContext(): Context {
        return this
    }

    override fun showRepositories(repositories: BaseDataModel<ArrayList<PaymentDetailsModel>>) {
        // A success passes 1 to setIsError, a failure passes 2 and a retry passes 0.
        loadRefreshRecyclerView.setIsError(1)
        waitDialog.dismiss()
        // Clearing first makes a retry replace the earlier rows instead of adding to them.
        mData.clear()
        // Inside run, this is repositories.data, so every returned item is added to the list.
        repositories.data.run { mData.addAll(this) }
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
        loadRefreshRecyclerView.setIsError(2)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

}
