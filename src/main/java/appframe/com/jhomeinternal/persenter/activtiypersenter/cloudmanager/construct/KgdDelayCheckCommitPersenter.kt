/*
 * Gathers one image and a few text values and submits them through updateKgdData, updateCheckPhoto
 * or updateDelayData. openImageList starts the image selector for a single pick. setImages turns a
 * chosen path into a thumbnail and the stored image part. showTime and inputText write into the
 * given text views. Every upload reports to the attached view through a subscriber built by
 * subscriber(), and detachView drops the view and cancels the latest request.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.DatePickerUtil
import appframe.com.jhomeinternal.util.DraweeUtils
import appframe.com.jhomeinternal.util.ImageUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.CheckKgdDelayMvpView
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.KgdDelayCheckCommitActivity
import com.facebook.drawee.view.SimpleDraweeView
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * 开工单、延期单、验收上传Persenter
 */
class KgdDelayCheckCommitPersenter(private var kdcView: CheckKgdDelayMvpView?) : BasePersenter {
    private var subscription: Subscription? = null
    /** The one picked image that is uploaded. */
    private val bodyMap = HashMap<String, RequestBody>()

    override fun detachView() {
        kdcView = null
        subscription?.unsubscribe()
    }

    /**
     * Requires an attached view whose context is an Activity.
     */
    fun showTime(view: TextView) = DatePickerUtil.showDate(kdcView!!.jhomeContext as Activity, view)

    fun inputText(textView: TextView, title: String) {
        val dialogView = LayoutInflater.from(kdcView?.jhomeContext).inflate(R.layout.dailog_text_input, null)
        val dialog = AlertDialog.Builder(kdcView?.jhomeContext).setView(dialogView).show()
        val editText = dialogView.findViewById<EditText>(R.id.dailog_text)
        // Prefills with the target's current text, so reopening the dialog edits what was entered
        // before.
        editText.setText(textView.text)
        dialogView.findViewById<TextView>(R.id.title_dailog).text = title
        dialogView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            textView.text = editText.text.toString()
            dialog.dismiss()
        }
        dialogView.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
    }

    fun openImageList() {
        val intent = Intent(kdcView?.jhomeContext, ImagesSelectorActivity::class.java)
        // One image at most, matching setImages keeping a single part. The selection returns to
        // the host activity's onActivityResult under request code 1.
        intent.putExtra("selector_max_image_number", 1)
        intent.putExtra("selector_min_image_size", 20000)
        intent.putExtra("selector_show_camera", true)
        intent.putStringArrayListExtra("selector_initial_selected_list", ArrayList<String>())
        (kdcView?.jhomeContext as Activity).startActivityForResult(intent, 1)
    }

    fun setImages(uri: String, imageView: SimpleDraweeView) {
        DraweeUtils.showThumb(Uri.fromFile(File(uri)), imageView)
        // Clearing first keeps a single image part, so picking again replaces the previous image
        // instead of adding another.
        bodyMap.clear()
        val file = ImageUtil.scal(uri)
        bodyMap.put("pic[]\";filename=\"" + file.name, RequestBody.create(MediaType.parse("image/*"), file))
    }

    /**
     * Built fresh on every call, because an RxJava Subscriber carries its own subscription state
     * and is not reused once it has ended.
     */
    private fun subscriber() = object : Subscriber<BaseDataModel<ArrayList<String>>>() {
        override fun onNext(t: BaseDataModel<ArrayList<String>>?) {
            kdcView?.showRepositoriesPhotoResult(t!!)
        }

        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            kdcView?.showMessage(e?.message ?: "")
        }
    }

    /**
     * If no image was picked, bodyMap is empty and the request carries no image part.
     */
    fun updateKgdData(customId: String, htkgTime: String, yjjgTime: String) {
        kdcView?.showProgressIndicator("数据提交中...")
        subscription = HttpConnet.getInstance().updateKgdPhoto(subscriber(), UserInfoUtil.getUserId(), customId,
                UserInfoUtil.getUserPhone(), htkgTime, yjjgTime, bodyMap)
    }

    /** The customer and the acceptance type come from the commit screen's intent. */
    fun updateCheckPhoto(ysdate: String, remark: String) {
        // The cast runs before the progress indicator appears. A host that is not
        // KgdDelayCheckCommitActivity, or a detached presenter, therefore throws before anything
        // is shown.
        val activity = kdcView?.jhomeContext as KgdDelayCheckCommitActivity
        kdcView?.showProgressIndicator("数据提交中...")
        subscription = HttpConnet.getInstance().updateCheckPhoto(subscriber(), UserInfoUtil.getUserId(), activity.custom_id,
                UserInfoUtil.getUserPhone(), activity.ysType, ysdate, remark, bodyMap)
    }

    fun updateDelayData(customId: String, days: String) {
        kdcView?.showProgressIndicator("数据提交中...")
        // bodyMap is not cleared after sending, so a second submit sends the same image again.
        subscription = HttpConnet.getInstance().updateDelayPhoto(subscriber(), UserInfoUtil.getUserId(), customId,
                UserInfoUtil.getUserPhone(), days, bodyMap)
    }
}
