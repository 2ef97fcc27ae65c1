/*
 * Shows the "my" page: its title, the user's name read from UserInfoUtil, a head portrait filled
 * in by the presenter, and a settings action handed to the presenter. The presenter is created at
 * construction, used in onActivityCreated and detached in onDestroy.
 */
package appframe.com.jhomeinternal.view.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseFragment
import appframe.com.jhomeinternal.persenter.fragmentpersenter.MePersenter
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.customview.YuanImageView
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.MeMvpView

/**
 * 描述：我的页面
 */
class MeFragment : BaseFragment() ,MeMvpView{

    private lateinit var meView :View
    private var mePersenter:MePersenter

    /**
     * Building the presenter at construction means it exists before any lifecycle callback runs.
     */
    init {
        mePersenter= MePersenter(this)
    }

    override fun getJhomeContext(): Context = context!!
    override fun setFragmentView(): View {
        meView= LayoutInflater.from(context).inflate(R.layout.fragment_me,null)
        return meView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The views are looked up through the fragment's root view, which must already exist at
        // this point.
        view!!.findViewById<TextView>(R.id.basic_title).setText("我的")
        view!!.findViewById<TextView>(R.id.user_nick_name).setText(""+UserInfoUtil.getName())
        // The presenter receives the image view and fills it with the portrait.
        mePersenter.showHeadPortrait(view!!.findViewById<YuanImageView>(R.id.me_touxiang))
        view!!.findViewById<TextView>(R.id.action_setting).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                // Tapping the settings action leaves what happens next entirely to the presenter.
                mePersenter.toIntent()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here ends the presenter's link to this fragment once it is destroyed.
        mePersenter.detachView()
    }

}
