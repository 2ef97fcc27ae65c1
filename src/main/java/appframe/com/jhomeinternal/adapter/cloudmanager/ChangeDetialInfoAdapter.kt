/*
 * Lists ChangeDetailInfoJavaModel entries in item_change rows, each with a fixed label and its
 * bgContent. Tapping a row opens ChangeDetialInfoSingleActivity with that entry.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.ChangeDetailInfoJavaModel
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeDetailInfoActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeDetialInfoSingleActivity

import java.util.ArrayList

class ChangeDetialInfoAdapter(context: Context, data:ArrayList<ChangeDetailInfoJavaModel>):BaseAdapter<ChangeDetailInfoJavaModel>(context, R.layout.item_change,data) {
    override fun convert(holder: BaseViewHolder, item: ChangeDetailInfoJavaModel) {
        holder.setText(R.id.item_name,"变更内容")
        holder.setText(R.id.tv_content,item.bgContent)
        holder.setOnItemClickListener {
            val intent = Intent(mContext, ChangeDetialInfoSingleActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("infoModel", item)
            // changeName is read from the host ChangeDetailInfoActivity when the row is tapped, so
            // this adapter only works inside that activity. The entry itself travels as a
            // Parcelable under "infoModel".
            bundle.putString("changeName", (mContext as ChangeDetailInfoActivity).changeName)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }

    }
}
