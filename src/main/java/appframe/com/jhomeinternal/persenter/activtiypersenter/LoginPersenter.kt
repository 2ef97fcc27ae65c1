/*
 * Logs a user in with a phone number and password through HttpConnet's jHomeLogin and, when the
 * response code is 0, stores the returned profile through UserInfoUtil before opening
 * MainActivity. loadRepositories shows a progress indicator and then subscribes. onNext keeps the
 * response in baseDataModel, onCompleted reads it, and onError passes the error message to the
 * view. detachView clears the view and unsubscribes the pending request. After that, the view
 * calls are skipped through safe calls.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter

import android.app.Activity
import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.LoginDataModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.LoginMvpView
import appframe.com.jhomeinternal.view.ui.activity.MainActivity

import rx.Subscriber
import rx.Subscription

class LoginPersenter(loginView: LoginMvpView?) : BasePersenter {

    private var loginView: LoginMvpView? = loginView

    private var subscription: Subscription? = null

    private var TAG="LoginPersenter"

    /**
     * Set in onNext and read in onCompleted, which relies on Rx delivering onNext before
     * completion.
     */
    private lateinit var baseDataModel: BaseDataModel<LoginDataModel>

    override fun detachView() {
        loginView = null
        subscription?.unsubscribe()
    }

    fun loadRepositories(phone:String,pwd:String) {
        loginView!!.showProgressIndicator()
        subscription = HttpConnet.getInstance().jHomeLogin(object : Subscriber<BaseDataModel<LoginDataModel>>() {
                override fun onCompleted() {
                    LogUtil.e(TAG,"${baseDataModel.code}")
                    // Only code 0 is acted on; any other code ends the request with no storage,
                    // navigation or message from this method.
                    if (baseDataModel.code==0){
                        var loginModel: LoginDataModel = baseDataModel.data
                        UserInfoUtil.saveUserId(loginModel.user_id)
                        UserInfoUtil.saveUserPhone(loginModel.phone_mob)
                        // The stored password is the one the user typed, not a value from the
                        // response.
                        UserInfoUtil.saveUserPw(pwd)
                        UserInfoUtil.saveUserToken(loginModel.token)
                        UserInfoUtil.saveHeadPortrait(loginModel.portrait)
                        UserInfoUtil.saveName(loginModel.name)
                        UserInfoUtil.saveSex(loginModel.gender)
                        UserInfoUtil.saveBirthday(loginModel.birthday)
                        LogUtil.e("LoginActivityMananger="+loginModel.cloud_manager_competence)
                        // The competence value is converted to an Int before storing, so for
                        // example "1" is saved as 1.
                        UserInfoUtil.saveManager(loginModel.cloud_manager_competence.toInt())
                        // Runs only after every login value above has been stored.
                        HttpConnet.getInstance().setHeaderHttp()
                        loginView?.let {
                            it.showRepositories(baseDataModel)
                            // The view's context is started from and then cast to Activity and
                            // finished, so the login screen leaves the back stack once
                            // MainActivity opens.
                            it.jhomeContext.startActivity(Intent(it.jhomeContext, MainActivity::class.java))
                            (it.jhomeContext as Activity).finish()
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    // A missing error message is shown as an empty string.
                    loginView?.showMessage(e?.message ?: "")
                }

                override fun onNext(t: BaseDataModel<LoginDataModel>?) {
                    // Each emission replaces the stored response, so onCompleted reads the last
                    // one.
                    baseDataModel=t!!
                }

            }, phone, pwd)
    }
}
