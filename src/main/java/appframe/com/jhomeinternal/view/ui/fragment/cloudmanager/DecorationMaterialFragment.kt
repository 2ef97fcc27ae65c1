/*
 * Lists the decoration materials for the custom_id taken from the host activity's intent.
 * onActivityCreated sets up the LoadRefreshRecyclerView with refresh and load-more turned off,
 * registers its loading, empty and error views, and binds an adapter to the shared data list
 * before the first request. The presenter calls showProgressIndicator, then either
 * showRepositories, which appends rows and sets state 1, or showMessage, which sets state 2 and
 * shows a toast. Tapping the empty or error view sets state 0 and sends the same request again.
 */
package appframe.com.jhomeinternal.view.ui.fragment.cloudmanager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.DecorationMaterialAdapter
import appframe.com.jhomeinternal.base.BaseFragment
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.DecorationMaterialModel
import appframe.com.jhomeinternal.persenter.fragmentpersenter.cloudmanager.DecorationMaterialPersenter
import appframe.com.jhomeinternal.view.customview.recyclerview.LoadRefreshRecyclerView
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.decoration.DecorationMaterialMvpView
import android.support.v7.widget.LinearLayoutManager

class DecorationMaterialFragment: BaseFragment(),DecorationMaterialMvpView {
    private lateinit var decorationMView: View
    private lateinit var adapter: DecorationMaterialAdapter
    /**
     * Holds this fragment as its view until onDestroy detaches it.
     */
    private var decorationPersenter=DecorationMaterialPersenter(this)
    /**
     * The adapter reads this same list instance, so rows appended here appear after
     * notifyDataSetChanged. Nothing in this fragment clears it, so each successful load adds rows
     * to the ones already shown.
     */
    private var data= arrayListOf<DecorationMaterialModel>()
    private val customId by lazy {
        // Read lazily on first use, which is the first request in onActivityCreated, when the
        // activity is attached.
        activity?.intent!!.getStringExtra("custom_id")
    }
    override fun setFragmentView(): View {
        decorationMView=LayoutInflater.from(context).inflate(R.layout.list,null)
        return decorationMView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With refresh and load-more off, the list is loaded only once at start and again from the
        // empty and error taps.
        view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsRefresh(false)
        view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsLoadMore(false)
        // These three TextViews are the views the list shows for its loading, empty and error
        // cases.
        view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).addLoadingView(view!!.findViewById<TextView>(R.id.list_load))
        view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).addEmptyView(view!!.findViewById<TextView>(R.id.list_empty))
        view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).addLoadingError(view!!.findViewById<TextView>(R.id.list_error))
        adapter= DecorationMaterialAdapter(jhomeContext,data)
        view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setLayoutManager(LinearLayoutManager(jhomeContext))
        view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setAdapter(adapter)
        view!!.findViewById<TextView>(R.id.list_empty).setOnClickListener {
            // The empty and error handlers are identical: set state 0, redraw, then request again
            // with the same customId.
            view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsError(0)
            adapter.notifyDataSetChanged()
            decorationPersenter.getMyDecorationMaterial(customId)
        }
        view!!.findViewById<TextView>(R.id.list_error).setOnClickListener {
            view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsError(0)
            adapter.notifyDataSetChanged()
            decorationPersenter.getMyDecorationMaterial(customId)
        }
        decorationPersenter.getMyDecorationMaterial(customId)
    }
    override fun getJhomeContext(): Context {
        return context!!
    }
    override fun showRepositories(repositories: BaseDataModel<ArrayList<DecorationMaterialModel>>) {
        // Closes the dialog opened by showProgressIndicator.
        waitDialog.dismiss()
        // State 1 is set before the new rows are added and drawn.
        view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsError(1)
        data.addAll(repositories.data)
        adapter.notifyDataSetChanged()
    }
    override fun showMessage(message: String) {
        waitDialog.dismiss()
        // State 2 is set and the list redrawn before the message is shown as a toast.
        view!!.findViewById<LoadRefreshRecyclerView>(R.id.loadRefreshRecyclerView).setIsError(2)
        adapter.notifyDataSetChanged()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        // The wait dialog from the base class shows the presenter's text until showRepositories or
        // showMessage dismisses it.
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    override fun getFragmentActivity(): Activity {
        return activity!!
    }
    override fun onDestroy() {
        super.onDestroy()
        // Detached in onDestroy, so results arriving afterwards no longer reach this fragment.
        decorationPersenter.detachView()
    }
}
