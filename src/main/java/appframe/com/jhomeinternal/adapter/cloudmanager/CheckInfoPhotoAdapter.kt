/*
 * Shows image URLs as square cells loaded by Glide, with spzw as the placeholder. On a tap, the
 * tapped position and a fresh ordered copy of the data are sent to ShowBigImageContainer, so the
 * viewer starts on the same picture within the same sequence.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView

import java.util.ArrayList

class CheckInfoPhotoAdapter(context: Context, data: ArrayList<String>): BaseAdapter<String>(context, R.layout.item_image, data) {
    /**
     * images starts empty and is refilled from mData on each tap.
     */
    var images: ArrayList<String> = ArrayList()
    override fun convert(holder: BaseViewHolder, item: String) {
        val imageview = holder.getView<SimpleDraweeView>(R.id.image)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        // Each cell is screen width / 3 on both sides, for example 360 x 360 px on a 1080 px wide
        // display.
        val params = ViewGroup.LayoutParams(size.x / 3, size.x / 3)
        imageview.layoutParams = params
        val options = RequestOptions()
                .placeholder(R.mipmap.spzw)
        Glide.with(mContext)
                .load(item)
                .apply(options)
                .into(imageview)
        holder.setOnItemClickListener{
            // The copy is rebuilt on each tap, so replaced entries reach the viewer too.
            syncData()
            val intent = Intent(mContext, ShowBigImageContainer::class.java)
            intent.putExtra("position", holder.adapterPosition)
            intent.putStringArrayListExtra("list", images)
            mContext.startActivity(intent)

        }

    }

    /**
     * Clears the list before copying so that images mirrors mData exactly. For example, after an
     * earlier [a, b, c], an mData of [a, b] leaves images as [a, b] rather than appending to the
     * old entries.
     */
    fun syncData(){
        images.clear()
        for (item in mData){
            images.add(item)
        }
    }

}
