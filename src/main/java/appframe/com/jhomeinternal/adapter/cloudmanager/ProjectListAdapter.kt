/*
 * Lists customer projects with name, building, address, stage name and a stage progress bar. A tap
 * opens ProjectInfoActivity for that project and passes its address, id, name, phone, building and
 * completed stage count as extras.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.ProjectListModel
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.ProjectInfoActivity

/**
 * <p>
 * 文件名称：ProjectListAdapter.kt<br/>
 * 文件描述：项目列表的适配器
 * </p>
 */
class ProjectListAdapter(context: Context,mData: MutableList<ProjectListModel.CustomerInfo>) : BaseAdapter<ProjectListModel.CustomerInfo>(context,R.layout.item_project_list,mData) {
    override fun convert(holder: BaseViewHolder, item: ProjectListModel.CustomerInfo) {
        holder.setText(R.id.custom_name,item.custom_name)
        holder.setText(R.id.project_name,item.custom_building)
        holder.setText(R.id.project_address,item.custom_address)

        holder.setText(R.id.tv_state,item.stage_name)

        val progressBar = holder.getView<ProgressBar>(R.id.project_progress)
        // stage_all and stage_done arrive as strings, and parseInt throws NumberFormatException on
        // any value that is not an integer. For example, 3 done of 8 gives max 8 and progress 3,
        // so the bar is three-eighths full.
        progressBar.setMax(Integer.parseInt(item.stage_all))
        progressBar.setProgress(Integer.parseInt(item.stage_done))

        holder.setOnItemClickListener {

            LogUtil.e("ProjectListAdapter","${item.custom_id}")
            val intent = Intent(mContext,ProjectInfoActivity::class.java)
            intent.putExtra("projectAddress",item.custom_address)
            intent.putExtra("custom_id",item.custom_id)
            intent.putExtra("customer_name",item.custom_name)
            intent.putExtra("customer_phone",item.custom_phone)
            intent.putExtra("custom_building",item.custom_building)
            // The extra key is spelled "progerss", and the activity must read it with that exact
            // spelling.
            intent.putExtra("progerss",item.stage_done)
            mContext.startActivity(intent)
        }
    }

}
