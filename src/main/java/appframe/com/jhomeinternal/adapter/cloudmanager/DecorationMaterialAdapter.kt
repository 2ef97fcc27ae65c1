/*
 * Flattens rooms and their material lists into one row per material, with a room header shown only
 * on each room's first material. getItemCount sums every room's materialList size.
 * onBindViewHolder maps a row position back to its room and material through getItemData, then
 * fills in the brand, type, name and Glide image. The delete button is always hidden in this list.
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
import appframe.com.jhomeinternal.model.DecorationMaterialModel
import appframe.com.jhomeinternal.model.RoomMaterialListModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 描述：施工中---房间装饰材质  适配器
 */
class DecorationMaterialAdapter(mContext: Context, mData:ArrayList<DecorationMaterialModel>) : BaseAdapter<DecorationMaterialModel>(mContext, R.layout.check_material_item, mData) {

    /**
     * Example: rooms holding 2 and 3 materials give 5 rows.
     */
    override fun getItemCount(): Int {

        var itemCountAll = 0
        for (i in 0 until mData!!.size) {
            itemCountAll += mData[i].materialList.size
        }
        return itemCountAll
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val btnDelete = holder.getView(R.id.material_delete) as Button

        btnDelete.visibility = View.GONE

        val rlHouseSzie = holder.getView(R.id.room_name_size) as RelativeLayout
        val tvTitleBackGround = holder.getView(R.id.title_background) as TextView
        val tvHouseName = holder.getView(R.id.tv_house_name) as TextView
        val tvHouseSize = holder.getView(R.id.tv_house_size) as TextView
        // The row data is looked up by adapterPosition rather than by the position argument.
        val data = getItemData(holder.adapterPosition)

        // dataIndex 0 marks the first material of a room, so only that row shows the room name
        // header, with the size text cleared.
        if (data?.get("dataIndex") as Int == 0) {
            rlHouseSzie.visibility = View.VISIBLE
            tvTitleBackGround.visibility = View.VISIBLE
            tvHouseName.text = data!!["dataRoomName"].toString()
            tvHouseSize.text = ""
        } else {
            rlHouseSzie.visibility = View.GONE
            tvTitleBackGround.visibility = View.GONE
        }

        val materialItem = data!!["data"] as RoomMaterialListModel


        val material_catename = String.format(mContext.resources.getString(R.string.material_choice_catename), materialItem.materialBrand)//品牌
        holder.setText(R.id.tv_material_num, material_catename)


        val material_spec = String.format(mContext.resources.getString(R.string.material_choice_spec), materialItem.materialType)//材质
        holder.setText(R.id.tv_material_type, material_spec)


        holder.setText(R.id.tv_material_name, materialItem.materialName)

        val ivMaterialImage = holder.getView(R.id.iv_material_image) as ImageView

        val options = RequestOptions()
                .placeholder(R.mipmap.spzw)

        Glide.with(mContext)
                .load(materialItem.imageUrl)
                .apply(options)
                .into(ivMaterialImage)
    }

    /**
     * Walks the rooms in order, counting materials until the counter reaches position. It returns
     * the material's index within its room, the room's locationName and the material itself. With
     * rooms of 2 and 3 materials, position 3 lands on the second room with dataIndex 1; positions
     * at or past the total return null.
     */
    private fun getItemData(position: Int): LinkedHashMap<String, Any>? {
        var itemIndex = 0
        val result = LinkedHashMap<String, Any>()
        var materialListModel: ArrayList<RoomMaterialListModel>
        for (i in 0 until mData!!.size) {
            materialListModel = mData[i].materialList
            for (j in materialListModel!!.indices) {
                if (position == itemIndex) {
                    result["dataIndex"] = j
                    result["dataRoomName"] = mData[i].locationName
                    result["data"] = mData[i].materialList!![j]
                    return result
                }
                itemIndex++
            }
        }

        return null
    }

    /**
     * Left empty because onBindViewHolder is overridden and does all the binding.
     */
    override fun convert(holder: BaseViewHolder, item: DecorationMaterialModel) {}
}
