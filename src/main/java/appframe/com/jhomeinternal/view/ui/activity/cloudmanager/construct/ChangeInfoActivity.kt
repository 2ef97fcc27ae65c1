/*
 * Shows one change record passed in the "changeInfo" extra: its time, phase, description, amount
 * and a three-column grid of its pictures. Tapping the item name opens ChangeDetailInfoActivity
 * for the same change. A successful picture result with request code 1 goes to
 * ChangeInfoPersenter. The presenter reports back through the ChangeInfoMvpView callbacks, which
 * update the grid or show a message and close the wait dialog that showProgressIndicator opened.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ChangeCommitAndInfoAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ChangeModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.ChangeInfoPersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeInfoMvpView

import java.text.DecimalFormat

class ChangeInfoActivity : BaseActivity(), ChangeInfoMvpView {
    /**
     * Read lazily, at first use in initData, when the intent is available; the cast throws if the
     * extra is missing or is not a ChangeModel.
     */
    private val changeModel: ChangeModel by lazy {
        intent.getParcelableExtra<Parcelable>("changeInfo") as ChangeModel
    }
    /**
     * Only needed when a picture result is sent to the presenter.
     */
    private val customId: String by lazy {
        intent.getStringExtra("custom_id")
    }
    /**
     * data feeds the grid cells and may end with one placeholder entry, while images holds only
     * picture paths, in the same order as the start of data.
     */
    private val data: ArrayList<String> = ArrayList()
    private lateinit var adapter: ChangeCommitAndInfoAdapter
    private val changeInfopersenter: ChangeInfoPersenter = ChangeInfoPersenter(this@ChangeInfoActivity)
    private val mResult = ArrayList<String>()
    private val images = ArrayList<String>()

    override fun setLayoutId(): Int {
        return R.layout.activity_change_info
    }

    override fun initData() {
        findViewById<TextView>(R.id.basic_title).text = "变更详情"
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.change_time).text = changeModel.bgTime
        findViewById<TextView>(R.id.change_phase).text = changeModel.bgjd
        findViewById<TextView>(R.id.change_description).text = changeModel.bgDemo
        // The amount is always shown with two decimals, e.g. 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        findViewById<TextView>(R.id.change_amount).text = DecimalFormat("0.00").format(changeModel.zcDj.toDouble())
        findViewById<TextView>(R.id.change_item_name).text = changeModel.bgName + "详情"
        // The placeholder is appended before the paths are inserted at index 0, so it stays the
        // last cell; e.g. paths [a, b] give data [a, b, test].
        if (UserInfoUtil.getManager() == ContastUtil.THREE_MANGAGER) {
            data.add("test")
        }
        data.addAll(0, changeModel.path)
        images.addAll(changeModel.path)
        adapter = ChangeCommitAndInfoAdapter(this@ChangeInfoActivity, data, images)
        findViewById<RecyclerView>(R.id.folder_recyclerview).layoutManager = GridLayoutManager(this@ChangeInfoActivity, 3)
        findViewById<RecyclerView>(R.id.folder_recyclerview).adapter = adapter
        findViewById<TextView>(R.id.change_item_name).setOnClickListener {
            var intent = Intent(this@ChangeInfoActivity, ChangeDetailInfoActivity::class.java).apply {
                putExtra("changeId", changeModel.jh_id)
                putExtra("changeName", changeModel.bgName)
            }
            startActivity(intent)
        }
    }

    override fun getJhomeContext(): Context {
        return this@ChangeInfoActivity
    }

    /**
     * Only a successful result for request code 1 is handled. The selection goes to the presenter
     * along with customId and the change's jh_id, and the outcome arrives later in
     * showRepositoriesPhotoResult or showMessage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            mResult.clear()
            mResult.addAll(data!!.getStringArrayListExtra("selector_results"))
            changeInfopersenter.setImages(data, customId, changeModel.jh_id)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Returned paths are prepended to both lists, so any trailing placeholder in data stays last.
     * The adapter is given the updated images before the redraw.
     */
    override fun showRepositoriesPhotoResult(repositories: BaseDataModel<ArrayList<String>>?) {
        waitDialog.dismiss()
        data.addAll(0,repositories?.data!!)
        images.addAll(0,repositories?.data!!)
        adapter.setImages(images)
        adapter.notifyDataSetChanged()
        toast("保存成功！")

    }

    override fun showMessage(message: String) {
        toast(message)
        waitDialog.dismiss()


    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.waitText = msg
        waitDialog.show()
    }

    /**
     * Releases the presenter created when the activity object was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        changeInfopersenter.detachView()

    }
}
