/*
 * Shows the row of photo group titles with one of them highlighted in black and the rest in gray.
 * isClicks holds one flag per title, and init rebuilds it with the first title selected. A tap
 * moves the selection through updateTitle and then tells the hosting PhotoActivity to show that
 * group's photos.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.widget.TextView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.PhotoPathModel
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.photo.PhotoActivity

/**
 * <p>
 * 文件名称：PhotoTitleAdapter.kt<br/>
 * 文件描述：图片上方的标题adapter
 * </p>
 */
class  PhotoTitleAdapter(context: Context,data: ArrayList<PhotoPathModel>) : BaseAdapter<PhotoPathModel>(context, R.layout.item_textview, data) {
    private val isClicks :ArrayList<Boolean> = ArrayList()
    /**
     * Must run after the data is set and before binding, because convert looks up isClicks by
     * adapter position.
     */
    fun init(){
        isClicks.clear()
        for (model in mData){
            isClicks.add(false)
        }
        if (isClicks.size>0){
            isClicks[0] = true
        }
    }

    fun updateTitle(position : Int){
        for (i in 0..isClicks.size-1){
            isClicks[i] = false
        }
        // Throws IndexOutOfBoundsException if position is outside the flags that init built.
        isClicks[position] = true
        notifyDataSetChanged()

    }

    override fun convert(holder: BaseViewHolder, item: PhotoPathModel) {

        holder.setText(R.id.photo_title,item.week)
        val text : TextView = holder.getView(R.id.photo_title)
        if (isClicks[holder.adapterPosition]){
            text.setTextColor(mContext.resources.getColor(R.color.black_3))
        }else{
            text.setTextColor(mContext.resources.getColor(R.color.gray_9))
        }
        holder.setOnItemClickListener {
            val position = holder.adapterPosition
            updateTitle(position)
            (mContext as PhotoActivity).updateShowData(position)
        }
    }

}
