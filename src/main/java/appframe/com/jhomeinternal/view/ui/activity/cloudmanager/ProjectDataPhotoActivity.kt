/*
 * Shows a titled three-column grid of images passed in through the intent. initData reads the
 * ImageModel list from the data extra and the title from the title extra. It then hands the list
 * to ProjectDataPhotoPersenter, which builds the RecyclerView adapter.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager

import android.content.Context
import appframe.com.jhomeinternal.model.ProjectDataModel
import android.support.v7.widget.GridLayoutManager

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.ProjectDataPhotoPersenter
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.ProjectDataPhotoMvpView
import kotlinx.android.synthetic.main.activity_ordinary_recyclerview.*

/**
 * ProjectDataPhoto Implementation of application MVP activityView layer
 *
 */

class ProjectDataPhotoActivity : BaseActivity(), ProjectDataPhotoMvpView {

    private var TAG="ProjectDataPhotoActivity"
    private var projectDataPhotoPersenter = ProjectDataPhotoPersenter(this)
    override fun setLayoutId(): Int {
        return R.layout.activity_ordinary_recyclerview
    }

    override fun initData() {
        // The !! makes a missing data extra fail at start instead of showing an empty grid. The
        // list size is only logged.
        var images = intent.getParcelableArrayListExtra<ProjectDataModel.ImageModel>("data")!!
        basic_title.setText(intent.getStringExtra("title"))
        basic_back.setOnClickListener { finish() }
        LogUtil.e(TAG,""+images.size)
        // There are three cells per row, so seven images fill two full rows and one cell of a
        // third.
        folder_recyclerview.setLayoutManager(GridLayoutManager(this,3))
        folder_recyclerview.setAdapter(projectDataPhotoPersenter.getAdapter(images))
    }

    override fun getJhomeContext(): Context {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        projectDataPhotoPersenter.detachView()
    }

}
