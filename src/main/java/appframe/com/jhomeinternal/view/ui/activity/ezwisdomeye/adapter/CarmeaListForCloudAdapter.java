/*
 * Binds each EzPlayInfoModel to a big-image camera list row: the title, an online cover image or
 * an offline overlay, and a click handler. BaseAdapter calls convert for each row with the layout
 * passed to the constructor. Clicks go to whatever ItemClickListener is set when the click
 * happens, because the field is read inside the handler and not when the row is bound.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.base.BaseAdapter;
import appframe.com.jhomeinternal.base.BaseViewHolder;
import appframe.com.jhomeinternal.util.LogUtil;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.EzPlayInfoModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 相机列表逻辑类
 */

public class CarmeaListForCloudAdapter extends BaseAdapter<EzPlayInfoModel> {

    /**
     * Null until setItemClickListener is called; while it is null, clicks are only logged.
     */
    private ItemClickListener itemClickListener;

    /**
     * 相机信息点击事件
     */
    public interface ItemClickListener {
        /**
         * 相机信息点击事件
         *
         * @param pos
         * @param item
         */
        void onItemClickListener(int pos, EzPlayInfoModel item);
    }


    public CarmeaListForCloudAdapter(@NotNull Context mContext, @NotNull List<? extends EzPlayInfoModel> mList) {

        super(mContext, R.layout.camera_list_big_image_item, mList);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, final EzPlayInfoModel item) {
        // Both infos are read without null checks, so each item must carry both before its row is
        // bound.
        final EZCameraInfo itemEZCameraInfo = item.itemEZCameraInfo;
        EZDeviceInfo itemEZDeviceInfo = item.itemEZDeviceInfo;

        // Only an empty camera name falls back to the device name; a null name is not equal to ""
        // and is passed on as it is.
        holder.setText(R.id.myDeviceTitle, "".equals(itemEZCameraInfo.getCameraName()) ? itemEZDeviceInfo.getDeviceName() : itemEZCameraInfo.getCameraName());

        // Status 1 takes the online branch; any other value is treated as offline.
        if (itemEZDeviceInfo.getStatus() == 1) {
            // 在线
            holder.setViewVisibility(R.id.offLineBgContainer, View.GONE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.fail);
            // An empty or missing cover URL loads the fail drawable directly. The same drawable is
            // also the placeholder while the cover loads.
            Glide.with(getMContext()).load(TextUtils.isEmpty(itemEZCameraInfo.getCameraCover()) ? R.drawable.fail : itemEZCameraInfo.getCameraCover()).apply(options).into((ImageView) holder.getView(R.id.myContent));

        } else {
            // 离线
            holder.setViewVisibility(R.id.offLineBgContainer, View.VISIBLE);
            holder.setText(R.id.offLineTv, "设备不在线");
            holder.setViewVisibility(R.id.offLineTv, View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.fail);
            Glide.with(getMContext()).load(R.drawable.fail).apply(options).into((ImageView) holder.getView(R.id.myContent));
            holder.setViewVisibility(R.id.offLineTv, View.VISIBLE);
        }

        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    LogUtil.d("未设置点击事件");
                } else {
                    // The position is read at click time, not bind time, so it follows rows that
                    // moved after binding.
                    itemClickListener.onItemClickListener(holder.getAdapterPosition(), item);
                }
            }
        });

    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


}
