/*
 * Shows photos as squares a third of the screen wide, opens the full-screen viewer on a tap, and
 * supports deleting several photos at once. A long press switches on delete mode and sets the
 * hosting PhotoActivity's isDelete flag, after which every row shows a checkbox. Ticks are
 * recorded as position strings in deletePosition. updateDelete then removes the ticked items from
 * this adapter's list and from the matching path list in the activity's mPhotoData, so both lists
 * must hold the same photos in the same order.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.view.WindowManager
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.PhotoModel
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.photo.PhotoActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView

/**
 * <p>
 * 文件名称：PhotoAdapter.kt<br/>
 * 文件描述：浏览图片的adapter
 * </p>
 */
class PhotoAdapter(context: Context,data: ArrayList<PhotoModel>) : BaseAdapter<PhotoModel>(context, R.layout.item_photo_delete, data) {
    /**
     * When true, every bound row shows its delete checkbox; within this adapter only the
     * long-press handler sets it.
     */
    var deleteIsShow : Boolean = false
    /**
     * Adapter positions of ticked photos, stored as strings; a position is added on tick and
     * removed on untick.
     */
    var deletePosition :ArrayList<String> = ArrayList()
    private var bigImage :ArrayList<String> = ArrayList()

    override fun convert(holder: BaseViewHolder, item: PhotoModel) {
        val checkBox = holder.getView<CheckBox>(R.id.is_delete)

        val image = holder.getView<SimpleDraweeView>(R.id.photo_image)

        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // 获取屏幕宽高
        wm.defaultDisplay.getSize(size)
        // On a 1080-pixel-wide screen each photo becomes a 360×360 square, so three fit in a row.
        image.layoutParams = RelativeLayout.LayoutParams(size.x /3 , size.x/3)
        image.scaleType = ImageView.ScaleType.FIT_XY
        val options = RequestOptions().placeholder(R.mipmap.spzw)
        Glide.with(mContext).load(item.photo_path).apply(options).into(image)

        if (deleteIsShow){
            checkBox.visibility = View.VISIBLE
        }else{
            checkBox.visibility = View.GONE
        }
        // Holders are reused, so each rebind takes its tick from deletePosition, where the
        // selection lives.
        checkBox.isChecked = deletePosition.contains("${holder.adapterPosition}")
        checkBox.setOnClickListener {
            if (checkBox.isChecked){
                deletePosition.add("${holder.adapterPosition}")
            }else{
                deletePosition.remove("${holder.adapterPosition}")
            }
        }


        holder.setOnItemClickListener{
            // bigImage is rebuilt on each tap, so the viewer gets the current paths in grid order.
            updateArrayList()
            val intent = Intent(mContext,ShowBigImageContainer::class.java)
            intent.putExtra("position",holder.adapterPosition)
            intent.putStringArrayListExtra("list",bigImage)
            mContext.startActivity(intent)
        }

        holder.setOnLongItemClickListener {
            (mContext as PhotoActivity).isDelete = 1
            deleteIsShow = true
            notifyDataSetChanged()
            true
        }
    }

    private fun updateArrayList() {
        bigImage.clear()
        for (item in mData){
            bigImage.add(item.photo_path)
        }
    }

    /**
     * position picks the mPhotoData entry whose path list mirrors this adapter's data. For
     * example, ticks "4" and "1" are parsed and sorted to [1, 4], then index 4 is removed first
     * and index 1 second.
     */
    fun updateDelete(position: Int){
        val sortedPositions = ArrayList<Int>()
        for (i in 0..deletePosition.size-1){
            sortedPositions.add(deletePosition.get(i).toInt())
        }
        sortedPositions.sort()
        // 从大到小删除，避免下标错位
        for (i in 0..sortedPositions.size-1){
            LogUtil.e("photoActivity",sortedPositions.get(i).toString())
            val index = sortedPositions.get(sortedPositions.size-(i+1))
            (mData as ArrayList<PhotoModel>).removeAt(index)
            (mContext as PhotoActivity).mPhotoData.get(position).path.removeAt(index)
        }
        deletePosition.clear()
        notifyDataSetChanged()
    }
}
