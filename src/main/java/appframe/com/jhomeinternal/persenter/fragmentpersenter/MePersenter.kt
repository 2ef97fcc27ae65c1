/*
 * Drives a profile view in two ways. It loads the user's head portrait from UserInfoUtil into an
 * ImageView with Glide, showing a default contact icon as placeholder and on error, and it opens
 * SettingActivity from the view's context. detachView drops the view reference.
 */
package appframe.com.jhomeinternal.persenter.fragmentpersenter

import android.content.Intent
import android.widget.ImageView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.MeMvpView
import appframe.com.jhomeinternal.view.ui.activity.SettingActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MePersenter(meView: MeMvpView?):BasePersenter{

    private var  meView:MeMvpView?
    init {
        this.meView = meView
    }

    override fun detachView() {
        meView = null
    }

    fun showHeadPortrait(imageView: ImageView){
        var options = RequestOptions()
        options.placeholder(R.drawable.default_contact_icon)
            .error(R.drawable.default_contact_icon)
        // Needs an attached view, since the Glide request is tied to the view's context.
        Glide.with(meView!!.jhomeContext)
            .load(UserInfoUtil.getHeadPortrait())
            .apply(options)
            .into(imageView)
    }

    fun toIntent(){
        // After detachView the context is null, so the safe call skips startActivity.
        val intent = Intent(meView?.jhomeContext,SettingActivity::class.java)
        meView?.jhomeContext?.startActivity(intent)
    }
}
