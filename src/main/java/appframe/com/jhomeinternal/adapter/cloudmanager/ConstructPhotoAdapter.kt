/*
 * Shows construction photos as a grid of square tiles and opens a full-screen viewer on tap.
 * convert sizes each tile from the screen width, loads the photo URL through Glide and sets a
 * click listener. The listener calls getImages to copy every model's url into the shared images
 * list, then hands that list and the tapped row's position to ShowBigImageContainer.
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
import appframe.com.jhomeinternal.model.ConstructPhotoModel
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 描述：施工中--照片墙 适配器
 */

class ConstructPhotoAdapter(context: Context, data: ArrayList<ConstructPhotoModel>) : BaseAdapter<ConstructPhotoModel>(context, R.layout.item_image, data) {
    override fun convert(holder: BaseViewHolder, item: ConstructPhotoModel) {
        val image = holder.getView(R.id.image) as SimpleDraweeView

        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val size = Point()
        wm.defaultDisplay.getSize(size)

        // Each tile is a square one third of the screen width, so a 1080-pixel-wide screen gives
        // tiles of 360 by 360.
        image.layoutParams = ViewGroup.LayoutParams(size.x / 3, size.x / 3)

        val options = RequestOptions()
                .placeholder(R.mipmap.spzw)

        LogUtil.e("" + item.url)
        Glide.with(mContext)
                .load(item.url)
                .apply(options)
                .into(image)

        holder.setOnItemClickListener(View.OnClickListener {
            // Rebuilt on each tap, so the viewer gets the current photos.
            getImages()

            val intent = Intent(mContext, ShowBigImageContainer::class.java)
            intent.putExtra("position", holder.adapterPosition)
            intent.putStringArrayListExtra("list", images)
            mContext.startActivity(intent)
        })
    }

    private var images = ArrayList<String>()

    /**
     * Refills images from mData in the same order, so index n in the list matches the adapter
     * position n sent to the viewer.
     */
    fun getImages() {
        images.clear()
        for (photo in mData!!) {
            images.add(photo.url)
        }
    }
}
