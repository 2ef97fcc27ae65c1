/*
 * Shows the cached profile from UserInfoUtil in editable fields and sends edits to
 * UserInfoPersneter. The save button checks that phone, name, birthday and email are non-empty
 * before passing them with the gender code. The presenter reports back through
 * showProgressIndicator, then showRepositories or showMessage, which share one wait dialog.
 * Tapping the avatar opens an image picker, and its result returns to onActivityResult under
 * request code 1. onDestroy detaches this view from the presenter.
 */
package appframe.com.jhomeinternal.view.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.UserInfoPerModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.UserInfoPersneter
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.customview.YuanImageView
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.UserInfoMvpView

class UserInfoActivity : BaseActivity(),UserInfoMvpView {
    private var userInfoPersneter = UserInfoPersneter(this)
    /**
     * Gender code sent on save: 0 secret, 1 male, 2 female. It is kept in step with the radio
     * group by the listener in initData.
     */
    private var gender:Int=0
    override fun getJhomeContext(): Context {
        return this
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_user_info
    }

    override fun initData() {
        val title = findViewById<TextView>(R.id.basic_title)
        title.text = "个人信息"
        findViewById<ImageView>(R.id.basic_back).setOnClickListener {
            finish()
        }
        userInfoPersneter.showHeadPortrait(findViewById<YuanImageView>(R.id.userinfo_touxiang))
        findViewById<EditText>(R.id.et_phonenum).setText("" + UserInfoUtil.getUserPhone())
        findViewById<EditText>(R.id.et_name).setText("" + UserInfoUtil.getName())
        findViewById<TextView>(R.id.et_birthday).text = "" + UserInfoUtil.getBirthday()
        findViewById<EditText>(R.id.et_email).setText("" +  UserInfoUtil.getEmail())
        // Seeding from the stored value means saving without touching the radios resends the
        // cached gender. A value outside 0..2 checks no button but is still sent.
        gender= UserInfoUtil.getSex()
        when(UserInfoUtil.getSex()){
            0->findViewById<RadioButton>(R.id.rb_secret).isChecked=true
            1->findViewById<RadioButton>(R.id.rb_male).isChecked=true
            2->findViewById<RadioButton>(R.id.rb_female).isChecked=true
        }
        findViewById<YuanImageView>(R.id.userinfo_touxiang).setOnClickListener {userInfoPersneter.openImageList()}
        findViewById<Button>(R.id.userinfo_save).setOnClickListener {
            // Fields are checked in order: phone, name, birthday, email. Only the first empty one
            // is reported, and nothing is sent until all four are non-empty.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phonenum).text.toString())){
                toast("手机号不能为空！")
            }else if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.toString())){
                toast("昵称不能为空！")
            }else if (TextUtils.isEmpty(findViewById<TextView>(R.id.et_birthday).text.toString())){
                toast("生日不能为空！")
            }else if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_email).text.toString())){
                toast("邮箱不能为空！")
            }else{
                userInfoPersneter.setUserInfo(findViewById<EditText>(R.id.et_name).text.toString(),findViewById<EditText>(R.id.et_phonenum).text.toString()
                ,findViewById<TextView>(R.id.et_birthday).text.toString(),findViewById<EditText>(R.id.et_email).text.toString(),gender)
            }
        }
        // Birthday is a read-only TextView filled through the presenter's date picker, so it is
        // validated like the editable fields.
        findViewById<TextView>(R.id.et_birthday).setOnClickListener { userInfoPersneter.showDate(findViewById<TextView>(R.id.et_birthday)) }
        // Registered after the initial isChecked call, so setup does not fire it; gender was
        // already seeded above.
        findViewById<RadioGroup>(R.id.rg_sex).setOnCheckedChangeListener { group, checkedId ->
          when(checkedId){
              R.id.rb_male->gender=1
              R.id.rb_female->gender=2
              R.id.rb_secret->gender=0
          }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 1 with RESULT_OK; anything else is ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 1) {
            return

        }
        val paths = data?.getStringArrayListExtra("selector_results")
        // Only the first returned path is used as the new avatar, and it is shown in the same
        // YuanImageView.
        userInfoPersneter.setImages(paths!!.get(0),findViewById<YuanImageView>(R.id.userinfo_touxiang))
    }

    /**
     * Updates the local cache from the server response rather than the form. Only birthday, gender
     * and email are written back here.
     */
    override fun showRepositories(repositories: BaseDataModel<UserInfoPerModel>) {
        getWaitDialog().dismiss()
        var data = repositories.data
        UserInfoUtil.saveBirthday(data.birthday)
        UserInfoUtil.saveSex(data.gender.toInt())
        UserInfoUtil.saveEmail(data.email)
        toast("保存成功！")
    }

    /**
     * Also closes the wait dialog opened by showProgressIndicator, so a failure does not leave it
     * showing.
     */
    override fun showMessage(message: String) {
        getWaitDialog().dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        getWaitDialog().setWaitText(msg)
        getWaitDialog().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter's link to this view once the activity is gone.
        userInfoPersneter.detachView()
    }
}
