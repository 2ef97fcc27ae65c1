/*
 * Lists, uploads and deletes a customer's project photos. getProjectPhoto loads the photo paths
 * for one picture type. Uploading takes two steps: choiceWeek records the chosen week and opens
 * the image selector from the hosting PhotoActivity, then setBodyMap packs the returned paths into
 * bodyMap and calls submitPhoto with that week. deletePhoto joins the selected photo codes into
 * one request. Each request keeps its own subscription, and detachView cancels all three.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.photo

import android.content.Intent
import android.view.View
import android.widget.AdapterView

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.PhotoModel
import appframe.com.jhomeinternal.model.PhotoPathModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.ImageUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.customview.selectimageview.ImageListContent
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.photo.PhotoMvpView
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.photo.PhotoActivity

import com.flyco.dialog.listener.OnOperItemClickL
import com.flyco.dialog.widget.ActionSheetDialog

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber
import rx.Subscription

class PhotoPersenter(private var photoView: PhotoMvpView?) : BasePersenter {
    private var subscriptionGet: Subscription? = null
    private var subscriptionSubmit: Subscription? = null
    private var subscriptionDel: Subscription? = null
    /**
     * setBodyMap fills this map and submitPhoto sends it. It is cleared at the start of each
     * upload so earlier files are not sent again.
     */
    private var bodyMap = HashMap<String, RequestBody>()
    /**
     * Twenty week labels, numbered 1 to 20. The position picked in the week dialog indexes this
     * array directly.
     */
    private val times = arrayOf("第1周", "第2周", "第3周", "第4周", "第5周", "第6周",
            "第7周", "第8周", "第9周", "第10周", "第11周", "第12周", "第13周", "第14周", "第15周",
            "第16周", "第17周", "第18周", "第19周", "第20周")
    /**
     * Only choiceWeek sets this, so setBodyMap must run after a week is chosen; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var timesWeek: String

    fun getProjectPhoto(customId: String, picType: String) {
        photoView?.showProgressIndicator("数据加载中...")
        subscriptionGet = HttpConnet.getInstance().getProjectPhoto(object : Subscriber<BaseDataModel<ArrayList<PhotoPathModel>>>() {
            override fun onNext(t: BaseDataModel<ArrayList<PhotoPathModel>>?) {
                photoView?.showRepositories(t!!)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                photoView?.showMessage(e?.message ?: "")
            }
        },
                UserInfoUtil.getUserId(),
                customId, picType)
    }

    /**
     * Reached only through setBodyMap, after bodyMap has been filled.
     */
    private fun submitPhoto(customId: String, timeWeek: String, picType: String) {
        photoView?.showProgressIndicator("图片提交中...")
        subscriptionSubmit = HttpConnet.getInstance().submitPhoto(object : Subscriber<BaseDataModel<ArrayList<String>>>() {
            override fun onNext(t: BaseDataModel<ArrayList<String>>?) {
                photoView?.showRepositoriesResult(t!!)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                photoView?.showMessage(e?.message ?: "")
            }
        },
                UserInfoUtil.getUserId(),
                customId, timeWeek, true, "photo", picType, bodyMap)
    }

    fun setBodyMap(data: ArrayList<String>, customId: String, type: String) {
        bodyMap.clear()
        for (path in data) {
            val file = ImageUtil.scal(path)
            // Each key is pic[] followed by a filename marker and the name of the file
            // ImageUtil.scal returned. Files with the same name share one key, so only the last
            // one is kept.
            bodyMap["pic[]\";filename=\"" + file.name] = RequestBody.create(MediaType.parse("image/*"), file)
        }
        submitPhoto(customId, timesWeek, type)
    }

    fun choiceWeek() {
        // The context is later cast to PhotoActivity, so this flow works only when that activity
        // hosts the view.
        val actionSheetDialog=ActionSheetDialog(photoView?.getJhomeContext(),times,null)
        actionSheetDialog.title("选择上传的周数")
        actionSheetDialog.setOnOperItemClickL(object : OnOperItemClickL {
            override fun onOperItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                timesWeek = times[position]
                actionSheetDialog.dismiss()
                // Clears the shared selection store so the selector opens empty, matching the
                // empty initial list passed below.
                ImageListContent.clear()
                // The result returns to PhotoActivity with request code 1.
                val intent = Intent(photoView?.getJhomeContext(), ImagesSelectorActivity::class.java)
                // max number of images to be selected
                intent.putExtra("selector_max_image_number", 9)
                // min size of image which will be shown
                intent.putExtra("selector_min_image_size", 20000)
                // show camera or not
                intent.putExtra("selector_show_camera", true)
                // start with an empty selection
                intent.putStringArrayListExtra("selector_initial_selected_list", ArrayList<String>())
                (photoView?.getJhomeContext() as PhotoActivity).startActivityForResult(intent, 1)
            }

        })
        actionSheetDialog.show()
    }

    /**
     * deletePhoto reads deletePosition as string indexes into data, from last to first, and
     * appends each photo_code with a trailing comma. For example, positions "1","3" with codes 10,
     * 11, 12, 13 give "13,11,". An empty list sends an empty deleteId.
     */
    fun deletePhoto(deletePosition: ArrayList<String>, data: ArrayList<PhotoModel>) {
        var deleteId = ""
        val size = deletePosition.size
        for (i in 0 .. size - 1) {
            // A non-numeric entry or an out-of-range index throws here, before any request is
            // sent.
            val index = Integer.valueOf(deletePosition[deletePosition.size - (i+1)])
            deleteId += data[index].photo_code.toString()+","
        }
        photoView?.showProgressIndicator("图片删除中...")
        subscriptionDel = HttpConnet.getInstance().deletePhoto(object : Subscriber<BaseDataModel<Any>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                photoView?.showMessage(e?.message ?: "")
            }

            override fun onNext(t: BaseDataModel<Any>?) {
                photoView?.showRepositoriesDeleteResult(t!!)
            }

        }, UserInfoUtil.getUserId(), deleteId)
    }


    /**
     * Cancels whichever of the get, submit and delete requests are held; null ones are skipped.
     */
    override fun detachView() {
        photoView = null
        subscriptionGet?.unsubscribe()
        subscriptionSubmit?.unsubscribe()
        subscriptionDel?.unsubscribe()
    }
}
