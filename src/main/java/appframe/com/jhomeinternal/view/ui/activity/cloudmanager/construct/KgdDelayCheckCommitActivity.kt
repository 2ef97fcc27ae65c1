/*
 * Collects a start value, a second value and at least one picked image, then hands them to
 * KgdDelayCheckCommitPersenter, with the flow chosen by the "type" intent extra ("kgd", "acce" or
 * "delay"). initData relabels the form for the type and wires the click handlers. onActivityResult
 * with request code 1 fills mResult and previews its first image. checkInput validates the form
 * and calls the matching presenter update. The view callbacks drive the wait dialog and, on
 * success, return the first image URL and the start field text to the caller.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.KgdDelayCheckCommitPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.CheckKgdDelayMvpView
import com.facebook.drawee.view.SimpleDraweeView

//延期
class KgdDelayCheckCommitActivity : BaseActivity(), CheckKgdDelayMvpView{

    /**
     * Built in a field initializer with this activity as its view, so it exists before initData
     * runs.
     */
    private var kdcPersenter = KgdDelayCheckCommitPersenter(this)

    /**
     * Image paths gathered from picker results. Submission is refused while it is empty, and only
     * its first entry is previewed.
     */
    private var mResult = ArrayList<String>()

    /**
     * Lazily read from the launch intent on first access; it is null if the extra is absent.
     */
    val custom_id by lazy{intent.getStringExtra("customerId")}

    private val type by lazy { intent.getStringExtra("type") }

    /**
     * Defaults to 1 when the launch intent has no ysType extra.
     */
    val ysType by lazy { intent.getIntExtra("ysType", 1) }

    override fun setLayoutId(): Int {
        return R.layout.activity_kgd_delay_check_commit
    }

    override fun initData() {
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.basic_title).text = intent.getStringExtra("typeName")+"上传"

        // "kgd" keeps the layout's own labels. "acce" turns the fields into an acceptance date and
        // a remark. "delay" hides the completion row and turns the start field into a day count.
        if("acce" == type){
            findViewById<TextView>(R.id.start_time_name).text = "验收日期"
            findViewById<TextView>(R.id.complete_time_name).text = "备注"
            findViewById<TextView>(R.id.complete_time).hint = "点击输入备注"
        }else if("delay" == type){
            findViewById<RelativeLayout>(R.id.rl_complete).visibility = View.GONE
            findViewById<TextView>(R.id.tv_complete).visibility = View.GONE
            findViewById<TextView>(R.id.start_time_name).text = "变更天数"
            findViewById<TextView>(R.id.start_time).hint = "点击输入天数"
        }
        findViewById<TextView>(R.id.start_time).setOnClickListener {
            // "acce" and "kgd" pick a date; any other type, including a missing one, gets the
            // numeric input dialog.
            if( "acce"==type || "kgd"==type){
                kdcPersenter.showTime(findViewById<TextView>(R.id.start_time) )
            }else{
                inputText(findViewById<TextView>(R.id.start_time).text.toString() ,findViewById<TextView>(R.id.start_time),"请输入延期天数")
            }
        }
        findViewById<TextView>(R.id.complete_time).setOnClickListener {
            // There is no "delay" branch here because that type hides the completion row.
            if("acce"==type){
                kdcPersenter.inputText(findViewById<TextView>(R.id.complete_time),"请输入备注")
            }else if ("kgd"==type){
                kdcPersenter.showTime(findViewById<TextView>(R.id.complete_time) )
            }
         }

        findViewById<TextView>(R.id.submit).setOnClickListener {
            checkInput()
        }

        findViewById<SimpleDraweeView>(R.id.image_drawee).setOnClickListener {
            kdcPersenter.openImageList()
        }
    }

    override fun getJhomeContext(): Context {
        return this
    }

    private fun checkInput() {
        // The checks run in order, and the first failure toasts and returns before anything is
        // sent. Any type other than "kgd" or "acce", null included, falls to the delay checks.
        if("kgd" == type || "acce"==type){
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.start_time).text.trim())){
                toast("请输入开工日期！")
                return
            }else if(TextUtils.isEmpty(findViewById<TextView>(R.id.complete_time).text.trim())){
                if("kgd" == type)
                    toast("请输入竣工日期！")
                else if(  "acce"==type)
                    toast("备注！")
                return
            }else if(mResult.size<=0) {
                toast("请添加图片！")
                return
            }

            // Only "kgd" passes custom_id; "acce" sends just the date and the remark.
            if("kgd" ==type )
                kdcPersenter.updateKgdData(custom_id,findViewById<TextView>(R.id.start_time).text.toString(),findViewById<TextView>(R.id.complete_time).text.toString())
            else if ("acce"==type)
                kdcPersenter.updateCheckPhoto( findViewById<TextView>(R.id.start_time).text.toString(),findViewById<TextView>(R.id.complete_time).text.toString() )

        }else{
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.start_time).text.trim())){
                toast("请输入延期天数!")
                return
            }else if(mResult.size<=0) {
                toast("请添加延期图片！")
                return
            }
            kdcPersenter.updateDelayData(custom_id,findViewById<TextView>(R.id.start_time).text.toString())
        }



    }

    /**
     * Shows a dialog whose number-only field is prefilled with content. Confirm copies the typed
     * text into view, even when it is empty, and cancel leaves view unchanged.
     */
    fun inputText(content: String? , view: TextView ,title:String){
        val alterDiaglog = AlertDialog.Builder(this)// 创建对话框
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dailog_text_input, null)// 得到加载view

        alterDiaglog.setView(dialogView)// 设置参数
        val dialog = alterDiaglog.show()

        val dailogText = dialogView.findViewById(R.id.dailog_text) as EditText

        val btn_cancel = dialogView.findViewById(R.id.btn_cancel) as Button
        val btn_confirm = dialogView.findViewById(R.id.btn_confirm) as Button

        // This restricts the keyboard to digits, since this dialog is used only for the delay day
        // count.
        dailogText.inputType = InputType.TYPE_CLASS_NUMBER
        initEdiText(content,dailogText)


        dialogView.findViewById<TextView>(R.id.title_dailog).text = title

        btn_confirm.setOnClickListener {
                val s = dailogText.text.toString()
                if(s!= null)
                    view.text = s;
                dialog.dismiss();
        }

        btn_cancel.setOnClickListener {
            dialog.dismiss();
        }

        dialog.show()
    }
    private fun initEdiText(content :String? ,editText: EditText){
        if(content!= null)
            editText.setText(content)
    }

    /**
     * The result is built by adding extras to this activity's own launch intent. It uses only the
     * first URL of the returned list, plus the current start field text as "date".
     */
    override fun showRepositoriesPhotoResult(repositories: BaseDataModel<ArrayList<String>>) {
        waitDialog.dismiss()
         val resultIntent =   this.intent.putExtra("imageurl",repositories.data[0]).putExtra("date",findViewById<TextView>(R.id.start_time).text.toString())
          this.toast("提交成功！")
        setResult(Activity.RESULT_OK,resultIntent)
        finish()
    }

    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the image picker. addAll appends, so repeated picks accumulate, and
        // the preview always shows the earliest path. The !! throws if data or its
        // "selector_results" extra is missing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                mResult.addAll(data?.getStringArrayListExtra("selector_results")!!)
                kdcPersenter.setImages(mResult[0],findViewById<SimpleDraweeView>(R.id.image_drawee))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
