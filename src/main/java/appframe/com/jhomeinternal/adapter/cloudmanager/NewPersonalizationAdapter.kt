/*
 * Binds each fee entry's name and amount into an item_change row and hides that row's delete icon.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.view.View
import android.widget.ImageView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.OthersInfoModel

/**
 * <p>
 * 文件名称：NewPersonalizationAdapter.kt<br/>
 * 文件描述：新建升级的定制化费用适配器
 * </p>
 */
class NewPersonalizationAdapter(context: Context,data: ArrayList<OthersInfoModel>) : BaseAdapter<OthersInfoModel>(context,R.layout.item_change,data){
    override fun convert(holder: BaseViewHolder, item: OthersInfoModel) {
        holder.setText(R.id.item_name,item.fitName)
        holder.setText(R.id.tv_content,item.fitMoney)

        // INVISIBLE rather than GONE keeps the icon's space in the row layout, so the name and
        // amount views stay where they would be if the icon were shown.
        val linearLayout = holder.getView<ImageView>(R.id.item_delete)
        linearLayout.visibility = View.INVISIBLE
    }

}
