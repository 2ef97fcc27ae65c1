/*
 * Shows one start-work or delay record for a customer, chosen by the "type" extra. For "kgd", the
 * presenter fetches the records and showRepositoriesPhotoResult shows the first one. For "delay",
 * the record comes from the intent's "data" extra. Both paths end in initMyData, which fills the
 * fields and image and keeps the image URL for the big-image viewer. The add button opens the
 * commit screen with request code 1, and a successful return reloads the data.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.content.Context
import android.content.Intent
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.KgdDelayModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.KgdDelayPersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.KgdDelayMvpView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.activity_kgd_delay.*

class KgdDelayActivity : BaseActivity(), KgdDelayMvpView {

    override fun setLayoutId(): Int = R.layout.activity_kgd_delay

    // The presenter is built when the activity is constructed, with this activity as its view.
    private var kgdDelayPersenter: KgdDelayPersenter = KgdDelayPersenter(this)

    override fun initData() {
        basic_title.text = "" + typeName
        basic_back.setOnClickListener {
            finish()
        }
        val mManager = UserInfoUtil.getManager()
        // Only these manager levels decide the add button's visibility; any other level keeps
        // whatever the layout sets.
        if (mManager == ContastUtil.THREE_MANGAGER || mManager == ContastUtil.TOTAL_MANGAGER) {
            iv_add.visibility = View.VISIBLE
        } else if (mManager == ContastUtil.FIVE_MANGAGER || mManager == ContastUtil.SIX_MANGAGER 
            || mManager == ContastUtil.SEVEN_MANGAGER) {
            iv_add.visibility = View.GONE
        }
        // A type other than "kgd" or "delay" loads nothing, so the fields stay empty.
        if ("kgd" == type) {
            rl_change_day.visibility = View.GONE
            tv_change_day.visibility = View.GONE
            kgdDelayPersenter.getKdgDelayData(customId, 1)
        } else if ("delay" == type) {
            // In delay mode the add button is hidden whatever the manager level.
            iv_add.visibility = View.GONE
            start_time_name.setText("实际开工时间")
            complete_time_name.setText("实际竣工时间")
            val data = intent.getParcelableExtra<KgdDelayModel>("data")
            initMyData(data)
        }
        kgd_image.setOnClickListener {
            kgdDelayPersenter.toShowBigImage(imageList)
        }
        iv_add.setOnClickListener {
            val intent = Intent(this@KgdDelayActivity, KgdDelayCheckCommitActivity::class.java)
            intent.putExtra("customerId", customId)
            intent.putExtra("type", type)
            intent.putExtra("typeName", typeName)
            startActivityForResult(intent, 1)
        }
    }

    // These intent extras are read on first access, which happens inside initData.
    private val typeName: String by lazy {
        intent.getStringExtra("typeName")
    }
    private val type: String by lazy {
        intent.getStringExtra("type")
    }
    private val customId: String by lazy {
        intent.getStringExtra("custom_id")
    }

    override fun getJhomeContext(): Context {
        return this
    }

    private var imageList: ArrayList<String> = ArrayList()
    // The wait dialog shown by showProgressIndicator is closed here before the result is handled.
    override fun showRepositoriesPhotoResult(repositories: BaseDataModel<ArrayList<KgdDelayModel>>) {
        waitDialog.dismiss()
        // With an empty list, only a toast is shown and the fields keep their earlier values.
        if (repositories.data.size > 0) {
            val data = repositories.data.get(0)
            initMyData(data)
        } else {
            toast("没有开工单记录,请先上传！")
        }
    }

    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    private fun initMyData(data: KgdDelayModel) {
        start_time.text = "" + data.applyTime
        complete_time.text = "" + data.yjjg_time
        apply_type.text = "" + data.fileType
        upload_time.text = "" + data.uploadTime
        // An isAudit value other than "0" or "1" leaves the status text unchanged, and an audited
        // record also hides the add button.
        if ("0" == data.isAudit) {
            audit_status.text = "未审核"
        } else if ("1" == data.isAudit) {
            audit_status.text = "已审核"
            iv_add.visibility = View.GONE
        }
        // The viewer's list holds the picture of the latest load only.
        imageList.clear()
        imageList.add(data.fileUrl)
        val options = RequestOptions()
                .placeholder(R.mipmap.spzw)
        Glide.with(this)
                .load(data.fileUrl)
                .apply(options)
                .into(kgd_image)
    }

    //从提交页返回后刷新数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches the startActivityForResult call in the add listener, and only
        // RESULT_OK triggers the reload.
        if (resultCode == RESULT_OK && requestCode == 1) {
            kgdDelayPersenter.getKdgDelayData(customId, 1)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
