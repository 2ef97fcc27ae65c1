/*
 * Shows one row per ConstructModel with its picName and, on tap, starts a screen chosen by
 * picCode. Every branch forwards the custom_id extra taken from the hosting
 * ConstructListActivity's intent, so the adapter's context must be that activity. Codes "1" and
 * "2" open ChangeListActivity and CheckActivity with only custom_id. "delay", "kgd" and any other
 * code open DelayListActivity, KgdDelayActivity or ConstructPhotoActivity, and also pass picCode
 * as "type" and picName as "typeName".
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.view.View

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.ConstructModel
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeListActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.CheckActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ConstructListActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ConstructPhotoActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.DelayListActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.KgdDelayActivity

/**
 * 所属模块： 云管家交付流程
 * 功能描述： 水电模块adapter
 */
class ConstructAdapter(context: Context, mData: ArrayList<ConstructModel>) : BaseAdapter<ConstructModel>(context, R.layout.item_construct, mData) {


    override fun convert(holder: BaseViewHolder, item: ConstructModel) {
        holder.setText(R.id.item_name, item.picName)
        holder.setOnItemClickListener(View.OnClickListener {
            // picCode is compared as an exact string. Any code not listed falls through to the
            // photo screen.
            when (item.picCode) {
                "1" -> {
                    //跳转变更单
                    val intent = Intent(mContext, ChangeListActivity::class.java)
                    // custom_id is copied unchanged from the host activity's launching intent, so
                    // it is null there if that intent lacked it.
                    intent.putExtra("custom_id", (mContext as ConstructListActivity).intent.getStringExtra("custom_id"))
                    mContext.startActivity(intent)
                }
                "2" -> {
                    val intent = Intent(mContext, CheckActivity::class.java)
                    intent.putExtra("custom_id", (mContext as ConstructListActivity).intent.getStringExtra("custom_id"))
                    mContext.startActivity(intent)
                }
                "delay" -> {
                    //跳转工期延误图文信息
                    val intent = Intent(mContext, DelayListActivity::class.java)
                    intent.putExtra("custom_id", (mContext as ConstructListActivity).intent.getStringExtra("custom_id"))
                    // The code itself is passed on as "type", alongside its display name.
                    intent.putExtra("type", item.picCode)
                    intent.putExtra("typeName", item.picName)
                    mContext.startActivity(intent)
                }
                "kgd" -> {
                    //跳转开工单信息
                    val intent = Intent(mContext, KgdDelayActivity::class.java)
                    intent.putExtra("custom_id", (mContext as ConstructListActivity).intent.getStringExtra("custom_id"))
                    intent.putExtra("type", item.picCode)
                    intent.putExtra("typeName", item.picName)
                    mContext.startActivity(intent)
                }
                else -> {
                    // For example, a picCode of "5" opens ConstructPhotoActivity with type "5" and
                    // that row's picName as typeName.
                    val intent = Intent(mContext, ConstructPhotoActivity::class.java)
                    intent.putExtra("custom_id", (mContext as ConstructListActivity).intent.getStringExtra("custom_id"))
                    intent.putExtra("type", item.picCode)
                    intent.putExtra("typeName", item.picName)
                    mContext.startActivity(intent)
                }
            }

        })
    }
}
