/*
 * Runs the login screen. It pre-fills the stored phone number, and it checks that the phone number
 * and then the password are non-empty before passing both to LoginPersenter. When the login
 * succeeds, it requests an account token through HttpConnet and hands the access token to
 * EZOpenSDK. The forgot-password link opens RegisterActivity with the typed phone number, and the
 * presenter is detached in onDestroy.
 */
package appframe.com.jhomeinternal.view.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.LoginDataModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.LoginPersenter
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.LoginMvpView
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.AccountTokenSubject
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.view.TextDialog

import com.videogo.openapi.EZOpenSDK

import rx.Subscriber
import rx.Subscription

/**
 * 用户登录
 */
class LoginActivity : BaseActivity(), LoginMvpView {


    /**
     * Assigned only inside onNext of getAccountToken; reading it before the first response throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var baseDataModel: BaseDataModel<AccountTokenSubject>
    /**
     * Holds the Subscription from the latest getAccountToken call; each call replaces the earlier
     * reference.
     */
    private var subscription: Subscription? = null
    /**
     * Built in the field initializer with this activity as its view, so it exists before initData
     * runs.
     */
    private var persenter = LoginPersenter(this)
    /**
     * Set from baseDataModel.data in the same onNext, right before its accessToken is read.
     */
    private lateinit var accountToken:AccountTokenSubject

    override fun setLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initData() {
        val title: TextView = findViewById(R.id.basic_title)
        title.text = getString(R.string.action_sign_in)
        //查看用户登录手机号
        findViewById<AutoCompleteTextView>(R.id.login_phone).setText("" + UserInfoUtil.getUserPhone())
        //按钮点击 登录
        findViewById<Button>(R.id.login_sign_in_button).setOnClickListener({
            var phone: String = findViewById<AutoCompleteTextView>(R.id.login_phone).text.toString()
            var pwd: String = findViewById<EditText>(R.id.login_password).text.toString()
            // The phone number is checked first, so when both fields are empty only "手机号不能为空！"
            // appears. TextUtils.isEmpty tests only for zero length, so input made only of spaces
            // still passes.
            if (!TextUtils.isEmpty(phone)) {
                if (!TextUtils.isEmpty(pwd)){
                    persenter.loadRepositories(phone, pwd)
                }else{
                    toast("密码不能为空！")
                }
            } else {
                toast("手机号不能为空！")
            }
        })
        //忘记密码
        findViewById<TextView>(R.id.user_forget_pwd).setOnClickListener(onClick@ {
            var intent: Intent = Intent()
            var phone: String = findViewById<AutoCompleteTextView>(R.id.login_phone).text.toString()
            // The phone number is passed under the key "phone" even when the field is empty.
            intent.putExtra("phone", phone)
            intent.setClass(this@LoginActivity, RegisterActivity::class.java)
            startActivity(intent)
        })
        val dialog:TextDialog= TextDialog(this)
        // setCancelable(false) stops the back key from dismissing this dialog, so only
        // TextDialog's own code can close it.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun getJhomeContext(): Context {
        return this
    }

    /**
     * Ignores the LoginDataModel payload; success here only triggers the token request and the
     * toast.
     */
    override fun showRepositories(repositories: BaseDataModel<LoginDataModel>) {
        getWaitDialog().dismiss()
        getAccountToken()
        toast("登录成功!")
    }

    override fun showMessage(message: String) {
        getWaitDialog().dismiss()
        toast(message)
    }

    override fun showProgressIndicator() {
        // The wait text is set before show, so the dialog opens already showing "正在登录中...".
        getWaitDialog().setWaitText("正在登录中...")
        getWaitDialog().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        persenter.detachView()
    }

    /**
     * Requests the account token for the stored phone number. onCompleted and onError are empty,
     * so a failed request shows no message and leaves the EZOpenSDK token unchanged.
     */
    fun getAccountToken(){
        subscription = HttpConnet.getInstance().getYingshiAccountToken(object :Subscriber<BaseDataModel<AccountTokenSubject>>(){
            override fun onNext(t: BaseDataModel<AccountTokenSubject>?) {
                // A null response is turned into a NullPointerException here instead of being
                // passed on.
                baseDataModel=t?:throw NullPointerException()
                accountToken=baseDataModel.data
                EZOpenSDK.getInstance().setAccessToken(accountToken.accessToken)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
            }

        },UserInfoUtil.getUserPhone())
    }
}
