package appframe.com.jhomeinternal.util

import android.support.v7.app.AppCompatActivity

/**
 *Description:全局常量
 */
object ContastUtil {
    /** The backend's address; the setting jhome.base_url points it elsewhere (default: the stand-in on this machine). */
    var BASE_URL: String = System.getProperty("jhome.base_url", "http://127.0.0.1:8090/")

    /** Every open BaseActivity, so that exitAll can finish them. */
    val activitList: MutableList<AppCompatActivity> = ArrayList()

    /** The camera cloud's app key (setting jhome.ez_app_key). */
    val EZ_APP_KEY: String = System.getProperty("jhome.ez_app_key", "jhome-internal")

    /** Whether the camera SDK initialised. */
    var ezInitStaus: Boolean = false

    // 云管家角色，登录返回的 cloud_manager_competence
    const val THREE_MANGAGER = 3
    const val FIVE_MANGAGER = 5
    const val SIX_MANGAGER = 6
    const val SEVEN_MANGAGER = 7
    const val TOTAL_MANGAGER = 9
}
