/*
 * Shows progress photos as squares a third of the screen wide and opens the full-screen viewer at
 * the tapped photo. The path list passed to the viewer is filled from the data only on a tap, and
 * only when its size differs from the data list's size. Otherwise the existing list is reused.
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
import appframe.com.jhomeinternal.model.ProgressImageModel
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView

class ProgressInfoAdapter(context: Context, data: ArrayList<ProgressImageModel>) : BaseAdapter<ProgressImageModel>(context, R.layout.item_image,data) {
    /**
     * Cached file addresses in data order; the viewer receives this list, and the tapped position
     * indexes into it.
     */
    private var images :ArrayList<String> = ArrayList()
    override fun convert(holder: BaseViewHolder, item: ProgressImageModel) {
        val image = holder.getView<SimpleDraweeView>(R.id.image)

        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // 获取屏幕宽高
        wm.defaultDisplay.getSize(size)
        image.layoutParams = ViewGroup.LayoutParams(size.x /3 , size.x/3)
        val options = RequestOptions().placeholder(R.mipmap.spzw)
        Glide.with(mContext).load(item.getFileAddress()).apply(options).into(image)
        holder.setOnItemClickListener {
            // With 6 items and an empty cache, the first tap appends all 6 addresses. Later taps
            // find 6 == 6 and skip the rebuild.
            if (images.size != mData.size ){
                bigImagesInit()
            }
            val intent = Intent(mContext,ShowBigImageContainer::class.java)
            intent.putExtra("position",holder.adapterPosition)
            intent.putStringArrayListExtra("list",images)
            mContext.startActivity(intent)
        }
    }
    private fun bigImagesInit() {
        for (i in 0..mData.size-1){
            images.add(mData[i].getFileAddress())
        }
    }
}
