/*
 * Collects a change order through dialogs and uploads it in one request. showChangeStage and
 * setImages keep the chosen stage label and the image parts in fields. showTime and inputText
 * write straight into the given text views, and commitChange takes the remaining values as
 * strings. Results go to the attached view, and detachView drops it and cancels the latest
 * request.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.DatePickerUtil
import appframe.com.jhomeinternal.util.ImageUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeCommitMvpView
import com.flyco.dialog.widget.NormalListDialog
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber
import rx.Subscription
import java.util.ArrayList
import java.util.HashMap

/**
 * 提交变更Persenter
 */
class ChangeCommitPersenter(private var changeCommitView: ChangeCommitMvpView?) : BasePersenter {
    private var subscription: Subscription? = null
    /**
     * Labels shown in the stage dialog. The tapped row's position indexes this array, so the list
     * and the dialog stay aligned.
     */
    private val changeStages = arrayOf("开工", "水电", "泥木", "油漆", "安装", "竣工")
    /** The picked stage, sent as bgjd. */
    private var changeStage = ""
    /** Every picked image, like the activity's list of picks. */
    private val bodyMap = HashMap<String, RequestBody>()

    override fun detachView() {
        changeCommitView = null
        subscription?.unsubscribe()
    }

    fun showChangeStage(view: TextView) {
        val dialog = NormalListDialog(changeCommitView?.jhomeContext, changeStages)
        dialog.title("请选择变更阶段")
        dialog.heightScale(0.5f)
        // Until a row is tapped, changeStage stays empty, and commitChange then sends an empty
        // bgjd.
        dialog.setOnOperItemClickL { parent, itemView, position, id ->
            changeStage = changeStages[position]
            view.text = changeStage
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Needs an attached view whose context is an Activity, because the !! and the cast throw
     * otherwise.
     */
    fun showTime(view: TextView) = DatePickerUtil.showDate(changeCommitView!!.jhomeContext as Activity, view)

    fun inputText(content: String?, view: TextView, title: String) {
        val dialogView = LayoutInflater.from(changeCommitView?.jhomeContext).inflate(R.layout.dailog_text_input, null)
        val dialog = AlertDialog.Builder(changeCommitView?.jhomeContext).setView(dialogView).show()
        val editText = dialogView.findViewById<EditText>(R.id.dailog_text)
        // A null content leaves the field blank. Confirm copies the edited text into view, and
        // cancel leaves view unchanged.
        if (content != null) editText.setText(content)
        dialogView.findViewById<TextView>(R.id.title_dailog).text = title
        dialogView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            view.text = editText.text.toString()
            dialog.dismiss()
        }
        dialogView.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
    }

    fun setImages(data: Intent) {
        // A missing selector_results extra adds nothing.
        val result = data.getStringArrayListExtra("selector_results") ?: return
        for (path in result) {
            val file = ImageUtil.scal(path)
            // The key puts the file name after the pic[] part name. The map is never cleared here,
            // so images pile up across calls, and a second file with the same name replaces the
            // first.
            bodyMap.put("pic[]\";filename=\"" + file.name, RequestBody.create(MediaType.parse("image/*"), file))
        }
    }

    fun commitChange(customId: String, changeType: String, changeTime: String, changeMoney: String, changeDesc: String) {
        changeCommitView?.showProgressIndicator("数据提交中...")
        // changeType fills addChangeList's bgName and changeStage its bgjd. Only the latest
        // subscription is kept, so detachView cancels just the most recent request.
        subscription = HttpConnet.getInstance().addChangeList(object : Subscriber<BaseDataModel<ArrayList<String>>>() {
            override fun onNext(t: BaseDataModel<ArrayList<String>>?) {
                changeCommitView?.showRepositories(t!!)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // A throwable with no message shows an empty string.
                changeCommitView?.showMessage(e?.message ?: "")
            }
        }, UserInfoUtil.getUserId(), customId, UserInfoUtil.getUserPhone(), changeStage, changeType,
                changeTime, changeMoney, changeDesc, bodyMap)
    }
}
