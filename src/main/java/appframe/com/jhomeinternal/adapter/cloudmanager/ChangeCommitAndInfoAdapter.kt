/*
 * Shows image paths as square cells and treats one sentinel entry as an add tile that starts a
 * multi-image picker for result. Paths that exist on disk are drawn by Fresco; every other string
 * goes to Glide. Tapping a non-local image opens ShowBigImageContainer over the separate images
 * list, which setImages replaces.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.util.DraweeUtils
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView

import java.io.File
import java.util.ArrayList

/**
 * images is kept apart from data, but the tapped adapterPosition from data is used as the start
 * index into images, so the two lists need the same order.
 */
class ChangeCommitAndInfoAdapter(context: Context, data: ArrayList<String>,private var images:ArrayList<String>? =  null) : BaseAdapter<String>(context, R.layout.item_image, data) {
    fun setImages(image: ArrayList<String>) {
        this.images = image
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val imageview = holder.getView<SimpleDraweeView>(R.id.image)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        // Both sides are screen width / 3, so a 1080 px wide display gives 360 x 360 px cells.
        val params = ViewGroup.LayoutParams(size.x / 3, size.x / 3)
        imageview.layoutParams = params
        imageview.scaleType = ImageView.ScaleType.FIT_XY
        imageview.setPadding(5, 5, 5, 5)

        // "test" marks the add-picture placeholder cell
        if ("test" == item) {
            imageview.setBackgroundResource(R.drawable.btn_white)
            imageview.setImageResource(R.drawable.roominfo_add_btn)
        } else {
            val imageFile = File(item)
            // A path found on disk is shown as a Fresco thumbnail through a file Uri; anything
            // else goes to Glide unchanged, with spzw shown until it loads.
            if (imageFile.exists()) {
                val newURI = Uri.fromFile(imageFile)
                DraweeUtils.showThumb(newURI, imageview)
            } else {
                val options = RequestOptions()
                        .placeholder(R.mipmap.spzw)
                Glide.with(mContext)
                        .load(item)
                        .apply(options)
                        .into(imageview)
            }
        }
        holder.setOnItemClickListener {
            if ("test" == item) {
                val intent = Intent(mContext, ImagesSelectorActivity::class.java)
                // Picker extras allow up to 9 images with a minimum size of 20000, turn on the
                // camera option and preselect nothing. The result returns to the host Activity's
                // onActivityResult with request code 1, so the context must be an Activity.
                intent.putExtra("selector_max_image_number", 9)
                intent.putExtra("selector_min_image_size", 20000)
                intent.putExtra("selector_show_camera", true)
                intent.putStringArrayListExtra("selector_initial_selected_list", ArrayList<String>())
                (mContext as Activity).startActivityForResult(intent, 1)
            } else {
                // Only images that are not local files open the viewer, so tapping a newly added
                // local image does nothing.
                if(!File(item).exists()){
                    val intent = Intent(mContext, ShowBigImageContainer::class.java)
                    intent.putExtra("position", holder.adapterPosition)
                    intent.putStringArrayListExtra("list", images)
                    mContext.startActivity(intent)
                }
            }
        }
    }

}
