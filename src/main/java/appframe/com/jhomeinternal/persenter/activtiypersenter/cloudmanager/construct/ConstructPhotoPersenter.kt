/*
 * Lists a customer's construction photos for a node type and uploads new ones. setBodyMap rebuilds
 * the shared bodyMap from file paths, each first passed through ImageUtil.scal, then starts the
 * upload with the user id and phone from UserInfoUtil. Fetched lists go to showRepositories,
 * upload results to showRepositoriesImage. No subscription is kept, so detachView only drops the
 * view.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ConstructPhotoModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.ImageUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ConstructPhotoMvpView

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

/**
 * 进度施工照片Persenter
 */
class ConstructPhotoPersenter(constructPMView: ConstructPhotoMvpView?) : BasePersenter {

    private var constructPMView: ConstructPhotoMvpView? = constructPMView

    override fun detachView() {
        constructPMView = null
    }

    /**
     * 获取施工节点照片列表
     */
    fun getConstructPhoto(customId: String, type: String) {
        constructPMView?.showProgressIndicator("数据加载中...")

        HttpConnet.getInstance().getConstructPhoto(object : Subscriber<BaseDataModel<ArrayList<ConstructPhotoModel>>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                constructPMView?.showMessage(e?.message ?: "")
            }

            override fun onNext(result: BaseDataModel<ArrayList<ConstructPhotoModel>>?) {
                // A null result throws while the view is attached.
                constructPMView?.showRepositories(result!!)
            }

        }, customId, type)
    }

    //使用HashMap上传文件
    private val bodyMap = HashMap<String, RequestBody>()


    fun setBodyMap(data: ArrayList<String>, customId: String, type: String) {
        bodyMap.clear()
        for (filePath in data) {
            // The file returned by scal, not the original path, is what gets uploaded.
            val file = ImageUtil.scal(filePath)
            // The key carries the form field pic[] plus a filename, so each entry becomes one
            // pic[] part. Two files with the same name share a key, and the later one replaces the
            // earlier.
            bodyMap.put("pic[]\";filename=\"" + file.name, RequestBody.create(MediaType.parse("image/*"), file))
        }
        // The upload runs even for an empty path list, with an empty map.
        updateConstructPhoto(customId, type)
    }

    /**
     * 上传施工节点照片
     */
    private fun updateConstructPhoto(customId: String, type: String) {
        // The progress text changes from loading to uploading.
        constructPMView?.showProgressIndicator("图片上传中...")
        val userId = UserInfoUtil.getUserId()
        val phoneNum = UserInfoUtil.getUserPhone()

        HttpConnet.getInstance().updateConstructPhoto(object : Subscriber<BaseDataModel<ArrayList<String>>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                constructPMView?.showMessage(e?.message ?: "")
            }

            override fun onNext(result: BaseDataModel<ArrayList<String>>?) {
                constructPMView?.showRepositoriesImage(result!!)
            }
        }, userId, customId, phoneNum, type, bodyMap)

    }
}
