/*
 * Uploads a user-defined material entry with an optional image. setImages compresses the image
 * through ImageUtil and stores it as the only multipart body in bodyMap. addCustomizedMateiral
 * then logs the fields, shows a progress indicator and sends them with whatever bodyMap holds at
 * that moment. A picture is attached only if setImages was called first; otherwise the map is
 * empty.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.ImageUtil
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.CustomizedMaterialMvpView
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription

/**
 * 自定义材料的逻辑处理类
 */
class CustomizedMaterialPersenter(
        private var customizedView: CustomizedMaterialMvpView?
) : BasePersenter {
    //订阅
    private var subscription: Subscription? = null
    //上传durlMap
    private var bodyMap: HashMap<String, RequestBody>

    override fun detachView() {
        customizedView = null
        if (subscription != null) subscription!!.unsubscribe()
    }

    init {
        // The map lives as long as the presenter and is shared by setImages and
        // addCustomizedMateiral.
        bodyMap = HashMap<String, RequestBody>()
    }

    /**
     * 设置提交的图片
     * [uri] 根据uri获取路径，并压缩
     * */
    fun setImages(uri: String) {
        // Clearing first keeps at most one picture: a second call replaces the first rather than
        // adding to it.
        bodyMap.clear()
        val file = ImageUtil.scal(uri)
        bodyMap.put("pic[]\";filename=\"" + file.name, RequestBody.create(MediaType.parse("image/*"), file))
    }

    /**
     * 获取数据并发送
     * */
    fun addCustomizedMateiral(customId: String, homeLocationCode: String, matieralType: String, materialSpec: String, mateiralBrand: String, selectNum: String, description: String) {
        LogUtil.e("userID=" + UserInfoUtil.getUserId() + ",customId=" + customId + ",homeLocationCode=" + homeLocationCode + ",matieralType=" + matieralType + ",materialSpec=" + materialSpec + ",mateiralBrand=" + mateiralBrand + ",selectNum=" + selectNum + ",description=" + description)
        if (customizedView != null) {
            customizedView!!.showProgressIndicator("数据提交中...")
        }
        val subscriber: Subscriber<BaseDataModel<String>> = object : Subscriber<BaseDataModel<String>>() {
            override fun onNext(stringBaseDataModel: BaseDataModel<String>?) {
                if (customizedView != null) {
                    customizedView!!.showRepositories(stringBaseDataModel!!)
                }
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable?) {
                if (customizedView != null) {
                    customizedView!!.showMessage(e?.message ?: "")
                }
            }
        }
        // Three positional arguments are sent as empty strings. bodyMap is not cleared here, so a
        // later submission sends the same picture unless setImages is called again.
        subscription = HttpConnet.getInstance().addCustomizedMateiral(subscriber, UserInfoUtil.getUserId(), customId, homeLocationCode, "", matieralType, materialSpec, mateiralBrand, "", selectNum, "", description, bodyMap)
    }
}
