/*
 * Shows the list of materials that can be chosen for one room of a solution, using values passed
 * in the launching intent, and opens the detail or customized-material screens from it. initData
 * sets up the toolbar and binds the adapter to mData, then asks the presenter to load the list.
 * The presenter reports back through showProgressIndicator, showRepositories or showMessage.
 * onDestroy detaches the view from the presenter.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ChoiceMaterialListAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.MaterialInfoModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial.ChoiceMaterialListPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.ChoiceMaterialListMvpView
import kotlinx.android.synthetic.main.activity_choicelist.*

@Suppress("NAME_SHADOWING")
class ChoiceMaterialListActivity: BaseActivity(), ChoiceMaterialListMvpView{
    // This list instance is shared with the adapter and is never replaced, only cleared and
    // refilled, so the adapter always sees the current data.
    private val mData = ArrayList<MaterialInfoModel>()
    private lateinit var adapter: ChoiceMaterialListAdapter
    // The presenter is built with this activity as its view at construction and is released in
    // onDestroy.
    private val CMLPersenter = ChoiceMaterialListPersenter(this)
    // Lazy, so the intent extra is read only on first use, which happens in initData or later, not
    // when the activity object is constructed.
    private val solutionId by lazy { intent.getStringExtra("solution_id") }
    private val roomSize by lazy { intent.getStringExtra("roomSize") }
    private val roomType by lazy { intent.getStringExtra("roomType") }
    private val roomTypeIndex by lazy { intent.getStringExtra("roomType_Index") }
    private val materialId by lazy { intent.getStringExtra("material_id") }
    private val materialCateId by lazy { intent.getStringExtra("material_cate_id") }
    private val materialNum by lazy { intent.getStringExtra("material_num") }

    // Read under "customer_id" but forwarded as "custom_id" by the menu actions and as
    // "customer_id" by toIntent.
    private val customId by lazy { intent.getStringExtra("customer_id") }//客户id

    override fun setLayoutId(): Int {
        return R.layout.activity_choicelist
    }

    //创建区域菜单
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //解析我们的xml文件, 将xml文件中的item解析成View的形式, 展示在Activity中
        //parmeter1xml的id 代表的是要解析的xml文件的id->R.menu.menu文件放的位置 解析到我们的menu中
        menuInflater.inflate(R.menu.choice_material_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item or an unmatched id does nothing, yet the method still returns true and
        // consumes the event.
        when(item?.itemId){
            R.id.choice_outside_customized_material -> {
                //点击了外购定制材料
                val intent = Intent(this, CustomizedMaterialActivity::class.java)
                intent.putExtra("custom_id",customId)
                intent.putExtra("room_type",roomType)
                startActivity(intent)
            }
            R.id.choice_inside_customized_material -> {
                //点击了内购定制材料
                val intent = Intent(this, ShopListActivity::class.java)
                intent.putExtra("custom_id",customId)
                intent.putExtra("room_type",roomType)
                startActivity(intent)
            }
        }
        return true
    }

    override fun initData() {
        //初始化toolbar
        setSupportActionBar(choice_toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        basic_back.setOnClickListener { finish() }
        basic_title.text = "选材列表"

        // The adapter must exist before the load request below, because showRepositories uses this
        // lateinit field.
        adapter = ChoiceMaterialListAdapter(this, mData)

        folder_recyclerview.layoutManager = LinearLayoutManager(this)
        folder_recyclerview.adapter = adapter


        CMLPersenter.getRoomMaterialList(solutionId,roomType,materialId,materialCateId,roomTypeIndex,roomSize)
    }

    override fun getJhomeContext(): Context {
        return this
    }

    // Passes on every extra this screen received, including material_num, which is used only here,
    // plus the chosen goods_id and spec_id.
    fun toIntent(goods_id : String,spec_id: String) {
        //跳转到选材详情页
        val intent = Intent(this, MaterialInfoActivity::class.java)
        intent.putExtra("goods_id",goods_id)
        intent.putExtra("solution_id",solutionId)
        intent.putExtra("roomSize",roomSize)
        intent.putExtra("roomType",roomType)
        intent.putExtra("roomType_Index",roomTypeIndex)
        intent.putExtra("material_id",materialId)
        intent.putExtra("material_cate_id",materialCateId)
        intent.putExtra("material_num",materialNum)
        intent.putExtra("spec_id",spec_id)
        intent.putExtra("customer_id",customId)
        startActivity(intent)
    }

    /**
     *显示数据
     */
    override fun showRepositories(repositories: BaseDataModel<ArrayList<MaterialInfoModel>>) {
        // Closes the dialog opened by showProgressIndicator.
        waitDialog.dismiss()
        // Clearing before adding replaces the list rather than appending to it, so five old items
        // followed by three loaded ones leave three rows.
        mData.clear()
        mData.addAll(repositories.data)
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter so later results are not delivered to a destroyed activity.
        CMLPersenter.detachView()
    }
}
