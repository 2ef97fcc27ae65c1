/*
 * Presenter for a change-detail commit screen. It lets the user pick a category from a list dialog
 * and edit text fields through an input dialog, then submits one of two kinds of child record
 * through HttpConnet. It shows a progress indicator while a request runs and passes the server
 * reply or error message back to the view. popWin stores the chosen category index, which
 * addGCBGChlid later sends. detachView drops the view and cancels both requests, and every
 * callback checks the view for null.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeDetailInfoCommitMvpView

import com.flyco.dialog.widget.NormalListDialog

import rx.Subscriber
import rx.Subscription

class ChangeDetailInfoCommitPersenter(private var changeDICMView: ChangeDetailInfoCommitMvpView?) : BasePersenter {
    /**
     * Labels shown by popWin. changeType is an index into this array, so reordering it changes the
     * value sent to the server.
     */
    private val categories = arrayOf("按实结算部分", "其他")
    /**
     * Kept so detachView can cancel an in-flight addGCBGChlid request.
     */
    private var subscriptionGCBG: Subscription? = null
    /**
     * Kept so detachView can cancel an in-flight addZCBGChlid request.
     */
    private var subscriptionZCBG: Subscription? = null

    /**
     * Index into categories picked in popWin. It stays 0, the first category, until the user
     * picks, and only addGCBGChlid sends it.
     */
    private var changeType = 0

    /**
     * The view is cleared first, so any callback that still arrives skips the view.
     */
    override fun detachView() {
        changeDICMView=null
        if (subscriptionGCBG != null) {
            subscriptionGCBG!!.unsubscribe()
        }
        if (subscriptionZCBG != null) {
            subscriptionZCBG!!.unsubscribe()
        }
    }

    /**
     * Shows categories in a list dialog. On a pick it writes the label into the given TextView and
     * stores the index for the next addGCBGChlid call.
     */
    fun popWin(view: TextView) {
        val dialog = NormalListDialog(changeDICMView?.jhomeContext, categories)
        dialog.title("请选择类别")
        dialog.heightScale(0.5f)
        // The list shows categories in order, so position indexes it directly; for example, 1
        // selects "其他".
        dialog.setOnOperItemClickL { parent, itemView, position, id ->
            changeType=position
            view.text = categories[position]
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens a modal text editor prefilled with the TextView's current text and titled with title.
     * Confirm copies the edited text back into the TextView. Cancel only closes the dialog and
     * keeps the old text.
     */
    fun inputText(textView: TextView,title:String){
        var  builder: AlertDialog.Builder? = AlertDialog.Builder(this.changeDICMView?.jhomeContext)
        var dialogView = LayoutInflater.from(this.changeDICMView?.jhomeContext).inflate(R.layout.dailog_text_input, null)
        builder?.setView(dialogView)
        // show() both creates and displays the dialog. The button listeners below close over this
        // instance, so it must exist before they are wired.
        var dialog = builder!!.show()

        var inTextView = dialogView.findViewById(R.id.dailog_text) as EditText
        var titleTextView = dialogView.findViewById(R.id.title_dailog) as TextView
        var btnConfirm = dialogView.findViewById(R.id.btn_confirm) as Button
        var btnCancel = dialogView.findViewById(R.id.btn_cancel) as Button
        if (textView.text!=null){
            inTextView.setText(textView.text)
        }
        titleTextView.setText(title)

        btnConfirm.setOnClickListener(object :View.OnClickListener{
            override fun onClick(it: View?) {
                var input=inTextView.text.toString();
                if (input!=null){
                    textView.setText(input)
                }
                dialog.dismiss()
            }

        })
        btnCancel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(it: View?) {
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    /**
     * Submits a child record with changeType placed between changeId and the text fields. onNext
     * hands the reply model to showRepositories, and onError hands over the exception message.
     */
    fun addGCBGChlid(changeId:String,changeTwo:String,changeThree:String,changeFour:String,changeSix:String) {
        if (this.changeDICMView != null) {
            changeDICMView!!.showProgressIndicator("数据提交中...")
        }

        subscriptionGCBG = HttpConnet.getInstance().addGCBGChlid(object : Subscriber<BaseDataModel<String>>() {
            override fun onNext(t: BaseDataModel<String>?) {
                if (changeDICMView != null) {
                    changeDICMView!!.showRepositories(t!!)
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                if (changeDICMView != null) {
                    // If the exception or its message is null, the view gets an empty string.
                    changeDICMView!!.showMessage(e?.message ?: "")
                }
            }
        },changeId,changeType,changeTwo,changeThree,changeFour,changeSix)
    }
    /**
     * Follows the same flow as addGCBGChlid, but passes changeOne where that method passes
     * changeType, so the category picked in popWin does not reach this request.
     */
    fun addZCBGChlid(changeId:String,changeOne:String,changeTwo:String,changeThree:String,changeFour:String,changeFive:String,changeSix:String) {
        if (this.changeDICMView != null) {
            changeDICMView!!.showProgressIndicator("数据提交中...")
        }
        subscriptionZCBG = HttpConnet.getInstance().addZCBGChlid(object : Subscriber<BaseDataModel<String>>() {
            override fun onNext(t: BaseDataModel<String>?) {
                if (changeDICMView != null) {
                    changeDICMView!!.showRepositories(t!!)
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                if (changeDICMView != null) {
                    changeDICMView!!.showMessage(e?.message ?: "")
                }
            }
        },changeId,changeOne,changeTwo,changeThree,changeFour,changeFive,changeSix)
    }

}
