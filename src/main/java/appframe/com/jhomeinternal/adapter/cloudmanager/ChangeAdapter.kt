/*
 * Binds each ChangeModel to an item_change row showing a fixed label and its bgTime. Tapping a row
 * opens ChangeInfoActivity, passing the model as a Parcelable and a custom_id read from the host
 * screen.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.ChangeModel
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeInfoActivity

import java.util.ArrayList

class ChangeAdapter(context: Context, data: ArrayList<ChangeModel>): BaseAdapter<ChangeModel>(context, R.layout.item_change, data) {
    override fun convert(holder: BaseViewHolder, item: ChangeModel) {
        holder.setText(R.id.item_name,"变更时间")
        holder.setText(R.id.tv_content,item.bgTime)
        holder.setOnItemClickListener{
            val intent = Intent(mContext, ChangeInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("changeInfo", item)
            // The cast means the adapter must be hosted by ChangeActivity; customId is read when
            // the row is tapped, not when it is bound, so it reflects the activity's value at that
            // moment.
            bundle.putString("custom_id", (mContext as ChangeActivity).customId)
            intent.putExtras(bundle)
            mContext.startActivity(intent)

        }
    }
}
