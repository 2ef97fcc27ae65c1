/*
 * Shows one customer's photos of one picType as a horizontal strip of photo groups above a
 * three-column grid of the selected group's photos. initData connects both adapters to shared
 * lists and asks PhotoPersenter for the groups. showRepositories then refills mPhotoData and
 * copies the selected group's paths into mData. The add button either calls choiceWeek or, while
 * isDelete is 1, deletes the grid positions the adapter has marked. Picker results come back
 * through onActivityResult, and a successful upload reloads the groups.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.photo

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.PhotoAdapter
import appframe.com.jhomeinternal.adapter.cloudmanager.PhotoTitleAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.PhotoModel
import appframe.com.jhomeinternal.model.PhotoPathModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.photo.PhotoPersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.photo.PhotoMvpView
import kotlinx.android.synthetic.main.activity_photo.*

class PhotoActivity : BaseActivity(), PhotoMvpView {
    // 0 makes the add button call choiceWeek, and 1 makes it act on the grid adapter's
    // deletePosition list; both delete paths reset it to 0.
    var isDelete = 0
    // Index into mPhotoData of the group the grid shows; it is kept across reloads so a refresh
    // stays on the same group while it still exists.
    private var showPosition = 0

    // Both extras are read with !!, so the first access throws if either is absent.
    private val customId by lazy { intent.getStringExtra("custom_id")!! }
    private val picType by lazy { intent.getStringExtra("picType")!! }
    private var photoPersenter = PhotoPersenter(this)
    // mPhotoData and mData are passed to the adapters by reference and only ever cleared and
    // refilled in place, so the adapters keep seeing the same lists.
    var mPhotoData: ArrayList<PhotoPathModel> = arrayListOf<PhotoPathModel>()
    private var mData: ArrayList<PhotoModel> = arrayListOf<PhotoModel>()
    private lateinit var adapterTitle: PhotoTitleAdapter
    private lateinit var adapter: PhotoAdapter


    override fun setLayoutId(): Int {
        return R.layout.activity_photo
    }

    override fun initData() {
        basic_title.text = "照片详情"
        basic_back.setOnClickListener {
            finish()
        }
        recycler_view.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        adapterTitle = PhotoTitleAdapter(this, mPhotoData)
        recycler_view.adapter = adapterTitle
        adapter = PhotoAdapter(this, mData)
        folder_recyclerview.layoutManager = GridLayoutManager(this, 3)
        folder_recyclerview.adapter = adapter
        val manager =UserInfoUtil.getManager()

        // THREE and TOTAL managers see the add button, FIVE, SIX and SEVEN have it hidden, and any
        // other value keeps the layout's visibility.
        if(manager==ContastUtil.THREE_MANGAGER||manager==ContastUtil.TOTAL_MANGAGER){
            iv_add.visibility=View.VISIBLE
        }else if(manager==ContastUtil.FIVE_MANGAGER||manager==ContastUtil.SIX_MANGAGER||manager==ContastUtil.SEVEN_MANGAGER){
            iv_add.visibility=View.GONE
        }


        iv_add.setOnClickListener {
            if (isDelete == 0) {
                photoPersenter.choiceWeek()
            } else if (isDelete == 1) {
                if (adapter.deletePosition.size != 0) {
                    photoPersenter.deletePhoto(adapter.deletePosition, mData)
                } else {
                    isDelete = 0
                    adapter.deleteIsShow = false
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // First load; the groups arrive in showRepositories.
        photoPersenter.getProjectPhoto(customId, picType)
    }

    // Switches the grid to group position by replacing mData's contents with that group's paths;
    // position must be a valid index into mPhotoData.
    fun updateShowData(position: Int) {
        showPosition = position
        LogUtil.e(showPosition.toString() + "")
        mData.clear()
        mData.addAll(mPhotoData[showPosition].path)
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (RESULT_OK == resultCode) {
            when (requestCode) {
            //相册返回数据
                1 -> {
                    // Request code 1 carries the picker's selected paths under "selector_results";
                    // a missing list throws at the !! below.
                    var results = data?.getStringArrayListExtra("selector_results")

                    photoPersenter.setBodyMap(results!!, customId, picType)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getJhomeContext(): Context {
        return this
    }

    override fun showRepositories(repositories: BaseDataModel<ArrayList<PhotoPathModel>>) {
        waitDialog.dismiss()
        mPhotoData.clear()
        mPhotoData.addAll(repositories.data)
        adapterTitle.init()
        // Example: if showPosition was 3 and the reload returns 2 groups, it falls back to 0 and
        // group 0 is shown without updateTitle being called.
        if (showPosition < repositories.data.size) {
            adapterTitle.updateTitle(showPosition)
        } else {
            showPosition = 0
        }

        mData.clear()
        // Guards the empty case, where showPosition is 0 but there is no group 0, so the grid
        // stays empty.
        if (mPhotoData.size > 0)
            mData.addAll(mPhotoData[showPosition].path)

        adapter.notifyDataSetChanged()
    }

    override fun showRepositoriesResult(repositories: BaseDataModel<ArrayList<String>>) {
        waitDialog.dismiss()
        toast("上传成功！")
        // Refetches the groups so the uploaded photos appear, keeping showPosition.
        photoPersenter.getProjectPhoto(customId, picType)
    }

    override fun showRepositoriesDeleteResult(repositories: BaseDataModel<Any>) {
        waitDialog.dismiss()
        toast("删除成功！")
        isDelete = 0
        adapter.deleteIsShow = false
        // No refetch follows a delete; the adapter is told to update using the current group
        // index.
        adapter.updateDelete(showPosition)
    }

    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        photoPersenter.detachView()
    }
}
