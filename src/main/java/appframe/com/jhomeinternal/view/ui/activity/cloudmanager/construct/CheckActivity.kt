/*
 * Shows a list of CheckModel items fetched for one customer. initData sets the title and back
 * button, then asks CheckPersenter for data using the custom_id intent extra. The presenter
 * answers through the CheckMvpView callbacks: showProgressIndicator opens the shared wait dialog,
 * and showRepositories or showMessage close it after filling the list or showing a toast.
 * onDestroy detaches the activity from the presenter.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.CheckAdapter
import appframe.com.jhomeinternal.adapter.cloudmanager.CheckModel
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.CheckPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.CheckMvpView
import kotlinx.android.synthetic.main.activity_ordinary_recyclerview.*

import java.util.ArrayList

class CheckActivity : BaseActivity(), CheckMvpView {
    override fun getJhomeContext(): Context {
        return this
    }

    /**
     * Each call installs a fresh LinearLayoutManager and a new CheckAdapter over
     * repositories.data. A second call replaces the earlier list rather than adding to it.
     */
    override fun showRepositories(repositories: BaseDataModel<ArrayList<CheckModel>>) {
        folder_recyclerview.layoutManager = LinearLayoutManager(this)
        folder_recyclerview.adapter = CheckAdapter(this, repositories.data)
        waitDialog.dismiss()
    }

    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    /**
     * Created when the activity object is constructed, with the activity itself passed as the
     * view.
     */
    private var checkPersneter: CheckPersenter = CheckPersenter(this)
    override fun initData() {
        basic_title.setText("验收")
        basic_back.setOnClickListener { finish() }
        checkPersneter.getCheckData(custom_id)
    }

    /**
     * Read from the launching intent the first time it is used, which is the getCheckData call in
     * initData.
     */
    val custom_id: String by lazy {
        intent.getStringExtra("custom_id")
    }

    override fun onDestroy() {
        super.onDestroy()
        checkPersneter.detachView()
    }

    override fun setLayoutId(): Int = R.layout.activity_ordinary_recyclerview
}
