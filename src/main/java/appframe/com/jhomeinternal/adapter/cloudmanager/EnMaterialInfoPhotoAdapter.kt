/*
 * Shows tile laying photos from a list of URL or path strings as square tiles and opens the
 * full-screen viewer on tap. Each tile is one third of the screen width and is loaded by Glide
 * with a placeholder. The click hands the whole backing list and the tapped position to
 * ShowBigImageContainer.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 描述：安装 - 材质信息详情 -  瓷砖 - 铺贴图
 */
class EnMaterialInfoPhotoAdapter(context: Context, mData: ArrayList<String>) : BaseAdapter<String>(context, R.layout.item_image, mData) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val image = holder.getView(R.id.image) as SimpleDraweeView

        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val size = Point()
        wm.defaultDisplay.getSize(size)

        image.layoutParams = ViewGroup.LayoutParams(size.x / 3, size.x / 3)

        val options = RequestOptions()
                .placeholder(R.mipmap.spzw)

        Glide.with(mContext)
                .load(item)
                .apply(options)
                .into(image)

        holder.setOnItemClickListener(View.OnClickListener {
            val intent = Intent(mContext, ShowBigImageContainer::class.java)
            intent.putExtra("position", holder.adapterPosition)
            // Unlike the other photo adapters in this package, no filtered copy is built: mData
            // itself is sent, so index n in it matches adapter position n.
            intent.putStringArrayListExtra("list", mData as ArrayList<String>)
            mContext.startActivity(intent)
        })
    }


}
