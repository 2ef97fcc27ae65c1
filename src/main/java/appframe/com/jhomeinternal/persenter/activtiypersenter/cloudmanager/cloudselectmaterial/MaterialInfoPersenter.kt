/*
 * Presenter for a material detail screen: it loads material details and scan data, and adds a
 * material to a chosen room, passing each server response to the nullable MaterialInfoMvpView.
 * setChioceRoom must run before showDialog, because showDialog reads the room labels it builds.
 * Likewise, initViewpagerPoints must run before mOnPageChangeListener fires, because the listener
 * reads the dot list it builds. Each request keeps its Subscription in a field so detachView can
 * cancel it. Clearing the view reference there turns any later callback into a no-op through the
 * safe calls.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.cloudselectmaterial

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.GoodsInfoImagesAdapter
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.CheckMaterialListModel
import appframe.com.jhomeinternal.model.MaterialDetailedInfoModel
import appframe.com.jhomeinternal.model.MaterialImageModel
import appframe.com.jhomeinternal.model.ScanningModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.cloudselectmaterial.MaterialInfoMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.MaterialInfoActivity
import com.flyco.dialog.listener.OnOperItemClickL
import com.flyco.dialog.widget.ActionSheetDialog
import rx.Subscriber
import rx.Subscription

/**
 * Every use of materialInfoView goes through ?., so once detachView nulls it, dialogs, toasts and
 * callbacks quietly do nothing.
 */
class MaterialInfoPersenter(private var materialInfoView: MaterialInfoMvpView?) : BasePersenter {
    /**
     * Each label sits at the same index as its room in the list given to setChioceRoom; reading it
     * before that call throws the lateinit error.
     */
    private lateinit var choiceRoom: Array<String>
    /**
     * There is one field per request kind, and a new call overwrites it, so detachView cancels
     * only the latest request of each kind.
     */
    private var subscription: Subscription? = null
    private var subscriptionAddConfig: Subscription? = null
    private var subscriptionScanning: Subscription? = null
    /**
     * These are the indicator dots, rebuilt by initViewpagerPoints and recoloured by the page
     * listener.
     */
    private lateinit var mImage: ArrayList<ImageView>

    override fun detachView() {
        this.materialInfoView = null
        if (subscription != null)
            subscription?.unsubscribe()
        if (subscriptionAddConfig != null)
            subscriptionAddConfig?.unsubscribe()
        if (subscriptionScanning != null)
            subscriptionScanning?.unsubscribe()
    }

    /**
     * The tapped position indexes both choiceRoom and myList, so myList must be the same list, in
     * the same order, that setChioceRoom was given; tapping position 2 sends myList[2]'s room.
     */
    fun showDialog(mData: MaterialDetailedInfoModel, myList: ArrayList<CheckMaterialListModel>, goodsId: String, customId: String) {
        if (choiceRoom.size != 0) {
            var room_size: String? = null
            var room_type: String? = null
            var roomtype_index: String? = null

            val actionSheetDialog = ActionSheetDialog(this.materialInfoView?.jhomeContext, choiceRoom, null)
            actionSheetDialog.title("选择加入的房间")
            actionSheetDialog.setOnOperItemClickL(object : OnOperItemClickL {
                override fun onOperItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    val data = myList.get(position)
                    // Only rooms with is_add == 0 are sent to the server. The others just show a
                    // toast and leave the sheet open.
                    if (data.is_add == 0) {
                        room_size = data.room_size
                        room_type = data.room_type
                        roomtype_index = data.roomtype_index
                        // Room type, index and size come from the chosen room, while solution,
                        // material, category and spec ids come from mData.
                        addConfigurationYun(mData.material_solution_id, room_type!!, mData.material_id,
                                mData.material_cate_id, roomtype_index!!, room_size!!, goodsId, mData.material_spec_id, customId)
                        // The sheet closes only after a request starts, so tapping an
                        // already-added room keeps it open for another choice.
                        actionSheetDialog.dismiss()
                    } else {
                        Toast.makeText(this@MaterialInfoPersenter.materialInfoView?.jhomeContext, "当前房间已添加此材料！", Toast.LENGTH_SHORT).show()
                    }
                }
            })
            actionSheetDialog.show()
        } else {
            // An empty room list shows a toast instead of an empty sheet.
            Toast.makeText(this.materialInfoView?.jhomeContext, "没有可以加入的房间！", Toast.LENGTH_SHORT).show()
        }
    }

    internal var mOnPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {


        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // The selected page is wrapped by the dot count: with 3 dots, position 4 gives 4 % 3 = 1,
        // so dot 1 gets spot_down and dots 0 and 2 get spot_up.
        override fun onPageSelected(position: Int) {
            val selected = position % mImage.size
            for (i in 0..mImage!!.size - 1) {
                if (i == selected) {
                    mImage.get(i).setImageResource(R.mipmap.spot_down)
                } else {
                    mImage.get(i).setImageResource(R.mipmap.spot_up)
                }
            }
        }
    }


    fun setChioceRoom(data: ArrayList<CheckMaterialListModel>) {
        // Every room gets a label, added or not, so the label indices stay aligned with the data
        // list.
        choiceRoom = Array(data.size) { "" }
        for (i in data.indices) {
            if (data.get(i).is_add == 0) {
                // A room named A with room_size 12 becomes "A(12㎡)"; rooms with is_add other than
                // 0 get the extra " (已选)" suffix.
                choiceRoom[i] = data.get(i).room_name + "(" + data.get(i).room_size + "㎡)"
            } else {
                choiceRoom[i] = data.get(i).room_name + "(" + data.get(i).room_size + "㎡) (已选)"
            }
        }
    }

    fun addConfigurationYun(solution_id: String, room_type: String, material_id: String, material_cate_id: String,
                            roomtype_index: String, room_size: String, goods_id: String, spec_id: String, customId: String) {
        LogUtil.e("solution_id=" + solution_id + ",room_type=" + room_type + ",material_id=" + material_id + ",material_id=" +
                material_id + ",material_cate_id=" + material_cate_id + ",roomtype_index=" + roomtype_index + ",room_size=" + room_size + ",goods_id=" +
                goods_id + ",spec_id=" + spec_id + ",customId=" + customId)
        this.materialInfoView?.showProgressIndicator("加入配置中...")
        // The request also carries the user id from UserInfoUtil and a fixed "1" before customId.
        // A successful response goes to showRepositoriesAdd, and an error with no message is shown
        // as an empty string.
        subscriptionAddConfig = HttpConnet.instance.addConfigurationYun(object : Subscriber<BaseDataModel<ArrayList<String>>>() {
            override fun onNext(t: BaseDataModel<ArrayList<String>>?) {
                this@MaterialInfoPersenter.materialInfoView?.showRepositoriesAdd(t!!)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                this@MaterialInfoPersenter.materialInfoView?.showMessage(e?.message ?: "")
            }
        }, UserInfoUtil.getUserId(), solution_id, room_type, material_id, material_cate_id, roomtype_index, room_size,
                goods_id, spec_id, "1", customId)
    }

    fun getMaterialInfo(goodsId: String) {
        this.materialInfoView?.showProgressIndicator("数据加载中...")
        // The details response for goodsId is handed to showRepositories; onCompleted does nothing
        // here.
        subscription = HttpConnet.instance.getMaterialInfo(object : Subscriber<BaseDataModel<MaterialDetailedInfoModel>>() {
            override fun onNext(t: BaseDataModel<MaterialDetailedInfoModel>?) {
                this@MaterialInfoPersenter.materialInfoView?.showRepositories(t!!)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                this@MaterialInfoPersenter.materialInfoView?.showMessage(e?.message ?: "")
            }
        }, goodsId)
    }

    fun yunSacnning(customId: String, goodsId: String) {
        this.materialInfoView?.showProgressIndicator("数据加载中...")
        // This fetches scan data for the customId and goodsId pair and hands it to
        // showRepositoriesScanning. Errors go to showMessage in the same way as the other
        // requests.
        subscriptionScanning = HttpConnet.instance.yunSacnning(object : Subscriber<BaseDataModel<ScanningModel>>() {
            override fun onNext(t: BaseDataModel<ScanningModel>?) {
                this@MaterialInfoPersenter.materialInfoView?.showRepositoriesScanning(t!!)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                this@MaterialInfoPersenter.materialInfoView?.showMessage(e?.message ?: "")
            }
        }, customId, goodsId)
    }

    fun getAdapter(material_images: ArrayList<MaterialImageModel>): GoodsInfoImagesAdapter {
        // The adapter is built on the view's context and the given image list.
        return GoodsInfoImagesAdapter(this.materialInfoView?.jhomeContext, material_images)
    }

    //初始化viewPager的小点
    fun initViewpagerPoints(count: Int, mPoints: LinearLayout) {
        mImage = ArrayList<ImageView>()
        // Clearing the container first stops repeated calls from piling up dots; mImage is also
        // replaced, so the listener sees only the new set.
        mPoints.removeAllViews()
        for (i in 0..count - 1) {
            val image = ImageView(this.materialInfoView?.jhomeContext)
            image.setPadding(2, 2, 2, 2)
            //往容器内容添加ImageView
            mPoints.addView(image)
            mImage.add(image)
        }
        // Only the first dot gets an image here; the rest stay blank until a page is selected. A
        // count of 0 leaves the list empty.
        if (mImage.size > 0) {
            (mImage!!).get(0).setImageResource(R.mipmap.spot_down)
        }
    }

    fun getScreenWidth(): Int {
        // The cast needs the view's context to be a MaterialInfoActivity; the width returned is
        // the default display's width in pixels.
        val wm = (this.materialInfoView?.jhomeContext as MaterialInfoActivity).windowManager
        val display = wm.defaultDisplay
        return display.width
    }
}
