/*
 * Lists a fixed array of change category names and turns the tapped row's position into a
 * ChangeActivity launch. Row 0 sends type 0 with changeType "GCBG" and row 1 sends type 1 with
 * "ZCBG". Both rows forward the custom_id extra from the intent that started the host
 * ChangeListActivity, and both pass the row's name as changeName.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeListActivity

/**
 * asList keeps the array's order, so the order of the array decides which change type each row
 * launches.
 */
class ChangeListAdapter (context: Context, mData: Array<String>):BaseAdapter<String>(context, R.layout.item_construct, mData.asList()) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.item_name,item)
        holder.setOnItemClickListener {
            // Positions past 1 match no branch, so any extra names in the array are displayed but
            // open nothing.
            when(holder.adapterPosition) {
                0 -> {
                    val intent = Intent(mContext, ChangeActivity::class.java)
                    intent.putExtra("custom_id", (mContext as ChangeListActivity).intent.getStringExtra("custom_id"))
                    intent.putExtra("type",0)
                    intent.putExtra("changeName",item)
                    intent.putExtra("changeType", "GCBG")
                    mContext.startActivity(intent)
                }
                1 -> {
                    val intent = Intent(mContext, ChangeActivity::class.java)
                    intent.putExtra("custom_id", (mContext as ChangeListActivity).intent.getStringExtra("custom_id"))
                    intent.putExtra("type", 1)
                    intent.putExtra("changeName",item)
                    intent.putExtra("changeType", "ZCBG")
                    mContext.startActivity(intent)
                }
            }
        }
    }

}
