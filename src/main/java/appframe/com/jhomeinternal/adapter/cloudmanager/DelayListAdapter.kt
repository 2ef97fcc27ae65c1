/*
 * Lists delay records, with each row showing its upload time under a fixed label, and opens
 * KgdDelayActivity for a tapped record.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.KgdDelayModel
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.DelayListActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.KgdDelayActivity

/**
 * 描述：施工中 - 延期列表适配器
 */
class DelayListAdapter (context: Context, mData: ArrayList<KgdDelayModel>)
    : BaseAdapter<KgdDelayModel>(context, R.layout.item_change, mData) {
    override fun convert(holder: BaseViewHolder, item: KgdDelayModel) {
        holder.setText(R.id.item_name,"上传时间")
        // Prefixing "" turns a null upload time into the text "null" instead of failing.
        holder.setText(R.id.tv_content,""+item.getUploadTime())

        holder.setOnItemClickListener(View.OnClickListener {
            //item点击事件
            var intent = Intent(mContext, KgdDelayActivity::class.java)
            val bundle = Bundle()
            // The record travels as a Parcelable under "data", alongside type and typeName read
            // from the host screen.
            bundle.putParcelable("data",item)
            intent.putExtras(bundle)
            // Both casts require the adapter's context to be a DelayListActivity; any other
            // context throws ClassCastException on tap.
            intent.putExtra("type",(mContext as DelayListActivity).type)
            intent.putExtra("typeName",(mContext as DelayListActivity).typeName)
            mContext.startActivity(intent)
        })
    }
}
