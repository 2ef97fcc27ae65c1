/*
 * Flattens a list of rooms, each holding its own material list, into one row per material.
 * getItemCount sums the per-room sizes, and getItemData walks the rooms in order to map a flat
 * position back to its room and material. The first material of each room also shows that room's
 * name and size as a header. The delete button calls the hosting CloudCheckMaterialActivity unless
 * isLocked is "1", and deleteMaterial removes matching rows and redraws the list. convert stays
 * empty because all binding happens in onBindViewHolder.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.CheckMaterialInfoDetailModel
import appframe.com.jhomeinternal.model.CheckMaterialListModel
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.CloudCheckMaterialActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 所属模块： 云管家模块
 * 功能描述： 查看列表头部adapter
 * */
class CloudCheckMaterialAdapter : BaseAdapter<CheckMaterialListModel> {

    /**
     * Only "1" blocks deletion. The click listener reads this field at tap time, so a change made
     * through updateIsLocked applies without rebinding.
     */
    private var isLocked: String//是否已经签约标示，1是

    constructor(context: Context, data: java.util.ArrayList<CheckMaterialListModel>, isLocked: String) : super(context, R.layout.check_material_item, data) {
        this.isLocked = isLocked
    }


    /*
    * 修改是否锁定状态
    * */
    fun updateIsLocked(isLock: String) {
        isLocked = isLock
    }

    /**
     * 绑定在onBindViewHolder中完成
     */
    override fun convert(holder: BaseViewHolder, item: CheckMaterialListModel) {
    }

    /**
     * The row count is the total number of materials across rooms. For example, rooms with 2 and 3
     * materials give 5 rows.
     */
    override fun getItemCount(): Int {
        var itemCount: Int = 0
        for (i in mData.indices) {
            itemCount += mData[i]!!.material.size
        }
        return itemCount
    }

    /*
    * 列表绑定数据
    * */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val btnDelete = holder.getView(R.id.material_delete) as Button
        val rlHouseSzie = holder.getView(R.id.room_name_size) as RelativeLayout
        val tvTitleBackGround = holder.getView(R.id.title_background) as TextView
        val tvHouseName = holder.getView(R.id.tv_house_name) as TextView
        val tvHouseSize = holder.getView(R.id.tv_house_size) as TextView

        val item = getItemData(holder.adapterPosition)

        // The delete button is hidden when the current user's manager role equals THREE_MANGAGER.
        if (UserInfoUtil.getManager() ==  ContastUtil.THREE_MANGAGER){
            btnDelete.visibility = View.GONE
        }

        // dataIndex is the material's index within its own room, so 0 marks the first row of a
        // room, which carries the room header.
        if (item?.get("dataIndex") as Int == 0) {
            rlHouseSzie.visibility = View.VISIBLE
            tvTitleBackGround.visibility = View.VISIBLE
            tvHouseName.text = item.get("dataRoomName").toString()
            // The room size is shown with a square-metre unit appended.
            tvHouseSize.text = item.get("dataRoomSize").toString() + "㎡"
        } else {
            rlHouseSzie.visibility = View.GONE
            tvTitleBackGround.visibility = View.GONE
        }

        val data = item?.get("data") as CheckMaterialInfoDetailModel
        //绑定数据
        val numStr = mContext.resources?.getString(R.string.material_num)
        val numText = String.format(numStr!!, data?.material_num)
        holder.setText(R.id.tv_material_num, numText)
        val typeStr = mContext.resources?.getString(R.string.material_choice_spec)
        val typeText = String.format(typeStr!!, data?.material_goods_type)
        holder.setText(R.id.tv_material_type, typeText)
        holder.setText(R.id.tv_material_name, data.material_name)

        //图片
        val ivMaterialImage = holder.getView(R.id.iv_material_image) as ImageView//图片
        val options = RequestOptions().placeholder(R.mipmap.spzw)
        Glide.with(mContext).load(data?.material_img).apply(options).into(ivMaterialImage)
        btnDelete.setOnClickListener(View.OnClickListener {
            if (isLocked != "1") {
                // The row is resolved again from adapterPosition at tap time, so earlier deletions
                // that shifted positions do not select the wrong material.
                var map = getItemData(holder.adapterPosition)
                var data = map!!["data"] as CheckMaterialInfoDetailModel
                (mContext as CloudCheckMaterialActivity).deleteMaterial(data!!.jh_id, data!!.material_name)
            } else {
                (mContext as CloudCheckMaterialActivity).toast("已签约不能删除！")
            }
        })
    }

    /*
    * 通过position获取数据源
    * */
    private fun getItemData(position: Int): LinkedHashMap<String, Any>? {
        // The method counts rows across rooms until it reaches the position. For example, with
        // rooms of 2 and 3 materials, position 3 lands in the second room at itemIndex 1. A
        // position past the total returns null.
        var currentPosition = 0
        val map = LinkedHashMap<String, Any>()
        for (index in mData.indices) {
            for (itemIndex in mData[index]!!.material.indices) {
                if (position == currentPosition) {
                    map.put("dataIndex", itemIndex)
                    map.put("dataRoomName", mData[index].room_name)
                    map.put("dataRoomSize", mData[index].room_size)
                    map.put("data", mData[index]!!.material[itemIndex])
                    return map
                }
                currentPosition++
            }
        }
        return null
    }

    /*
    * 其他方法删除材料刷新数据
    * */
    fun deleteMaterial(goodsId: String) {
        // Every material whose jh_id matches is removed, in every room. A room left empty then
        // contributes no rows and no header.
        for (index in mData.indices) {
            // 倒序遍历，删除后下标不会越界
            for (itemIndex in mData[index].material.indices.reversed()) {
                if (goodsId == mData[index].material[itemIndex].jh_id) {
                    mData[index].material.removeAt(itemIndex)
                    // The list is fully refreshed once for each removed item.
                    this.notifyDataSetChanged()
                }
            }
        }
    }
}
