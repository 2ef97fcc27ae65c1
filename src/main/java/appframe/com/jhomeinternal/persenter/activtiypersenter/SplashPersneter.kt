/*
 * Routes the app away from the splash screen two seconds after toMainOrLogin is called. If the
 * stored user token is not empty it opens MainActivity and also requests an account token for the
 * user's phone, which onNext passes to EZOpenSDK; otherwise it opens LoginActivity. The view is
 * given in the constructor and cleared by detachView, and the delayed callback checks it first, so
 * nothing starts after detach.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter

import android.content.Intent
import android.os.Handler
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.SplashMvpView
import appframe.com.jhomeinternal.view.ui.activity.LoginActivity
import appframe.com.jhomeinternal.view.ui.activity.MainActivity
import appframe.com.jhomeinternal.view.ui.activity.SplashActivity
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.AccountTokenSubject
import com.videogo.openapi.EZOpenSDK
import rx.Subscriber
import rx.Subscription

class SplashPersneter:BasePersenter{
    /**
     * Nullable so detachView can drop it; the delayed callback skips all navigation when it is
     * null.
     */
    private var splashView:SplashMvpView?=null
    private lateinit var baseDataModel:BaseDataModel<AccountTokenSubject>
    private var subscription:Subscription?=null
    private lateinit var accountToken: AccountTokenSubject

    constructor(splashView:SplashMvpView?){
        this.splashView=splashView
    }


    override fun detachView() {
        splashView=null
    }
    fun toMainOrLogin(){
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; returning true marks the message handled.
        Handler(Handler.Callback {
            if (splashView!=null){
                if (UserInfoUtil.getUserToken()!=""){
                    // The request only starts here; MainActivity opens at once without waiting,
                    // and the token is applied later in onNext.
                    getAccountToken()
                    val intent=Intent(splashView?.jhomeContext,
                            MainActivity::class.java)
                    splashView?.jhomeContext!!.startActivity(intent)
                }else{
                    splashView?.jhomeContext!!.startActivity(Intent(splashView?.jhomeContext,
                            LoginActivity::class.java))
                }
                (splashView?.jhomeContext as SplashActivity).finish() }
            true }).sendEmptyMessageDelayed(0, 2000)
    }
    fun getAccountToken(){
        subscription= HttpConnet.getInstance().getYingshiAccountToken(object : Subscriber<BaseDataModel<AccountTokenSubject>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {

            }

            override fun onNext(t: BaseDataModel<AccountTokenSubject>?) {
                // The response is stored in lateinit fields that are only assigned here.
                baseDataModel=t!!
                accountToken=baseDataModel.data
                EZOpenSDK.getInstance().setAccessToken(accountToken.accessToken)


            }


        },UserInfoUtil.getUserPhone())
    }



}
