/*
 * Uploads photos picked for a change. setImages reads the selected paths from the returned Intent,
 * scales each file with ImageUtil and builds a multipart map. It then calls updateChangePhoto,
 * which sends the map with the user id, phone, customId and bgId and forwards the result or error
 * message to the view. bodyMap is lateinit and is assigned only in setImages, which is the sole
 * caller of updateChangePhoto.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.ImageUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeInfoMvpView

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber
import rx.Subscription

class ChangeInfoPersenter(private var changeInfoMvpView: ChangeInfoMvpView?):BasePersenter {
    private var subscription: Subscription?=null
    /**
     * Maps each part key, which carries both the form field and the filename, to that image's
     * request body.
     */
    private lateinit var bodyMap: HashMap<String, RequestBody>

    override fun detachView() {
        changeInfoMvpView =null
        if (subscription!=null){
            subscription!!.unsubscribe()
        }
    }

    /**
     * 变更图片上传
     */
    private fun updateChangePhoto(customId:String,bgId:String){
        if (changeInfoMvpView != null) {
            changeInfoMvpView!!.showProgressIndicator("图片提交中...")
        }
        subscription=HttpConnet.getInstance().updateChangePhoto(object :Subscriber<BaseDataModel<ArrayList<String>>>(){
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                if (changeInfoMvpView != null) {
                    changeInfoMvpView!!.showMessage(e?.message ?: "")
                }
            }

            override fun onNext(t: BaseDataModel<ArrayList<String>>?) {
                if (changeInfoMvpView != null) {
                    changeInfoMvpView!!.showRepositoriesPhotoResult(t!!)
                }
            }

        },UserInfoUtil.getUserId(),customId,UserInfoUtil.getUserPhone(),bgId,bodyMap)

    }

    fun setImages(data: Intent,customId:String,bgId:String){
        var mResult = data.getStringArrayListExtra("selector_results")
        var fileResult:File
        // A fresh map per call keeps earlier selections from being resent. If there are no
        // results, the map stays empty and the upload is still sent.
        bodyMap= HashMap()
        if (mResult!=null){
            if(mResult.size>0){
                for (path in mResult){
                    fileResult=ImageUtil.scal(path)
                    // The key is spliced into the part's Content-Disposition header. For a scaled
                    // file a.jpg, the key becomes pic[]";filename="a.jpg, which yields
                    // name="pic[]";filename="a.jpg". Files with the same name overwrite each
                    // other's entry.
                    bodyMap.put("pic[]\";filename=\"" + fileResult.name, RequestBody.create(MediaType.parse("image/*"), fileResult))
                }
            }
        }

        updateChangePhoto(customId,bgId)
    }
}
