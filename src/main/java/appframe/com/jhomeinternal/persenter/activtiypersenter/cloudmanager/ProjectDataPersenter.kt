/*
 * Loads a customer's project data and runs a photo upload for it. getProjectData fetches the
 * project for a customer id and hands the response to the view. submitPopWin lets the user pick a
 * photo category and opens the image picker for a result. imageResult takes the picker's result
 * Intent, passes each chosen path through ImageUtil.scal and uploads the files under the picked
 * category through submitImage. When the upload completes, the project data is fetched again.
 * detachView drops the view and cancels both requests.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager

import android.app.Activity
import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProjectDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.ImageUtil
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.ProjectDataMvpView
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.ProjectDataPhotoActivity

import com.flyco.dialog.widget.NormalListDialog

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType

import rx.Subscriber
import rx.Subscription

/**
 * 项目数据
 */
class ProjectDataPersenter constructor(private var projectDataView: ProjectDataMvpView?) : BasePersenter {

    /**
     * startActivityForResult sends the picker with this code (value 1), so the matching result
     * carries it back to the hosting activity.
     */
    val REQUEST_CODE = 0x1
    /**
     * Row index from the dialog, also used as the index into submitPhoto; picking row 2 uploads
     * under "效果图".
     */
    private var submitType = 0
    private lateinit var projectDataModel: ProjectDataModel
    private val submitPhoto = arrayOf("合同扫描", "预算扫描", "效果图")
    /**
     * Rebuilt by each imageResult call; submitImage reads it, so it must not run before
     * imageResult has assigned the map.
     */
    private lateinit var bodyMap: HashMap<String, okhttp3.RequestBody>
    /**
     * Paths returned by the picker; the same list is handed back to the picker as its initial
     * selection.
     */
    private var mResult: ArrayList<String>? = null
    private var subscriptionProjectData: Subscription? = null
    private var subscriptionSubmitImage: Subscription? = null

    /**
     * Nulling the view makes later callbacks do nothing through their ?. calls, and unsubscribing
     * stops requests still in flight from delivering.
     */
    override fun detachView() {
        projectDataView = null
        subscriptionProjectData?.unsubscribe()
        subscriptionSubmitImage?.unsubscribe()
    }

    // 获取项目数据
    fun getProjectData(customId: String) {
        projectDataView?.showProgressIndicator("数据加载中...")
        // Kept so that detachView can cancel it; a second call replaces the earlier reference.
        subscriptionProjectData =
                HttpConnet.getInstance().getProjectData(object : Subscriber<BaseDataModel
                <ProjectDataModel>>() {
                    override fun onNext(t: BaseDataModel<ProjectDataModel>?) {
                        projectDataModel = t!!.data
                        projectDataView?.showRepositories(t)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        projectDataView?.showMessage(e?.message ?: "")
                    }

                }, customId)
    }

    // 调出popwin，选择提交图片种类
    fun submitPopWin() {
        val dialog = NormalListDialog(projectDataView?.jhomeContext, submitPhoto)
        dialog.title("请选择类型")
        dialog.heightScale(0.5f)// 设置高度显示比例
        dialog.setOnOperItemClickL { parent, view, position, id ->
            submitType = position
            // Emptying the list before it goes out as the initial selection makes the picker open
            // with nothing preselected; on first use the extra is null.
            if (mResult != null) mResult?.clear()
            val intent = Intent(projectDataView?.jhomeContext, ImagesSelectorActivity::class.java)
            // 最大图片选择数量
            intent.putExtra("selector_max_image_number", 9)
            // 图片最小尺寸
            intent.putExtra("selector_min_image_size", 20 * 1000)
            // 显示相机
            intent.putExtra("selector_show_camera", true)
            // 默认选择
            intent.putStringArrayListExtra("selector_initial_selected_list", mResult)
            // 开启
            ((projectDataView?.jhomeContext) as Activity).startActivityForResult(intent, REQUEST_CODE)

            dialog.dismiss()
        }
        // 调出popwin之后
        dialog.show()
    }

    // 拿到选择照片数据之后
    fun imageResult(data: Intent, customId: String) {
        // Get the result list of select image paths
        mResult = data.getStringArrayListExtra("selector_results")

        // 为了上传压缩图片
        bodyMap = HashMap()
        // A local copy lets the null and size check smart-cast, since mResult is a mutable
        // property.
        val result = mResult
        if (result != null && result.size > 0) {
            for (path in result) {
                val file = ImageUtil.scal(path)
                val requestBody = okhttp3.RequestBody.create(MediaType.parse("image/*"), file)
                // The key puts the pic[] part name before a quoted filename; files that share a
                // name overwrite each other, so the map can hold fewer entries than there are
                // paths.
                bodyMap.put("pic[]\";filename=\"" + file.name, requestBody)
            }
        }
        LogUtil.e("bodyMap=" + "${bodyMap.size}")
        // 提交
        submitImage(customId)
    }

    // 提交照片
    private fun submitImage(customId: String) {

        LogUtil.e(UserInfoUtil.getUserId() + ", " + customId + ", " + UserInfoUtil.getUserPhone() + ", " + submitPhoto[submitType])

        projectDataView?.showProgressIndicator("图片上传中...")
        subscriptionSubmitImage =
                HttpConnet.getInstance().submitProjectPhoto(object : Subscriber<BaseDataModel
                <ArrayList<String>>>() {
                    override fun onNext(t: BaseDataModel<ArrayList<String>>?) {
                        projectDataView?.showRepositoriesPhotoResult(t!!)
                    }

                    override fun onCompleted() {
                        // Reloads the project after the upload completes so the view shows the new
                        // photos; RxJava does not call onCompleted after onError, so a failed
                        // upload skips this reload.
                        getProjectData(customId)
                    }

                    override fun onError(e: Throwable?) {
                        LogUtil.e("" + e?.message)
                        projectDataView?.showMessage(e?.message ?: "")
                    }

                }, UserInfoUtil.getUserId(), customId, UserInfoUtil.getUserPhone(),
                        submitPhoto[submitType], bodyMap)

    }

    fun toIntentPhoto(data: ArrayList<ProjectDataModel.ImageModel> ,title: String
    ) {
        val intent = Intent(projectDataView?.jhomeContext, ProjectDataPhotoActivity::class.java)
        // putParcelableArrayListExtra requires ImageModel to be Parcelable.
        intent.putParcelableArrayListExtra("data", data)
        intent.putExtra("title", title)
        projectDataView?.jhomeContext!!.startActivity(intent)
    }
}
