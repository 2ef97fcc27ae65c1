/*
 * Shows a searchable, paged list of project records and connects the search box, filter buttons
 * and list status views to a presenter. setFragmentView creates the presenter and inflates the
 * layout. onActivityCreated then wires the listeners, attaches the loading, empty and error views
 * to the recycler view, and requests the first page. The presenter reports back through
 * showRepositories, showMessage, showProgressIndicator, clearData and setText. showRepositories
 * stores the page index and page count that the load-more listener compares before fetching again.
 */
package appframe.com.jhomeinternal.view.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ProjectListAdapter
import appframe.com.jhomeinternal.base.BaseFragment
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProjectListModel
import appframe.com.jhomeinternal.persenter.fragmentpersenter.CloudHouseKeeperPersenter
import appframe.com.jhomeinternal.view.customview.recyclerview.LoadRefreshRecyclerView
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.CloudHouseKeeperMvpView
import kotlinx.android.synthetic.main.fragment_cloud_housekeeper.*

/**
 * 描述：云管理页面
 */
class CloudHouseKeeperFragment : BaseFragment(),CloudHouseKeeperMvpView{

    private lateinit var cloudPersenter: CloudHouseKeeperPersenter
    private lateinit var cloudView: View
    // Both start at 0 and are set only by showRepositories. A load-more before any result
    // therefore sees 0 < 0 as false and shows the "no more data" toast instead of fetching.
    private var currPage:Int=0
    private var PageCount:Int=0
    // The adapter holds this same list, which is changed in place and followed by
    // notifyDataSetChanged, so the list object itself must not be replaced.
    private val mData = ArrayList<ProjectListModel.CustomerInfo>()
    private var adapter: ProjectListAdapter ?=null
    override fun setFragmentView(): View {
        // The presenter must exist here, because onActivityCreated uses it right away.
        cloudPersenter= CloudHouseKeeperPersenter(this)
        cloudView=LayoutInflater.from(context).inflate(R.layout.fragment_cloud_housekeeper,null)
        return cloudView
    }
    override fun getJhomeContext(): Context = context!!

    override fun getFragmentActivity(): Activity = activity!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        query_content.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {

            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The clear button is visible only while the box holds at least one character, and
                // is hidden again when the length drops to 0.
                if (p0!!.length>0){
                    search_clear.setVisibility(android.view.View.VISIBLE)
                }else{
                    search_clear.setVisibility(android.view.View.INVISIBLE)
                }
            }

        })

        search_clear.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View) {
                query_content.getText().clear()
                cloudPersenter.hideSoftKeyboard()
            }
        })

        btn_true_search.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                cloudPersenter.hideSoftKeyboard()
                // An empty query only shows a toast. Otherwise the presenter's page is set to 1 so
                // the new search starts from the first page, whose result clears the old list in
                // showRepositories.
                if(!TextUtils.isEmpty(query_content.getText())){
                    cloudPersenter.page = 1
                    cloudPersenter.getProjectList(query_content.getText().toString())
                }else{
                    toast("搜索内容不能为空！")
                }
            }
        })

        project_state.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                cloudPersenter.showProjectState()
            }
        })

        start_time.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                cloudPersenter.showDate()
            }
        })

        list_error.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                // This is a retry from the error view. State code 0 is set before reloading, where
                // success sets 1 and failure sets 2. The fetch restarts at page 1 with whatever
                // query is in the box.
                loadRefreshRecyclerView.setIsError(0)
                adapter?.notifyDataSetChanged()
                //获取列表数据
                cloudPersenter.page = 1
                cloudPersenter.getProjectList(query_content.getText().toString())
            }
        })
        list_empty.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                // The empty view retries exactly as the error view does.
                loadRefreshRecyclerView.setIsError(0)
                adapter?.notifyDataSetChanged()
                //获取列表数据
                cloudPersenter.page = 1
                cloudPersenter.getProjectList(query_content.getText().toString())
            }
        })
        //先不开启下拉刷新
        loadRefreshRecyclerView.setIsRefresh(false)
        // The status views and adapter are attached before the first fetch, so the recycler view
        // has them when the first result or error arrives.
        loadRefreshRecyclerView.addLoadViewCreator(cloudPersenter.getLoadView())
        //加载时的view
        loadRefreshRecyclerView.addLoadingView(list_load)
        //空view
        loadRefreshRecyclerView.addEmptyView(list_empty)
        //加载错误
        loadRefreshRecyclerView.addLoadingError(list_error)
        //初始化adpater
        adapter = ProjectListAdapter(getJhomeContext(),mData)
        loadRefreshRecyclerView.setLayoutManager(LinearLayoutManager(getJhomeContext()))
        loadRefreshRecyclerView.setAdapter(adapter!!)
        //获取列表数据
        cloudPersenter.getProjectList(query_content.getText().toString())

        loadRefreshRecyclerView.setOnLoadMoreListener(object : LoadRefreshRecyclerView.OnLoadMoreListener{
            override fun onLoad() {
                // For example, after page 2 of 5 arrives, 2 < 5 triggers another fetch. After page
                // 5 of 5, the loader is stopped and the toast is shown.
                if(currPage < PageCount){
                    cloudPersenter.getProjectList(query_content.getText().toString())
                }else{
                    toast("没有更多数据")
                    loadRefreshRecyclerView.onStopLoad()
                }
            }
        })
     }
    override fun showRepositories(repositories: BaseDataModel<ProjectListModel>) {
        getWaitDialog().dismiss()
        // The page index and count come from the server response, not from the presenter's page
        // field.
        currPage=repositories.data.intPageIndex
        PageCount=repositories.data.intPageCount
        // Page 1 replaces the list and later pages append to it. A second page-1 result for the
        // same query therefore does not duplicate rows.
        if (currPage==1){
            mData.clear()
        }
        mData.addAll(repositories.data.data)
        loadRefreshRecyclerView.setIsError(1)
        adapter?.notifyDataSetChanged()
        // The loader is stopped only when the list holds at least one row.
        if (mData.size>0){
            loadRefreshRecyclerView.onStopLoad()
        }
    }

    override fun showMessage(message: String) {
        // On a failed request the list is set to state code 2 and refreshed, the wait dialog is
        // dismissed, and the message is shown as a toast.
        loadRefreshRecyclerView.setIsError(2)
        adapter?.notifyDataSetChanged()
        getWaitDialog().dismiss()
        toast(message)
    }

    override fun showProgressIndicator() {
        getWaitDialog().setWaitText("加载数据中")
        getWaitDialog().show()
    }

    // This clears the rows without notifying the adapter, so the screen changes only on the next
    // notifyDataSetChanged.
    override fun clearData() {
        mData.clear()
    }

    override fun setText(viewId: Int, text: String) {
       // Only the project-state and start-time views are updated; any other view id is ignored.
       when(viewId){
           R.id.project_state->{
               view!!.findViewById<TextView>(R.id.project_state).setText("")
               view!!.findViewById<TextView>(R.id.project_state).setText(text)
           }
           R.id.start_time->{
               view!!.findViewById<TextView>(R.id.start_time).setText("")
               view!!.findViewById<TextView>(R.id.start_time).setText(text)
           }
       }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached when the fragment is destroyed, after the superclass call.
        cloudPersenter.detachView()
    }

}
