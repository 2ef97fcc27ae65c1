/*
 * Fills one row of the item_soft_basic_price layout for each PackageFfPrticesModel. BaseAdapter
 * inflates that layout and calls convert for each bound position. convert writes the item name and
 * five numeric fields into the row's text views, turning each number into text with a string
 * template.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.PackageFfPrticesModel

/**
 *Description:软装单项费用适配器
 */
class SoftBasicPriceAdapter(context: Context, data: ArrayList<PackageFfPrticesModel>) :
    BaseAdapter<PackageFfPrticesModel>(context, R.layout.item_soft_basic_price, data) {
    override fun convert(holder: BaseViewHolder, item: PackageFfPrticesModel) {
        holder.setText(R.id.tv_project_name, item.itemName)
        holder.setText(R.id.tv_single_price, "${item.price}")
        holder.setText(R.id.tv_set_base, "${item.count}")
        holder.setText(R.id.tv_coefficient, "${item.factor}")
        holder.setText(R.id.tv_real_num, "${item.actualCount}")
        holder.setText(R.id.tv_real_price, "${item.actualPrice}")
    }
}
