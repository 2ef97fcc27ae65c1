/*
 * Lists material-sheet image paths as square tiles, where an entry equal to "test" is an add
 * button instead of a picture. Tapping the add tile opens ImagesSelectorActivity for one image
 * with the current real paths preselected, and the host Activity receives the result under request
 * code 1. Tapping a picture opens ShowBigImageContainer with the images list. The images field is
 * shared by both branches and is refilled by getImages.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.util.DraweeUtils
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer
import appframe.com.jhomeinternal.view.ui.activity.ImagesSelectorActivity
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

/**
 * 描述：定制材质表 适配器
 */

class CustomizedMaterialAdapter(context: Context, data: ArrayList<String>) : BaseAdapter<String>(context, R.layout.item_image, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView(R.id.image) as SimpleDraweeView

        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val size = Point()
        wm.defaultDisplay.getSize(size)


        // Tiles are squares one third of the screen width, drawn with FIT_XY inside a 5-pixel
        // inset.
        imageView.layoutParams = ViewGroup.LayoutParams(size.x / 3, size.x / 3)
        imageView.setScaleType(ImageView.ScaleType.FIT_XY)
        imageView.setPadding(5, 5, 5, 5)


        if ("test" == item) {
            imageView.setBackgroundResource(R.drawable.btn_white)
            imageView.setImageResource(R.drawable.roominfo_add_btn)
        } else {
            val imageFile = File(item)
            // Paths to files that do not exist are skipped, so no thumbnail is requested for them.
            if (imageFile.exists()) {
                val newURI = Uri.fromFile(imageFile)
                DraweeUtils.showThumb(newURI, imageView)
            }
        }

        holder.setOnItemClickListener(View.OnClickListener {
            if ("test" == item) {
                val intent = Intent(mContext, ImagesSelectorActivity::class.java)
                // 最大图片选择数量 int
                intent.putExtra("selector_max_image_number", 1)
                // 最小图片大小
                intent.putExtra("selector_min_image_size", 20 * 1000)
                // 需要显示拍照样式时设置为true boolean
                intent.putExtra("selector_show_camera", true)
                // 选择的图片对你数据 ArrayList<String>
                intent.putStringArrayListExtra("selector_initial_selected_list", getImages())
                (mContext as Activity).startActivityForResult(intent, 1)


            } else {
                // images never holds "test", so while the add tile is in mData the sizes differ
                // and the list is rebuilt on every tap; for example mData ["test", "/a.jpg"] gives
                // images of size 1 against 2.
                if (images.size != mData.size) {
                    getImages()
                }

                val intent = Intent(mContext, ShowBigImageContainer::class.java)
                intent.putExtra("position", holder.adapterPosition)
                intent.putStringArrayListExtra("list", images)
                mContext.startActivity(intent)

            }
        })
    }

    private var images = ArrayList<String>()

    private fun getImages(): ArrayList<String> {
        images.clear()
        for (path in mData!!) {
            if ("test" != path) {
                images.add(path)
            }
        }
        return images
    }
}
