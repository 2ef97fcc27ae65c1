package appframe.com.jhomeinternal.view.ui.fragment.cloudmanager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseFragment
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.DecorationOfferModel
import appframe.com.jhomeinternal.persenter.fragmentpersenter.cloudmanager.DecorationOfferPersenter
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.decoration.DecorationOfferMvpView

/**
 * 装修报价
 */

class DecorationOfferFragment : BaseFragment(), DecorationOfferMvpView{

    /**
     * Holds the inflated root that setFragmentView hands back to BaseFragment; being lateinit, it
     * can only be read after setFragmentView has run.
     */
    private lateinit var decorationView: View
    override fun setFragmentView(): View {
        // Inflated with a null parent, so the layout is not attached here; the caller of
        // setFragmentView decides where it goes.
        decorationView = LayoutInflater.from(context).inflate(R.layout.fragment_decoration_offer, null)
        return decorationView
    }

    /**
     * Built at field initialization with this fragment as its view, since the fragment implements
     * DecorationOfferMvpView; onDestroy detaches it again.
     */
    private var DOPersenter = DecorationOfferPersenter(this)
    /**
     * Read once, on first access, from the hosting activity's custom_id intent extra. The !!
     * throws if no activity is attached at that moment, and getStringExtra yields null when the
     * extra is absent.
     */
    private val customId by lazy {
        activity?.intent!!.getStringExtra("custom_id")
    }
    // 数据
    private lateinit var mData : DecorationOfferModel

    /**
     * Registers the three row listeners and then starts the request with customId, so the lazy id
     * is first resolved here, while the activity is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /**
         * 套餐基价
         */
        view!!.findViewById<RelativeLayout>(R.id.rl_package_baseprice).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // mData is set only in showRepositories; before that, or with an empty list, a
                // toast shows instead of navigating.
                if (::mData.isInitialized && mData.packagePrices.size!=0) {
                    // The first argument tells the presenter which kind of list follows: 0 for the
                    // two price lists and 1 for the personalization entries.
                    DOPersenter.toIntent(0, "套餐基价", mData.packagePrices)
                }else{
                    toast("暂无数据记录！")
                }
            }
        })


        /**
         * 软装费用
         */
        view!!.findViewById<RelativeLayout>(R.id.rl_soft_charge).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Same guard as the base-price row, applied to the soft-furnishing price list.
                if (::mData.isInitialized && mData.fF_EPrices.size!=0) {
                    DOPersenter.toIntent(0, "软装费用", mData.fF_EPrices)
                }else{
                    toast("暂无数据记录！")
                }
            }
        })

        /**
         * 新增个性化
         */
        view!!.findViewById<RelativeLayout>(R.id.rl_new_personalization).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (::mData.isInitialized && mData.otherInfos.size!=0) {
                    // Uses kind 1, unlike the other two rows, because otherInfos holds
                    // personalization entries rather than price lines.
                    DOPersenter.toIntent(1, "新增个性化", mData.otherInfos)
                }else{
                    toast("暂无数据记录！")
                }
            }
        })
        //--------------------------------------------------请求数据-------------------------------------------
        DOPersenter.getMyDecorationOffer(customId)

    }

    /**
     * Supplies a non-null context for the MVP view contract; it throws if called while the
     * fragment is detached.
     */
    override fun getJhomeContext(): Context {
        return context!!
    }

    /**
     * Success path: closes the wait dialog, keeps the model for the row listeners, hides the
     * background_decoration layout and writes the model's figures into their TextViews.
     */
    override fun showRepositories(repositories: BaseDataModel<DecorationOfferModel>) {
        waitDialog.dismiss()
        // From this point the row click listeners can open the detail lists instead of showing the
        // no-data toast.
        mData = repositories.data
        view!!.findViewById<LinearLayout>(R.id.background_decoration).visibility = View.GONE

        // Each amount is turned into text by concatenation and given a 元 suffix; plan_price shows
        // the same total without the suffix.
        view!!.findViewById<TextView>(R.id.tv_package_baseprice).text = "" + mData.packagePricesTotal + "元"
        //软装费用总计
        view!!.findViewById<TextView>(R.id.tv_soft_charge).text = "" + mData.fF_EPricesTotal + "元"
        //新增个性化总计
        view!!.findViewById<TextView>(R.id.tv_new_personalization).text = "" + mData.increasedCostsTotal + "元"
        //家具家居
        view!!.findViewById<TextView>(R.id.tv_furnitrue).text = "" + mData.home_frunishings + "元"
        //水电费
        view!!.findViewById<TextView>(R.id.tv_hrdropower).text = "" + mData.hydropower + "元"
        //土建改造
        view!!.findViewById<TextView>(R.id.tv_civil_reconstruction).text = "" + mData.civil_Reconstruction + "元"
        //其他费用
        view!!.findViewById<TextView>(R.id.tv_other).text = "" + mData.other + "元"
        //升级费用
        view!!.findViewById<TextView>(R.id.tv_upgrade_cost).text = "" + mData.upgrading_Resources + "元"
        //增加橱柜费用
        view!!.findViewById<TextView>(R.id.tv_ambry_add_cost).text = "" + mData.cupboard + "元"
        //硬装费用
        view!!.findViewById<TextView>(R.id.tv_hard_decoration_cost).text = "" + mData.hard_MountedPrice + "元"
        //软装费用
        view!!.findViewById<TextView>(R.id.tv_soft_decoration_cost).text = "" + mData.softPrice + "元"
        //直接费用
        view!!.findViewById<TextView>(R.id.tv_direct_cost).text = "" + mData.directCost + "元"
        //管理费用
        view!!.findViewById<TextView>(R.id.tv_manage_cost).text = "" + mData.managerial_Fee + "元"
        //其他费用
        view!!.findViewById<TextView>(R.id.tv_other_cost).text = "" + mData.otherFee + "元"

        //装修报价概算
        view!!.findViewById<TextView>(R.id.tv_decoration_total).text = "" + mData.total + "元"
        //套餐价格
        view!!.findViewById<TextView>(R.id.plan_price).text = "" + mData.total
        //税费
        view!!.findViewById<TextView>(R.id.tv_tax).text = "" + mData.taxes + "元"
        //预算报价
        view!!.findViewById<TextView>(R.id.tv_budget_price).text = "" + mData.budgetsPrice + "元"
        view!!.findViewById<LinearLayout>(R.id.background_decoration).visibility = View.GONE

        //房型
        view!!.findViewById<TextView>(R.id.tv_room_type).text = "" + mData.roomType

        //建筑面积
        view!!.findViewById<TextView>(R.id.tv_room_area).text = String.format(context!!.resources.getString(R.string.buliding_area), mData.roomSize)

        //套餐名称
        view!!.findViewById<TextView>(R.id.plan_name).text = "" + mData.alternatives

    }

    /**
     * Ends the wait started by showProgressIndicator and shows the message.
     */
    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
    }

    /**
     * Sets the text before showing the dialog, so it opens with msg; showRepositories or
     * showMessage dismiss it later.
     */
    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    /**
     * Throws if the fragment is not attached to an activity when the presenter asks for it.
     */
    override fun getFragmentActivity(): Activity {
        return activity!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the presenter's link to this fragment after the fragment's own teardown, once the
        // view can no longer be updated.
        DOPersenter.detachView()
    }
}
