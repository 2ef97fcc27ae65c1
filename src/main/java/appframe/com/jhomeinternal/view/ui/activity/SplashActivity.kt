/*
 * Starts the app by requesting storage, phone-state, camera and fine-location permissions through
 * XXPermissions, with this activity as the callback listener. When every permission is granted, it
 * initialises the EZOpenSDK library and lets SplashPersneter route to the main or login screen. A
 * partial grant asks again, and a quick denial offers a dialog to exit or open the permission
 * settings. Because onRestart repeats the request, coming back from settings re-checks the
 * permissions.
 */
package appframe.com.jhomeinternal.view.ui.activity

import android.Manifest
import android.content.Context
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.persenter.activtiypersenter.SplashPersneter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.SplashMvpView
import com.flyco.dialog.listener.OnBtnClickL
import com.flyco.dialog.widget.NormalDialog
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.videogo.openapi.EZOpenSDK

class SplashActivity : BaseActivity(), SplashMvpView, OnPermission {

    private val TAG = "SplashActivity"
    private var splashPersneter = SplashPersneter(this)
    override fun getJhomeContext(): Context {
        return this
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_splash_layout
    }

    override fun initData() {
        requestFilePermisson()

    }

    /**
     * Records the outcome in the shared ContastUtil.ezInitStaus flag, so a failed init is logged
     * and flagged rather than stopping startup.
     */
    private fun initEZOpenSdk() {
        EZOpenSDK.showSDKLog(false)
        EZOpenSDK.enableP2P(true)
        try {
            EZOpenSDK.initLib(application, ContastUtil.EZ_APP_KEY, "")
            ContastUtil.ezInitStaus = true
        } catch (e: Exception) {
            LogUtil.d(TAG,"萤石初始化失败")
            ContastUtil.ezInitStaus = false
        }
    }

    /**
     * Re-requests on return, for example from the settings page opened in noPermission. Each full
     * grant re-runs SDK init and navigation.
     */
    override fun onRestart() {
        super.onRestart()
        requestFilePermisson()
    }

    private fun requestFilePermisson() {
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION)
            .request(this)
    }

    /**
     * When quick is true, asking again is not attempted. The first button exits the app and the
     * second opens the system permission page.
     */
    override fun noPermission(denied: List<String>?, quick: Boolean) {
        if (quick) {
            val dialog = NormalDialog(this)
            dialog.setTitle("权限提醒")
            dialog.content("权限不足！是否前往设置界面手动授权！")
            dialog.setOnBtnClickL(OnBtnClickL {
                exitAll()
                dialog.dismiss()
            }, OnBtnClickL {
                XXPermissions.startPermissionActivity(this@SplashActivity, true)
            })
            dialog.show()
        } else {
            requestFilePermisson()
        }
    }

    /**
     * Proceeds only when isAll is true. A partial grant loops back into another request.
     */
    override fun hasPermission(granted: List<String>?, isAll: Boolean) {
        if (isAll) {
            initEZOpenSdk()
            splashPersneter.toMainOrLogin()
        } else {
            requestFilePermisson()
        }
    }

}
