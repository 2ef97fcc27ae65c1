/*
 * Collects the fields for a new change (stage, time, amount, optional remark) plus at least one
 * picked image, and submits them through ChangeCommitPersenter. Tapping a field hands the TextView
 * to the presenter, which fills it in. mResult is the adapter's image list and starts with one
 * trailing entry; picked paths are inserted in front of it. On success the activity returns
 * RESULT_OK to its caller and closes.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ChangeCommitAndInfoAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.ChangeCommitPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeCommitMvpView

import java.util.ArrayList

/**
 *提交变更
 */
class ChangeCommitActivity :BaseActivity(), ChangeCommitMvpView {

    private lateinit var adapter: ChangeCommitAndInfoAdapter

    override fun getJhomeContext(): Context = this

    override fun setLayoutId(): Int {
        return R.layout.activity_change_commit
    }

    /**
     * The adapter's backing list: picked image paths, followed by the entry added in initData,
     * which always stays last.
     */
    private var mResult = ArrayList<String>()

    private var changeCommitPersenter : ChangeCommitPersenter = ChangeCommitPersenter(this)


    override fun initData(){
        findViewById<TextView>(R.id.basic_title).text = "变更上传"
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.change_stage).setOnClickListener {
            changeCommitPersenter.showChangeStage(findViewById<TextView>(R.id.change_stage))
        }
        findViewById<TextView>(R.id.change_time).setOnClickListener {
            changeCommitPersenter.showTime(findViewById<TextView>(R.id.change_time))
        }
        findViewById<TextView>(R.id.change_money).setOnClickListener {
            changeCommitPersenter.inputText(findViewById<TextView>(R.id.change_money).text.toString(),findViewById<TextView>(R.id.change_money),"输入金额")
        }
        findViewById<TextView>(R.id.change_remark).setOnClickListener {
            changeCommitPersenter.inputText(findViewById<TextView>(R.id.change_remark).text.toString(),findViewById<TextView>(R.id.change_remark),"输入备注")
        }
        findViewById<TextView>(R.id.change_submit).setOnClickListener {
            // Checks run in order and only the first missing field is reported; the remark is
            // never required.
            if(TextUtils.isEmpty(findViewById<TextView>(R.id.change_stage).text.trim())){
                toast("请选择变更阶段！")
            }else if(TextUtils.isEmpty(findViewById<TextView>(R.id.change_time).text.trim())){
                toast("请选择变更时间！")
            }else if(TextUtils.isEmpty(findViewById<TextView>(R.id.change_money).text.trim())){
                toast("请输入金额！")
            }else{
                // The list always holds the trailing entry, so a size above 1 means at least one
                // image was picked. For example, picking two images gives [a, b, "test"], size 3,
                // and the submit goes ahead.
                if(mResult.size>1){
                    // Customer id and change type come from the launching intent; the images are
                    // not passed here, because the presenter already got them through setImages.
                    changeCommitPersenter.commitChange(intent.getStringExtra("custom_id"),intent.getStringExtra("changeType"),findViewById<TextView>(R.id.change_time).text.toString(),findViewById<TextView>(R.id.change_money).text.toString(),findViewById<TextView>(R.id.change_remark).text.toString())
                }else{
                    toast("请添加图片！")
                }
            }
        }
        // Added once, before any results arrive, so later inserts at index 0 keep it at the end.
        mResult.add("test")
        adapter = ChangeCommitAndInfoAdapter(this,mResult)
        findViewById<RecyclerView>(R.id.folder_recyclerview).layoutManager = GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.folder_recyclerview).adapter = adapter
    }

    override fun showRepositories(repositories: BaseDataModel<ArrayList<String>>) {
        getWaitDialog().dismiss()
        // Sets the result before finishing so the calling screen gets RESULT_OK and can reload its
        // list.
        setResult(Activity.RESULT_OK)
        finish()
        toast("提交成功！")
    }

    override fun showMessage(message: String) {
        getWaitDialog().dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        getWaitDialog().setWaitText(msg)
        getWaitDialog().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode==Activity.RESULT_OK&&requestCode==1){
            // Inserts at index 0 so new paths go before the trailing entry; each new pick adds to
            // the earlier ones instead of replacing them.
            mResult.addAll(0,data!!.getStringArrayListExtra("selector_results"))
            adapter.notifyDataSetChanged()
            // Passes the whole result intent to the presenter, which keeps the selection used when
            // the form is submitted.
            changeCommitPersenter.setImages(data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        changeCommitPersenter.detachView()
    }

}
