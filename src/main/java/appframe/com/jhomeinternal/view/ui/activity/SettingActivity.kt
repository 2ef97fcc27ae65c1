/*
 * Runs the settings screen. Its rows close the screen, open UserInfoActivity, or open
 * WebviewAcivity with type 0 for privacy and 1 for the agreement, and the logout button is handed
 * to SettingPersenter. One LocaUtil both reads the cache size for its label and clears the cache
 * on tap, after which the label is refreshed.
 */
package appframe.com.jhomeinternal.view.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.persenter.activtiypersenter.SettingPersenter
import appframe.com.jhomeinternal.util.LocaUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.SettingMvpView

/**
 * 设置个人信息
 */
class SettingActivity : BaseActivity(),SettingMvpView {
    /**
     * Created with this activity as its view; it is detached in onDestroy.
     */
    private var settingPersenter=SettingPersenter(this)


    override fun getJhomeContext(): Context {
        return this
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {
        val title:TextView = findViewById(R.id.basic_title)
        title.text= "设置"
        findViewById<ImageView>(R.id.basic_back).setOnClickListener({ finish() })
        findViewById<RelativeLayout>(R.id.rl_userinfo).setOnClickListener({ toIntent() })
        findViewById<Button>(R.id.logout).setOnClickListener({settingPersenter.logout()})
        findViewById<RelativeLayout>(R.id.rl_privacy).setOnClickListener({toWebview(0) })
        findViewById<RelativeLayout>(R.id.rl_agreement).setOnClickListener({toWebview(1) })
        // The same LocaUtil instance serves both the first size read and the clear handler below.
        var locaUtil:LocaUtil= LocaUtil(this)
        var cacheSize=locaUtil.getCacheSize()
        findViewById<TextView>(R.id.tv_cleaningcache_num).text=cacheSize
        findViewById<RelativeLayout>(R.id.rl_cleaningcache).setOnClickListener({
            // Clears the cache first, then reads the size again, so the label shows the size after
            // clearing; reading it before clearing would show the old value.
            locaUtil.clearAppCache()
            Toast.makeText(this,"清除成功",Toast.LENGTH_SHORT).show()
            cacheSize=locaUtil.getCacheSize()
            findViewById<TextView>(R.id.tv_cleaningcache_num).text=cacheSize
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        settingPersenter.detachView()
    }

    fun toIntent(){
            var intent:Intent= Intent(this, UserInfoActivity::class.java)
        startActivity(intent)
    }

    /**
     * num is passed as the "type" extra: 0 from rl_privacy and 1 from rl_agreement.
     */
    fun toWebview(num:Int){
        var intent:Intent= Intent(this, WebviewAcivity::class.java)
        intent.putExtra("type",num)
        startActivity(intent)
    }
}
