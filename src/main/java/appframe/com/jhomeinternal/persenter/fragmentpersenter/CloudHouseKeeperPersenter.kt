/*
 * Loads a paged project list for a view and lets the user filter it by a category picked from a
 * list dialog and by a year and month picked in a date picker. The page number, category code,
 * year and month are kept as fields and sent with every list request. Choosing a filter resets the
 * page to 1 and reloads. Each request moves the page forward, and a failed request moves it back.
 * The category names are fetched on first use and then reused. The class also supplies the
 * load-more footer for the list.
 */
package appframe.com.jhomeinternal.persenter.fragmentpersenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProjectListModel
import appframe.com.jhomeinternal.model.ProjectStateModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.customview.recyclerview.LoadRefreshRecyclerView
import appframe.com.jhomeinternal.view.customview.recyclerview.LoadViewCreator
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.CloudHouseKeeperMvpView

import cn.qqtheme.framework.picker.DatePicker

import com.flyco.dialog.listener.OnOperItemClickL
import com.flyco.dialog.widget.NormalListDialog

import rx.Subscriber
import rx.Subscription

class CloudHouseKeeperPersenter(cloudView: CloudHouseKeeperMvpView?) :
    BasePersenter {
    private var cloudView: CloudHouseKeeperMvpView? = cloudView
    private lateinit var baseDataModel: BaseDataModel<ProjectListModel>
    private lateinit var projectStateM: ArrayList<ProjectStateModel>
    private val TAG = CloudHouseKeeperPersenter::class.java.simpleName
    private var subscriptionProjectList: Subscription? = null
    private var subscriptionProjectState: Subscription? = null
    private var projectState: Array<String>? = null
    private lateinit var inputManager:InputMethodManager
    /**
     * Next page to request. It goes up as soon as a request is sent, goes back down on error
     * (never below 1), and returns to 1 on any filter change.
     */
    var page = 1
    /**
     * Category code sent with every list request. It starts as "0" until a category is chosen and
     * must hold a numeric string, because getProjectList calls toInt() on it.
     */
    private var sCode = "0"
    private var year: String? = null
    private var month: String? = null

    init {
        // Needs a non-null view at construction, since the input method service is taken from the
        // view's activity.
        inputManager = cloudView!!.getFragmentActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun detachView() {
        this.cloudView = null
        // Unsubscribing keeps pending responses from reaching the released view.
        subscriptionProjectList?.unsubscribe()
        subscriptionProjectState?.unsubscribe()
    }

    fun getProjectList(name: String?) {
        // Turns the string filters into Int for the request; a null year or month stays null.
        LogUtil.e(TAG, "$page,$name,${year?.toInt()},${sCode.toInt()},${month?.toInt()}")
        getProjectList(name, year?.toInt(), sCode.toInt(), month?.toInt())
    }

    private fun getProjectList(
        name: String?,
        year: Int?,
        scode: Int?,
        month: Int?
    ) {
        cloudView!!.showProgressIndicator()
        subscriptionProjectList =
            HttpConnet.getInstance().getProjectList(object :
                Subscriber<BaseDataModel<ProjectListModel>>() {
                override fun onNext(t: BaseDataModel<ProjectListModel>?) {
                    // Keeps the response so that onCompleted can hand it to the view.
                    baseDataModel = t!!
                }

                override fun onCompleted() {
                    cloudView!!.showRepositories(baseDataModel)
                }

                override fun onError(e: Throwable?) {
                    // The page was already advanced when the request was sent, so a failure steps
                    // it back and a retry asks for the same page. For example, page 3 is
                    // requested, page becomes 4, and an error sets it back to 3.
                    if (page > 1) page--
                    cloudView!!.showMessage(e?.message ?: "")
                }
            }, UserInfoUtil.getUserPhone(), page, name, year, scode, month)
        // Runs right after the request is issued, before any response arrives.
        page++
    }


    private fun getProjectState() {
        subscriptionProjectState = HttpConnet.getInstance().getProjectState(object : Subscriber<BaseDataModel<ArrayList<ProjectStateModel>>>() {
                override fun onNext(t: BaseDataModel<ArrayList<ProjectStateModel>>?) {
                    projectStateM = t!!.data
                    // Builds a name array parallel to projectStateM, so dialog row i maps to
                    // projectStateM[i].
                    projectState = Array(projectStateM.size){
                        ""
                    }
                    var i = 0
                    for(state in projectStateM){
                        projectState!![i] = state.sName
                        i++
                    }
                    // Now that projectState is set, this call opens the dialog instead of fetching
                    // again.
                    showProjectState()
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {
                    cloudView?.showMessage(e?.message ?: "")
                }
            }, UserInfoUtil.getUserId(), UserInfoUtil.getUserPhone())
    }

    fun hideSoftKeyboard() {
        // The keyboard is only hidden when the window's soft input mode isn't already hidden and
        // some view has focus, because the window token comes from the focused view.
        if (cloudView!!.getFragmentActivity().window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (cloudView!!.getFragmentActivity().currentFocus != null) {
                inputManager.hideSoftInputFromWindow(cloudView!!.getFragmentActivity().currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    fun showProjectState() {
        // On the first call this fetches the categories, and the fetch callback calls back here to
        // show the dialog. Later calls reuse the cached names.
        if(projectState == null)getProjectState()
        else {
            val dialog = NormalListDialog(cloudView!!.jhomeContext, projectState)
            dialog.title("请选择类别")
            dialog.heightScale(0.5f)
            dialog.setOnOperItemClickL(OnOperItemClickL { parent, view, position, rowId ->
                var projectStateModel =projectStateM[position]
                cloudView!!.setText(R.id.project_state, projectState!![position])
                // A new category starts again from the first page, with no name filter.
                page = 1
                sCode = projectStateModel.sCode
                getProjectList(null)
                dialog.dismiss()
            })
            dialog.show()
        }
    }

    fun showDate(){
        var picker = DatePicker(cloudView!!.getFragmentActivity(),1)
        picker.setUseWeight(true)
        picker.setHeaderView(getHeader(picker))
        // Limits selection to January 1990 through December 2050.
        picker.setRangeStart(1990, 1);
        picker.setRangeEnd(2050, 12);
        picker.show()
    }

    /**
     * Builds a custom header for the picker with three buttons: cancel, reset and confirm.
     */
    private fun getHeader(picker:DatePicker):View{
        var headView = LayoutInflater.from(cloudView!!.jhomeContext).inflate(R.layout.item_timer_header,null)!!
        var timerCancel = headView.findViewById<TextView>(R.id.timer_cancel)
        var timerReset = headView.findViewById<TextView>(R.id.timer_reset)
        var timerQueDing = headView.findViewById<TextView>(R.id.timer_queding)
        timerCancel.setOnClickListener {
            picker.dismiss()
        }
        timerReset.setOnClickListener {
            // Clears the date filter without reloading the list; the next load starts again from the
            // first page.
            year = null
            month = null
            page = 1
            cloudView!!.setText(R.id.start_time,"开工时间")
            picker.dismiss()
        }
        timerQueDing.setOnClickListener {
            // The picker's selected year and month are stored as strings and parsed with toInt()
            // on the next list load.
            year = picker.selectedYear
            month = picker.selectedMonth
            cloudView!!.setText(R.id.start_time,"${picker.selectedYear}-${picker.selectedMonth}")
            // A new filter starts again from the first page
            page = 1
            getProjectList(null)
            picker.dismiss()
        }
        return headView
    }

    /**
     * Makes the footer shown while loading more rows. loadView and loadTextTips are set in
     * getLoadView, which has to run before onPull, onLoading or onStopLoad use them.
     */
    fun getLoadView():LoadViewCreator{
        return object : LoadViewCreator() {
            private lateinit var loadView:ImageView
            private lateinit var loadTextTips:TextView
            override fun getLoadView(context: Context?, parent: ViewGroup?): View {
                // This local val shadows the field; the field only receives the ImageView found
                // inside it.
                val loadView = LayoutInflater.from(context).inflate(R.layout.item_list_loadmore, null);
                this.loadView = loadView.findViewById<View>(R.id.refresh) as ImageView
                this.loadTextTips = loadView.findViewById<View>(R.id.refresh_tips) as TextView
                return loadView
            }

            override fun onPull(currentDragHeight: Int, loadViewHeight: Int, currentLoadStatus: Int) {
                // Only these two statuses change the tip text; other statuses leave it as it is.
                if(currentLoadStatus == LoadRefreshRecyclerView.LOAD_STATUS_PULL_DOWN_REFRESH) loadTextTips.text = "上拉加载更多"
                if(currentLoadStatus == LoadRefreshRecyclerView.LOAD_STATUS_LOOSEN_LOADING) loadTextTips.text = "松开加载更多"
            }

            override fun onLoading() {
                loadTextTips.visibility = View.GONE
                loadView.visibility = View.VISIBLE
                // Spins the icon through two full turns around its centre over 5 seconds. With
                // repeatCount 5 it runs six times, 30 seconds in all, unless onStopLoad clears it
                // first.
                val animation = RotateAnimation(0.0f, 720f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                animation.repeatCount =5
                animation.duration = 5000
                loadView.startAnimation(animation)
            }

            override fun onStopLoad() {
                // Resets the rotation and the tip so the next pull starts from the idle look.
                loadView.rotation = 0f
                loadView.clearAnimation()
                loadTextTips.visibility = View.VISIBLE
                loadTextTips.text = "上拉加载更多"
                loadView.visibility = View.GONE
            }

        }
    }


}
