/*
 * Binds each MaterialInfoModel into a choice_material_item row, filling the name, spec and brand
 * texts from formatted string resources and loading the image with Glide behind a placeholder.
 * Tapping a row passes the first solution's goods_id and the spec id back to the hosting
 * ChoiceMaterialListActivity, so the adapter's context must be that activity.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.view.View
import android.widget.ImageView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.MaterialInfoModel
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.ChoiceMaterialListActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 所属模块：云管家模块
 * 功能描述：材料库模块--选材子页面--点击某类目进入的新页面的材料列表adapter
 * */
class ChoiceMaterialListAdapter(
        context: Context,
        data: ArrayList<MaterialInfoModel>
) : BaseAdapter<MaterialInfoModel>(context, R.layout.choice_material_item, data) {
    /*
    * 列表绑定数据
    * */
    override fun convert(holder: BaseViewHolder, item: MaterialInfoModel) {
        val ivImage = holder.getView(R.id.iv_image) as ImageView
        //绑定名字
        holder.setText(R.id.tv_material_name, item.material_name)
        //绑定许格型号
        val specStr = mContext?.resources?.getString(R.string.material_choice_spec)
        // The string resource is a format template, and material_goods_type fills its placeholder.
        val goodsType = String.format(specStr!!, item.material_goods_type)
        holder.setText(R.id.tv_goods_type, goodsType)
        //绑定品牌
        val catenameStr = mContext?.resources?.getString(R.string.material_choice_catename)
        val brand = String.format(catenameStr!!, item.material_brand)
        // The brand text is shown in the tv_material_price view.
        holder.setText(R.id.tv_material_price, brand)
        //图片
        val options = RequestOptions().placeholder(R.mipmap.spzw)
        Glide.with(mContext!!).load(item.material_img).apply(options).into(ivImage)
        // The tap handler expects material_solution_info to hold at least one entry, since it
        // reads index 0.
        holder.setOnItemClickListener(View.OnClickListener {
            (mContext as ChoiceMaterialListActivity).toIntent(item.material_solution_info[0].goods_id, item.material_spec_id)
        })
    }
}
