/*
 * Shows a project's document images as squares a third of the screen wide and opens the
 * full-screen viewer on a tap. The path list for the viewer is not built from this adapter's data.
 * The caller passes it in, and it is handed to the viewer unchanged.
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
import appframe.com.jhomeinternal.model.ProjectDataModel
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView

/**
 * <p>
 * 文件名称：ProjectDataPhotoAdapter.kt<br/>
 * 文件描述：项目资料的适配器图片的adapter
 * </p>
 */
class ProjectDataPhotoAdapter (context: Context, mData: MutableList<ProjectDataModel.ImageModel>,image :ArrayList<String>) : BaseAdapter<ProjectDataModel.ImageModel>(context, R.layout.item_image, mData) {
    /**
     * The tapped adapter position indexes this caller-supplied list, so the viewer opens on
     * whichever path sits at that index here.
     */
    private var images :ArrayList<String> = image

    override fun convert(holder: BaseViewHolder, item: ProjectDataModel.ImageModel) {
        val image = holder.getView<SimpleDraweeView>(R.id.image)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // 获取屏幕宽高
        wm.defaultDisplay.getSize(size)
        // Width and height both take a third of the screen width; for example, a 720-pixel screen
        // gives 240×240 squares.
        image.layoutParams = ViewGroup.LayoutParams(size.x /3 , size.x/3)
        val options = RequestOptions().placeholder(R.mipmap.spzw)
        Glide.with(mContext).load(item.getImage_path()).apply(options).into(image)
        holder.setOnItemClickListener {
            LogUtil.e("${holder.adapterPosition}")
            val intent = Intent(mContext,ShowBigImageContainer::class.java)
            intent.putExtra("position",holder.adapterPosition)
            intent.putStringArrayListExtra("list",images)
            mContext.startActivity(intent)
        }
    }
}
