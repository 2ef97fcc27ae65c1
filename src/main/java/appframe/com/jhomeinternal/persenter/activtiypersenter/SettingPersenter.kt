/*
 * Asks for confirmation before logging out. logout builds a NormalDialog on the view's context and
 * shows it. The left button only closes the dialog. The right button calls exitAll on the
 * SettingActivity, clears the stored token by saving null, opens LoginActivity and then closes the
 * dialog.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter

import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.SettingMvpView
import appframe.com.jhomeinternal.view.ui.activity.LoginActivity
import appframe.com.jhomeinternal.view.ui.activity.SettingActivity

import com.flyco.dialog.listener.OnBtnClickL
import com.flyco.dialog.widget.NormalDialog

class SettingPersenter(settingView: SettingMvpView?):BasePersenter{

    private var settingView: SettingMvpView? = settingView

    override fun detachView() {
        settingView = null
    }

    /**
     * 注销登录
     */
    fun logout(){
        // Needs the view to be attached, because detachView sets settingView to null.
        var dialog:NormalDialog= NormalDialog(settingView?.jhomeContext)
        dialog.content("是否注销登录？")
                .setOnBtnClickL(
                        OnBtnClickL { //left btn click listener
                            dialog?.dismiss()
                        },
                        OnBtnClickL { //right btn click listener
                            (settingView?.jhomeContext as SettingActivity).exitAll()
                            // The token is cleared after exitAll and before LoginActivity starts.
                            UserInfoUtil.saveUserToken(null)
                            var intent:Intent=Intent(settingView?.jhomeContext,LoginActivity::class.java)
                            settingView?.jhomeContext?.startActivity(intent)
                            dialog?.dismiss()
                        })
        dialog.show()
    }
}
