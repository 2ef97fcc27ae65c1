/*
 * Shows the details of one CheckModel passed in the intent and lets some manager levels submit it.
 * initData copies the model's fields into text views, puts its single photo path into mData and
 * shows it in a three-column CheckInfoPhotoAdapter grid. The add button hands the model to
 * CheckInfoPersenter.toCheckCommit. When a matching result comes back, onActivityResult writes the
 * new image URL and date into the same model and refreshes the grid from mData. onActivityResult
 * relies on adapter, which only initData assigns.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.CheckInfoPhotoAdapter
import appframe.com.jhomeinternal.adapter.cloudmanager.CheckModel
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.CheckInfoPersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.CheckInfoMvpView
import kotlinx.android.synthetic.main.activity_check_info.*

class CheckInfoActivity : BaseActivity(), CheckInfoMvpView {
    override fun getJhomeContext(): Context {
        return this
    }

    override fun setLayoutId(): Int = R.layout.activity_check_info


    override fun initData() {
        basic_title.setText("验收详情")
        basic_back.setOnClickListener { finish() }
        acceptance_name.setText("" + checkInfo.name)
        acceptance_start_time.setText("" + checkInfo.start_time)
        acceptance_end_time.setText("" + checkInfo.end_time)
        acceptance_real_start_time.setText("" + checkInfo.real_start_time)
        acceptance_real_end_time.setText("" + checkInfo.real_end_time)
        // TextUtils.isEmpty treats null and an empty string alike, and either case shows the fixed
        // text 否 instead of the raw value.
        if (TextUtils.isEmpty(checkInfo.isend)) {
            acceptance_is_end.setText("否")
        } else {
            acceptance_is_end.setText("" + checkInfo.isend)
        }
        // The grid holds one entry, the model's current path.
        mData.add(checkInfo.path)
        adapter = CheckInfoPhotoAdapter(this, mData)
        folder_recyclerview.layoutManager = GridLayoutManager(this, 3)
        folder_recyclerview.adapter = adapter
        // THREE and TOTAL managers get the add button, and FIVE, SIX and SEVEN have it hidden. Any
        // other value keeps the visibility the layout declares.
        val manager = UserInfoUtil.getManager()
        if (manager == ContastUtil.THREE_MANGAGER || manager == ContastUtil.TOTAL_MANGAGER) {
            iv_add.visibility = View.VISIBLE
        } else if (manager == ContastUtil.FIVE_MANGAGER || manager == ContastUtil.SIX_MANGAGER
                || manager == ContastUtil.SEVEN_MANGAGER) {
            iv_add.visibility = View.GONE
        }

        iv_add.setOnClickListener {
            cheeckIPersenter.toCheckCommit(checkInfo)
        }
    }

    private var cheeckIPersenter: CheckInfoPersenter = CheckInfoPersenter(this)
    private lateinit var adapter: CheckInfoPhotoAdapter
    private val mData = arrayListOf<String>()
    /**
     * 施工节点信息
     */
    private val checkInfo: CheckModel by lazy {
        // Parsed from the intent on first access. onActivityResult changes this same instance, so
        // its path and check_time stay updated for the rest of the activity's life.
        intent.getParcelableExtra<CheckModel>("checkInfo")
    }
    val custom_id: String by lazy {
        intent.getStringExtra("custom_id")
    }

    override fun onDestroy() {
        super.onDestroy()
        cheeckIPersenter.detachView()
    }

    // Only RESULT_OK with request code 1 is handled; every other result goes straight to the
    // superclass.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            var imgUrl = data?.getStringExtra("imageurl")
            var date = data?.getStringExtra("date")
            // Both the imageurl and date extras must be present. If either is null, or data itself
            // is null, the !! assertions throw.
            checkInfo.path = imgUrl!!
            checkInfo.check_time = date!!
            // Clearing before adding keeps mData at one item, so the new photo replaces the old
            // one in the grid instead of being appended after it.
            mData.clear()
            mData.add(checkInfo.path)
            adapter.notifyDataSetChanged()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
