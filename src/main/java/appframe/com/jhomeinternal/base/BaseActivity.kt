/*
 * Common Activity base: onCreate sets the subclass's layout, builds the shared WaitDialog, runs
 * initData and then adds the activity to ContastUtil.activitList. onDestroy removes it from that
 * list, and exitAll finishes every activity still listed.
 */
package appframe.com.jhomeinternal.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.view.customview.WaitDialog

abstract class BaseActivity : AppCompatActivity() {
    lateinit var waitDialog: WaitDialog
    @JvmName("getWaitDialogFn") fun getWaitDialog(): WaitDialog = waitDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        // Built before initData so subclasses can use waitDialog there. Reading it any earlier
        // throws, because it is lateinit.
        waitDialog = WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        initData()
        ContastUtil.activitList.add(this)

    }

    fun toast(msg: String, time: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(this, msg, time).show()
    }


    protected abstract fun setLayoutId(): Int

    protected abstract fun initData()

    override fun onDestroy() {
        super.onDestroy()
        ContastUtil.activitList.remove(this)
    }

    fun exitAll() {
        for (item: AppCompatActivity in ContastUtil.activitList) {
            item.finish()
        }
        // Also emptied here, because finish does not run each activity's onDestroy right away.
        ContastUtil.activitList.clear()
    }


}
