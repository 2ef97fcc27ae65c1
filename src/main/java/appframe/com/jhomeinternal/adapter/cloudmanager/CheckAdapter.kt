/*
 * Lists CheckModel entries by name in item_construct rows. Tapping a row opens CheckInfoActivity
 * with the entry under "checkInfo" and with the custom_id of the host CheckActivity.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.CheckActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.CheckInfoActivity

import java.util.ArrayList

class CheckAdapter(context: Context, data: ArrayList<CheckModel>): BaseAdapter<CheckModel>(context, R.layout.item_construct,data) {


    override fun convert(holder: BaseViewHolder, item: CheckModel) {
        holder.setText(R.id.item_name,item.name)
        holder.setOnItemClickListener{
            val intent = Intent(mContext, CheckInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("checkInfo", item)
            // The cast requires the adapter's context to be CheckActivity; custom_id is read at
            // tap time, not at bind time.
            bundle.putString("custom_id", (mContext as CheckActivity).custom_id)
            intent.putExtras(bundle)
            mContext.startActivity(intent)

        }
    }

}
