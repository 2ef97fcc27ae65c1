/*
 * Lists installation material entries by their gysName and opens EnMaterialInfoActivity with the
 * tapped model passed whole under "materialInfo".
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.view.View
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.EnMaterialModel
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.enmaterial.EnMaterialInfoActivity

/**
 * 描述：安装 - 材质表子项 适配器
 */
class EnMaterialChildAdapter(context: Context, mData: ArrayList<EnMaterialModel>) : BaseAdapter<EnMaterialModel>(context, R.layout.item_change, mData) {
    override fun convert(holder: BaseViewHolder, item: EnMaterialModel) {
        // Only gysName is bound here; the rest of the model is shown on the detail screen.
        holder.setText(R.id.item_name, item.gysName)

        holder.setOnItemClickListener(View.OnClickListener {
            //jump to info activity
            var intent = Intent(mContext, EnMaterialInfoActivity::class.java)
            // The key "materialInfo" has to match the key EnMaterialInfoActivity reads.
            intent.putExtra("materialInfo", item)
            mContext.startActivity(intent)
        })
    }
}
