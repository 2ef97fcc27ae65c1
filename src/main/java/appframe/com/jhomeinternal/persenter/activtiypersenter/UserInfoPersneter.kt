/*
 * Backs a profile-editing screen. It loads the saved head portrait with Glide, opens an image
 * selector for one picture, and keeps a scaled copy of the chosen picture as an upload part. It
 * then sends the profile fields and those parts over HTTP, reporting progress, errors and the
 * result to the view. A date picker writes the chosen date into a TextView. imageMap fills up in
 * setImages and is only read by setUserInfo, so a picture is uploaded only if setImages runs
 * first. detachView clears the view and unsubscribes the pending request.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.UserInfoPerModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.ImageUtil
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.customview.YuanImageView
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.UserInfoMvpView
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity
import cn.qqtheme.framework.picker.DatePicker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import java.io.File
import java.util.HashMap

class UserInfoPersneter:BasePersenter{
    private var userInfoMvpView:UserInfoMvpView?=null
    private var subscription: Subscription?=null
    /**
     * Each key joins the part name with the file name, for example pic[]";filename="a.jpg for
     * a.jpg; a later file with the same name replaces the earlier entry.
     */
    private val imageMap= HashMap<String,RequestBody>()

    constructor(userInfoMvpView:UserInfoMvpView?){
        this.userInfoMvpView=userInfoMvpView
    }

    /**
     * Unsubscribing stops callbacks from a save request that is still in flight; the subscription
     * holds only the latest setUserInfo call.
     */
    override fun detachView() {
        userInfoMvpView=null
        if (subscription!=null)
            subscription!!.unsubscribe()
    }

    fun showHeadPortrait(imageView:ImageView){
        val options=RequestOptions()
        // The same drawable serves as placeholder and error image, so a missing or failed portrait
        // shows the default icon.
        options.placeholder(R.drawable.default_contact_icon).error(R.drawable.default_contact_icon)
        Glide.with(userInfoMvpView!!.jhomeContext).load(UserInfoUtil.getHeadPortrait()).apply(options).into(imageView)
    }
    fun openImageList(){
        // The extras allow one picture of at least 20000 in size, offer the camera and preselect
        // nothing. The result comes back with request code 1, and the cast requires the context to
        // be an Activity.
        var intent=   Intent(userInfoMvpView?.jhomeContext,ImagesSelectorActivity::class.java)
        intent.putExtra("selector_max_image_number",1)
        intent.putExtra("selector_min_image_size",20000)
        intent.putExtra("selector_show_camera",true)
        intent.putStringArrayListExtra("selector_initial_selected_list", java.util.ArrayList<String>())
        (userInfoMvpView?.jhomeContext as Activity).startActivityForResult(intent,1)
    }
    /**
     * The preview loads the original file, but the upload uses the scaled file from
     * ImageUtil.scal, which the !! requires to be non-null.
     */
    fun setImages(uri:String,imageView:YuanImageView){
        val filePicture=File(uri)
        val options=RequestOptions()
        options.placeholder(R.drawable.default_contact_icon).error(R.drawable.default_contact_icon)
        Glide.with(userInfoMvpView!!.jhomeContext).load(filePicture).apply(options).into(imageView)
        val file=ImageUtil.scal(uri)
        imageMap.put("pic[]\";filename=\""+file!!.name,RequestBody.create(MediaType.parse("image/*"),file))
    }
    fun setUserInfo(nickName:String,phone:String,birthday:String,email:String,gender:Int){
        LogUtil.e("nickName="+nickName+",phone="+phone+",birthday="+birthday+",emial="+email+",gender="+gender)
        // The progress indicator only shows while a view is attached, but the request is sent
        // either way.
        if (userInfoMvpView!=null){
            userInfoMvpView!!.showProgressIndicator("数据保存中...")}
        subscription=HttpConnet.getInstance().setUserInfo(object : Subscriber<BaseDataModel<UserInfoPerModel>>() {
            override fun onCompleted() {

            }
            // Both callbacks check the view again because the response may arrive after
            // detachView.
            override fun onError(e: Throwable?) {
                if (userInfoMvpView!=null)
                    userInfoMvpView!!.showMessage(e?.message ?: "")
            }
            override fun onNext(t: BaseDataModel<UserInfoPerModel>?) {
                 if (userInfoMvpView!=null){
                     userInfoMvpView!!.showRepositories(t!!)
                 }
            }

        }, UserInfoUtil.getUserId(),nickName,phone,birthday,email,"",gender,imageMap)

    }
    fun showDate(textView:TextView){
        // The dates run from 1990-01-01 to 2050-12-30 with 2018-08-01 preselected, and the custom
        // header replaces the picker's own buttons.
        val picker=DatePicker(userInfoMvpView!!.jhomeContext as Activity,0)
        picker.setUseWeight(true)//使用权重，则WRAP_CONTENT
        picker.setHeaderView(getHeader(picker,textView))
        picker.setRangeStart(1990, 1, 1)//开始范围
        picker.setRangeEnd(2050, 12, 30)//结束范围
        picker.setSelectedItem(2018, 8, 1)//默认选中日期
        picker.show()
    }

    /**
     * The header is inflated without a parent. Cancel closes the picker, confirm writes year,
     * month and day joined by hyphens into textView, and the reset button is hidden but still
     * takes its space.
     */
    private fun getHeader(picker: DatePicker, textView:TextView) :View{
        val headerView=  LayoutInflater.from(userInfoMvpView!!.jhomeContext).inflate(R.layout.item_timer_header,null)
        val timer_cancel=headerView.findViewById<TextView>(R.id.timer_cancel)
        val timer_reset=headerView.findViewById<TextView>(R.id.timer_reset)
        val timer_queding=headerView.findViewById<TextView>(R.id.timer_queding)

        timer_cancel.setOnClickListener(View.OnClickListener {
            picker.dismiss()
        })
        timer_queding.setOnClickListener {
            textView.text=""+picker.selectedYear+"-"+picker.selectedMonth+"-"+picker.selectedDay
            picker.dismiss()
        }
        timer_reset.visibility=View.INVISIBLE
        return headerView
    }
}
