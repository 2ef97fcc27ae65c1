/*
 * Hosts a form for uploading the detail of one change record, in one of two modes picked from the
 * title extra. initData() sets the mode, relabels the fields for the material mode, and wires each
 * field's click to the presenter, which opens a picker or a text-input prompt. Submit checks the
 * fields in a fixed order and hands the values to one of two presenter add calls. The presenter
 * then reports back through the MvpView callbacks, which drive the wait dialog and close the
 * screen on success.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.ChangeDetailInfoCommitPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeDetailInfoCommitMvpView

class ChangeDetailInfoCommitActivity : BaseActivity(), ChangeDetailInfoCommitMvpView {
    /**
     * Read at click time by every field listener and by submit, so it must be set in initData()
     * before any tap.
     */
    private var isGCBG = false   // true  工程变更；  false  主材变更

    /**
     * Built with this activity as its view, so it can call back into the show* methods below until
     * detachView() runs.
     */
    private var changeDICP = ChangeDetailInfoCommitPersenter(this)

    /**
     * Lazy, so the intent is read only after the activity is attached.
     */
    private val changeId: String by lazy {
        intent.getStringExtra("changeId")
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_change_detail_commit
    }

    override fun initData() {
        findViewById<ImageView>(R.id.basic_back).setOnClickListener {
            finish()
        }
        val title=intent.getStringExtra("changeName")
        findViewById<TextView>(R.id.basic_title).text="${title}详情上传"

        // A title matching neither string leaves isGCBG false, so the listeners and submit follow
        // the material branch while the labels keep their layout defaults.
        if ("工程变更"==title){
            isGCBG=true
        }else if ("主材变更"==title){
            isGCBG=false
            // Fields five and six are only shown in the material mode, yet the field-six check in
            // submit applies to both modes.
            findViewById<RelativeLayout>(R.id.rl_five).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_five).visibility=View.VISIBLE
            findViewById<TextView>(R.id.change_par_one).hint="点击输入"
            findViewById<TextView>(R.id.change_par_one_name).text="品牌名称"
            findViewById<TextView>(R.id.change_par_two_name).text="品牌型号"
            findViewById<TextView>(R.id.change_par_three_name).text="变更内容"
            findViewById<TextView>(R.id.change_par_four_name).text="单位"
        }

        // In engineering mode field one opens a popup via popWin instead of free text; its
        // validation toast in submit asks for a selection.
        findViewById<TextView>(R.id.change_par_one).setOnClickListener {
            if (isGCBG){
                changeDICP.popWin(findViewById(R.id.change_par_one))
            }else{
                changeDICP.inputText(findViewById(R.id.change_par_one),"输入品牌名称")
            }
        }
        findViewById<TextView>(R.id.change_par_two).setOnClickListener {
            if (isGCBG){
                changeDICP.inputText(findViewById(R.id.change_par_two),"输入变更内容")
            }else{
                changeDICP.inputText(findViewById(R.id.change_par_two),"输入品牌型号")
            }
        }
        findViewById<TextView>(R.id.change_par_three).setOnClickListener {
            if (isGCBG){
                changeDICP.inputText(findViewById(R.id.change_par_three),"输入原数量")
            }else{
                changeDICP.inputText(findViewById(R.id.change_par_three),"输入变更内容")
            }
        }
        findViewById<TextView>(R.id.change_par_four).setOnClickListener {
            if (isGCBG){
                changeDICP.inputText(findViewById(R.id.change_par_four),"输入现数量")
            }else{
                changeDICP.inputText(findViewById(R.id.change_par_four),"输入单位")
            }
        }
        findViewById<TextView>(R.id.change_par_five).setOnClickListener {
            changeDICP.inputText(findViewById(R.id.change_par_five),"输入数量")
        }
        findViewById<TextView>(R.id.change_par_six).setOnClickListener {
            changeDICP.inputText(findViewById(R.id.change_par_six),"输入单价")
        }

        // Fields are checked in the order one, two, three, four, six, then five only in the
        // material mode. The first empty one stops the chain with a mode-specific toast. Trim
        // makes whitespace-only count as empty, but the values passed on are the untrimmed text.
        // Example: in material mode with only field five empty, every check passes down to the one
        // that toasts for the quantity.
        findViewById<TextView>(R.id.submit).setOnClickListener {
            if (!TextUtils.isEmpty(findViewById<TextView>(R.id.change_par_one).text.trim())){
                val changeOne=findViewById<TextView>(R.id.change_par_one).text.toString()
                if (!TextUtils.isEmpty(findViewById<TextView>(R.id.change_par_two).text.trim())){
                    val changeTwo=findViewById<TextView>(R.id.change_par_two).text.toString()
                    if (!TextUtils.isEmpty(findViewById<TextView>(R.id.change_par_three).text.trim())){
                        val changeThree=findViewById<TextView>(R.id.change_par_three).text.toString()
                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.change_par_four).text.trim())){
                            val changeFour=findViewById<TextView>(R.id.change_par_four).text.toString()
                            if (!TextUtils.isEmpty(findViewById<TextView>(R.id.change_par_six).text.trim())){
                                val changeSix=findViewById<TextView>(R.id.change_par_six).text.toString()
                                if (!isGCBG){
                                    if (!TextUtils.isEmpty(findViewById<TextView>(R.id.change_par_five).text.trim())){
                                        val changeFive=findViewById<TextView>(R.id.change_par_five).text.toString()
                                        changeDICP.addZCBGChlid(changeId,changeOne,changeTwo,changeThree,changeFour,changeFive,changeSix)
                                    }else{
                                        toast("请输入数量！")
                                    }
                                }else{
                                    // Field one must be non-empty to reach here, but its text is
                                    // not passed in engineering mode.
                                    changeDICP.addGCBGChlid(changeId,changeTwo,changeThree,changeFour,changeSix)
                                }
                            }else{
                                toast("请输入单价!")
                            }
                        }else{
                            if (isGCBG){
                                toast("请输入现数量！")
                            }else{ toast("请输入单位！")}
                        }
                    }else{
                        if (isGCBG){
                            toast("请输入原数量！")
                        }else{ toast("请输入变更内容！")}
                    }
                }else{
                    if (isGCBG){
                        toast("请输入变更内容！")
                    }else{ toast("请输入品牌型号！")}
                }
            }else{
                if (isGCBG){
                    toast("请选择类别！")
                }else{ toast("请输入品牌名称！")}
            }
        }
    }
    override fun getJhomeContext(): Context {
        return this
    }

    /**
     * On success the wait dialog is closed, the returned data string is toasted, and RESULT_OK
     * lets the caller know a record was added before this screen finishes.
     */
    override fun showRepositories(repositories: BaseDataModel<String>) {
        getWaitDialog().dismiss()
        toast(repositories.data)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Error path: closes the dialog but keeps the form open so the user can retry.
     */
    override fun showMessage(message: String) {
        getWaitDialog().dismiss()
        toast(message)
    }

    /**
     * The text is set before show() so the dialog never appears with stale text.
     */
    override fun showProgressIndicator(msg: String) {
        getWaitDialog().setWaitText(msg)
        getWaitDialog().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super.onDestroy() stops the presenter from calling back into a destroyed
        // activity.
        changeDICP.detachView()
    }
}
