/*
 * Shows a product list screen built on LoadRefreshRecyclerView with pull-to-refresh and load-more
 * switched off. initData sets the title and back button and registers the loading, empty and error
 * placeholder views with the list. No adapter or data request is set up in this activity.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.view.customview.recyclerview.LoadRefreshRecyclerView
import kotlinx.android.synthetic.main.activity_load_refresh_recyclerview.*

class ShopListActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_load_refresh_recyclerview

    override fun initData() {
        basic_title.text = "商品列表"
        basic_back.setOnClickListener { this.finish() }
        // Both gestures are turned off before any views or listeners are attached.
        loadRefreshRecyclerView.setIsRefresh(false)
        loadRefreshRecyclerView.setIsLoadMore(false)

        //设置加载中和无数据的View
        loadRefreshRecyclerView.addLoadingView(list_load)
        loadRefreshRecyclerView.addEmptyView(list_empty)
        loadRefreshRecyclerView.addLoadingError(list_error)
        // Tapping either the error view or the empty view does the same thing and passes 0 to
        // setIsError.
        list_error.setOnClickListener { loadRefreshRecyclerView.setIsError(0) }
        list_empty.setOnClickListener { loadRefreshRecyclerView.setIsError(0) }
        loadRefreshRecyclerView.setOnLoadMoreListener(object : LoadRefreshRecyclerView.OnLoadMoreListener {
            override fun onLoad() {
            }
        })
    }

}
