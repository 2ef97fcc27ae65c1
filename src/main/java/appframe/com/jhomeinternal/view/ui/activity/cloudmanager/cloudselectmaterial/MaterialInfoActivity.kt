/*
 * Shows the details of one material and lets the user add it to a configuration, in one of two
 * modes chosen by the boolean "isqrcode" intent extra. initData wires up the views and asks
 * MaterialInfoPersenter either for scan data (yunSacnning with the customer and goods ids) or for
 * plain detail data (getMaterialInfo with the goods id). The presenter answers through the
 * MaterialInfoMvpView callbacks. showRepositories or showRepositoriesScanning fill the labels and
 * the image pager, showRepositoriesAdd confirms an add, and showMessage reports other outcomes.
 * Each callback dismisses the wait dialog that showProgressIndicator opened, and the presenter is
 * detached in onDestroy.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial

import android.content.Context

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.CheckMaterialListModel
import appframe.com.jhomeinternal.model.MaterialDetailedInfoModel
import appframe.com.jhomeinternal.model.ScanningModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial.MaterialInfoPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.MaterialInfoMvpView
import kotlinx.android.synthetic.main.activity_material_info.*

/**
 * description: 详细信息
 */
class MaterialInfoActivity : BaseActivity(), MaterialInfoMvpView {

    // Gives the presenter this activity as its Context.
    override fun getJhomeContext(): Context {
        return this
    }

    // Fills the screen from a plain detail response. Each label uses a string resource as a format
    // pattern with one argument. The color line takes material_spec_1, the spec line takes
    // material_spec_2, and the brand line uses the material_choice_catename pattern.
    override fun showRepositories(repositories: BaseDataModel<MaterialDetailedInfoModel>) {
        waitDialog.dismiss()
        mData = repositories.data
        material_price.text = String.format(resources.getString(R.string.material_price), mData.material_price)
        material_brand.text = String.format(resources.getString(R.string.material_choice_catename), mData.material_brand)
        material_flag.text = String.format(resources.getString(R.string.material_flag), mData.material_cate_name)
        material_spec.text = String.format(resources.getString(R.string.material_spec), mData.material_spec_2)
        material_color.text = String.format(resources.getString(R.string.material_color), mData.material_spec_1)
        material_region.text = String.format(resources.getString(R.string.material_region), mData.material_region_name)
        material_solution_type.text = String.format(resources.getString(R.string.material_custom_type), mData.material_cust_name)
        val size = mData.material_images.size
        // The image count and the home_points container go to the presenter to build the pager
        // indicators. The adapter it returns serves the same image list, and its page listener is
        // attached to the pager.
        materialInfoPersenter.initViewpagerPoints(size, home_points)
        home_viewpager.adapter = materialInfoPersenter.getAdapter(mData.material_images)
        home_viewpager.addOnPageChangeListener(materialInfoPersenter.mOnPageChangeListener)
    }

    // Called after addConfigurationYun succeeds; the response body is not read.
    override fun showRepositoriesAdd(repositories: BaseDataModel<ArrayList<String>>) {
        waitDialog.dismiss()
        toast("加入配置成功！")
    }

    // Scan-mode response: the material details sit under data.list and the customer's current
    // selections under my_selected_list_details. The selections go to the presenter and are also
    // kept in myList, which the add button's scan branch passes to showDialog.
    override fun showRepositoriesScanning(repositories: BaseDataModel<ScanningModel>) {
        waitDialog.dismiss()
        mData = repositories.data.list
        myList = repositories.data.my_selected_list_details
        materialInfoPersenter.setChioceRoom(repositories.data.my_selected_list_details)
        material_price.text = String.format(resources.getString(R.string.material_price), mData.material_price)
        material_brand.text = String.format(resources.getString(R.string.material_choice_catename), mData.material_brand)
        material_flag.text = String.format(resources.getString(R.string.material_flag), mData.material_cate_name)
        material_spec.text = String.format(resources.getString(R.string.material_spec), mData.material_spec_2)
        material_color.text = String.format(resources.getString(R.string.material_color), mData.material_spec_1)
        material_region.text = String.format(resources.getString(R.string.material_region), mData.material_region_name)
        material_solution_type.text = String.format(resources.getString(R.string.material_custom_type), mData.material_cust_name)
        val size = mData.material_images.size
        materialInfoPersenter.initViewpagerPoints(size, home_points)
        home_viewpager.adapter = materialInfoPersenter.getAdapter(mData.material_images)
        home_viewpager.addOnPageChangeListener(materialInfoPersenter.mOnPageChangeListener)
    }

    // Both are lateinit and are assigned only in the response callbacks, so the add button relies
    // on a response having arrived first. myList is set only by the scan response, which matches
    // its use in the scan branch alone.
    private lateinit var mData: MaterialDetailedInfoModel
    private lateinit var myList: ArrayList<CheckMaterialListModel>
    private var materialInfoPersenter: MaterialInfoPersenter = MaterialInfoPersenter(this)

    // Each extra is read lazily on first use, and getStringExtra yields null for a missing key.
    // The values are passed to the presenter unchanged.
    private val solutionId by lazy { intent.getStringExtra("solution_id") }          //方案的id
    private val roomSize by lazy { intent.getStringExtra("roomSize") }               //空间Size
    private val roomType by lazy { intent.getStringExtra("roomType") }               //空间Code
    private val roomTypeIndex by lazy { intent.getStringExtra("roomType_Index") }    //空间index
    private val materialId by lazy { intent.getStringExtra("material_id") }          //方案详情页的id
    private val materialCateId by lazy { intent.getStringExtra("material_cate_id") } //材料的选择前的id
    private val materialNum by lazy { intent.getStringExtra("material_num") }        //材料的编号
    private val customId by lazy { intent.getStringExtra("customer_id") }            //客户的id 扫码用
    private val goodsId by lazy { intent.getStringExtra("goods_id") }                //商品的id  商品的id扫码用
    private val specId by lazy { intent.getStringExtra("spec_id") }                  //商品的specId  扫码用
    private val isQrocde by lazy { intent.getBooleanExtra("isqrcode", false) }       //是否为扫码进入

    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    // The add button and the first request both branch on isQrocde. In scan mode the loaded data
    // goes to showDialog; otherwise the item is added directly to the solution given by the room
    // and material extras.
    override fun initData() {
        //标题
        basic_title.text = "材料详情"
        basic_back.setOnClickListener { finish() }
        // The pager height is 3/5 of the value from getScreenWidth(), using integer division. For
        // example, 1080 gives 648.
        viewpager_layout.layoutParams.height = materialInfoPersenter.getScreenWidth() * 3 / 5
        add_configuration.setOnClickListener {
            if (isQrocde) {
                materialInfoPersenter.showDialog(mData, myList, goodsId, customId)
            } else {
                materialInfoPersenter.addConfigurationYun(solutionId, roomType, materialId, materialCateId, roomTypeIndex, roomSize, goodsId, specId, customId)
            }
        }
        if (isQrocde) {
            materialInfoPersenter.yunSacnning(customId, goodsId)
        } else {
            materialInfoPersenter.getMaterialInfo(goodsId)
        }
    }

    // Names the layout whose views the synthetic imports bind.
    override fun setLayoutId(): Int {
        return R.layout.activity_material_info
    }

    // The presenter is detached after the base teardown, so it no longer holds this view.
    override fun onDestroy() {
        super.onDestroy()
        materialInfoPersenter.detachView()
    }
}
