/*
 * Shows a read-only detail view for one change item, built from the "changeName" and "infoModel"
 * intent extras. The change name sets the title and decides which fields are filled and how they
 * are labelled. The submit button is hidden and no input is read back. Only the names "工程变更" and
 * "主材变更" fill any values; any other name leaves the six value fields empty.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.ChangeDetailInfoJavaModel

class ChangeDetialInfoSingleActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_change_detail_commit
    }

    override fun initData() {
        val changeName = intent.getStringExtra("changeName")
        var infoModel = intent.getParcelableExtra<ChangeDetailInfoJavaModel>("infoModel")
        findViewById<TextView>(R.id.basic_title).text = changeName + "详情"
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }
        // The screen is view-only, so the submit button is hidden and every value field's hint is
        // cleared, which keeps empty fields blank instead of showing placeholder text.
        findViewById<TextView>(R.id.submit).visibility = View.GONE
        findViewById<TextView>(R.id.change_par_one).hint = ""
        findViewById<TextView>(R.id.change_par_two).hint = ""
        findViewById<TextView>(R.id.change_par_three).hint = ""
        findViewById<TextView>(R.id.change_par_four).hint = ""
        findViewById<TextView>(R.id.change_par_five).hint = ""
        findViewById<TextView>(R.id.change_par_six).hint = ""

        // For "工程变更" the layout's default field labels are kept and field five is not written, so
        // it stays empty.
        if ("工程变更" == changeName) {
            findViewById<TextView>(R.id.change_par_one).text = "" + infoModel.type
            findViewById<TextView>(R.id.change_par_two).text = "" + infoModel.bgContent
            findViewById<TextView>(R.id.change_par_three).text = "" + infoModel.preNum
            findViewById<TextView>(R.id.change_par_four).text = "" + infoModel.nowNum
            findViewById<TextView>(R.id.change_par_six).text = "" + infoModel.dj
        } else if ("主材变更" == changeName) {
            // Material changes use the fifth row, so that row and its label are made visible, and
            // the first four labels are renamed to match the material fields filled below.
            findViewById<View>(R.id.rl_five).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_five).visibility = View.VISIBLE
            findViewById<TextView>(R.id.change_par_one_name).text = "品牌名称"
            findViewById<TextView>(R.id.change_par_two_name).text = "品牌型号"
            findViewById<TextView>(R.id.change_par_three_name).text = "变更内容"
            findViewById<TextView>(R.id.change_par_four_name).text = "单位"
            findViewById<TextView>(R.id.change_par_one).text = "" + infoModel.bgName
            findViewById<TextView>(R.id.change_par_two).text = "" + infoModel.pp
            findViewById<TextView>(R.id.change_par_three).text = "" + infoModel.bgContent
            findViewById<TextView>(R.id.change_par_four).text = "" + infoModel.bgdetialDw
            findViewById<TextView>(R.id.change_par_five).text = "" + infoModel.num
            findViewById<TextView>(R.id.change_par_six).text = "" + infoModel.bgdj
        }
    }
}
