/*
 * Application subclass whose onCreate sets up UserInfoUtil under the "jhomeinternal" name and then
 * Fresco, before any activity is created.
 */
package appframe.com.jhomeinternal

import android.support.multidex.MultiDexApplication

import appframe.com.jhomeinternal.util.UserInfoUtil

import com.facebook.drawee.backends.pipeline.Fresco

open class JHomeApplication : MultiDexApplication(){
    private val TAG = "JhomeApplication"
    override fun onCreate() {
        super.onCreate()
        UserInfoUtil.init(this, "jhomeinternal")
        Fresco.initialize(this)
    }
}
