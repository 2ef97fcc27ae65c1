/*
 * Shows a three-column grid of photos for the customer and type named in the launching intent, and
 * lets some manager roles add more photos through an image picker. initData binds the grid to
 * mData, decides whether the add button is visible, then asks the presenter for the existing
 * photos. Paths picked in the picker come back through onActivityResult and go to the presenter.
 * The presenter's callbacks either replace or extend mData, refresh the adapter, and close the
 * wait dialog that showProgressIndicator opened.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.ConstructPhotoAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ConstructPhotoModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct.ConstructPhotoPersenter
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ConstructPhotoMvpView
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity
import kotlinx.android.synthetic.main.activity_ordinary_add_recyclerview.*

import java.util.ArrayList

class ConstructPhotoActivity : BaseActivity(), ConstructPhotoMvpView {

    /**
     * Read lazily from the intent on first use in initData; it decides whether adding is allowed,
     * goes to both presenter calls, and is set on every appended photo model.
     */
    private val type by lazy { intent.getStringExtra("type") }
    private val customId by lazy { intent.getStringExtra("custom_id") }

    /**
     * The adapter holds this same list object, so callbacks change it in place and then notify;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private var mData = ArrayList<ConstructPhotoModel>()
    private val constrPhotoPersenter = ConstructPhotoPersenter(this)
    private val typeName by lazy { intent.getStringExtra("typeName") }
    private lateinit var adapter: ConstructPhotoAdapter


    override fun setLayoutId(): Int {
        return R.layout.activity_ordinary_add_recyclerview
    }

    override fun initData() {
        basic_back.setOnClickListener{finish()}
        basic_title.text = "$typeName"

        adapter = ConstructPhotoAdapter(this, mData)
        folder_recyclerview.layoutManager = GridLayoutManager(this, 3)
        folder_recyclerview.adapter = adapter

        LogUtil.e("" + type)

        val manager = UserInfoUtil.getManager()
        // Roles in the first group get the add button and roles in the second group lose it; any
        // other role keeps the layout's default visibility.
        if (manager == ContastUtil.THREE_MANGAGER || manager == ContastUtil.TOTAL_MANGAGER) {

            iv_add.setVisibility(View.VISIBLE)

        } else if (manager == ContastUtil.FIVE_MANGAGER || manager == ContastUtil.SIX_MANGAGER || manager == ContastUtil.SEVEN_MANGAGER) {

            iv_add.setVisibility(View.GONE)

        }

        // Runs after the role check, so for "materialConfirm" the button is hidden even for roles
        // that were just given it.
        if (type == "materialConfirm") {

            iv_add.setVisibility(View.GONE)

        }

        constrPhotoPersenter.getConstructPhoto(customId, type)

        /*添加图片*/
        iv_add.setOnClickListener {


            val intent = Intent(this, ImagesSelectorActivity::class.java)
            // The picker allows up to 9 images and starts with nothing selected; request code 1 is
            // the code onActivityResult checks for.
            intent.putExtra("selector_max_image_number", 9)
            intent.putExtra("selector_min_image_size", 20000)
            intent.putExtra("selector_show_camera", true)
            intent.putStringArrayListExtra("selector_initial_selected_list", ArrayList())
            startActivityForResult(intent, 1)

        }


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {

                // Only a successful result with request code 1 gets here; the picked paths go to
                // the presenter together with customId and type.
                val resultsPaths = data?.getStringArrayListExtra("selector_results")

                constrPhotoPersenter.setBodyMap(resultsPaths!!, customId, type)

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun getJhomeContext(): Context {
        return this
    }

    override fun showRepositoriesImage(repositories: BaseDataModel<java.util.ArrayList<String>>) {
        waitDialog.dismiss()
        // Appends one model per returned string without clearing, so photos already shown stay in
        // front; for example, 4 shown plus 2 returned gives 6.
        for (item in repositories.data) {
            mData.add(ConstructPhotoModel(item, type))
        }
        adapter.notifyDataSetChanged()
    }

    override fun showRepositories(repositories: BaseDataModel<ArrayList<ConstructPhotoModel>>) {
        waitDialog.dismiss()
        // Unlike showRepositoriesImage, this replaces the whole list with the server data.
        mData.clear()
        mData.addAll(repositories.data)
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        toast(message)
        waitDialog.dismiss()
    }

    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

}
