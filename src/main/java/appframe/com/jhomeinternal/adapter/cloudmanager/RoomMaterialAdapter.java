/*
 * Shows the materials of all rooms as one flat list. Each RoomMaterialModel contributes its
 * material entries, and a list position counts through the rooms in order, then through each
 * room's materials in order. getCount, getItem, getRoomNameSize and the row click handler each
 * repeat this walk to turn a flat position into a room and a material, so all of them must agree
 * on the order. The first material of each room also shows a header with the room name and size.
 * Tapping a row opens ChoiceMaterialListActivity, and tapping the header image opens
 * CustomizedMaterialActivity for that room type.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.model.MaterialModel;
import appframe.com.jhomeinternal.model.RoomMaterialModel;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.ChoiceMaterialListActivity;
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.CustomizedMaterialActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description:我的材料adapter
 */
public class RoomMaterialAdapter extends BaseAdapter {
    private Context cxt;
    private ArrayList<RoomMaterialModel> list;
    private String solution_id;
    private String customer_id;
    /**
     * roomSize, roomType and roomType_Index are shared scratch fields. The row click handler
     * writes them just before it starts the activity, so they hold the values of the last tapped
     * row.
     */
    private String roomSize;
    private String roomType;
    private String roomType_Index;


    public RoomMaterialAdapter(ArrayList<RoomMaterialModel> list, Context cxt,String solution_id,String customer_id) {
        this.cxt = cxt;
        this.list = list;
        this.solution_id = solution_id;
        this.customer_id = customer_id;
    }

    @Override
    public int getCount() {
        // The row total is the sum of all material counts. For rooms with 2 and 3 materials it is
        // 5, and a room with no materials adds no rows.
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            ArrayList<MaterialModel> materialList = list.get(i).getMaterial();
            count = count + materialList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The loop runs to the end without breaking, but only one count equals position, so the
        // result is the same. It stays null when position is past the last material.
        MaterialModel materialModel = null;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            ArrayList<MaterialModel> materialList = list.get(i).getMaterial();
            for (int j = 0; j < materialList.size(); j++) {
                if (count == position) {
                    materialModel=materialList.get(j);
                }
                count++;
            }
        }

        return materialModel;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(cxt).inflate(R.layout.my_material_item, null);
            viewHolder = new ViewHolder();
            viewHolder.roomNameSize = convertView.findViewById(R.id.room_name);
            viewHolder.ivMateiralAddCustomized = convertView.findViewById(R.id.room_size);
            viewHolder.materialName = convertView.findViewById(R.id.material_name);
            viewHolder.materialNum = convertView.findViewById(R.id.material_num);
            viewHolder.myMaterialTitle = convertView.findViewById(R.id.my_material_title);
            viewHolder.materialIsSelect = convertView.findViewById(R.id.material_sel);
            viewHolder.materialContext = convertView.findViewById(R.id.material_context);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The header is hidden first because convertView may be a recycled row that showed a
        // header. getRoomNameSize makes it visible again only for a room's first material.
        viewHolder.myMaterialTitle.setVisibility(View.GONE);
        // The map uses fixed slots: 0 is the room type, 1 is the room size and 2 is the
        // MaterialModel for this position.
        HashMap<Integer, Object> map = getRoomNameSize(position, viewHolder.myMaterialTitle, viewHolder.roomNameSize);
        String roomNameType = (String) map.get(0);
        String roomSizeValue = (String) map.get(1);
        final MaterialModel materialModel = (MaterialModel) map.get(2);
        viewHolder.materialName.setText(materialModel.getMaterial_id()+"-"+materialModel.getMaterial_name());
        viewHolder.materialNum.setText("数量："+materialModel.getMaterial_num());

        // An if_selected value of "0" means the material is not chosen, and the row stays
        // clickable. Any other value marks it chosen and disables the row, so its click listener
        // does not fire.
        if (materialModel.getIf_selected().equals("0")) {
            //未选中
            viewHolder.materialIsSelect.setImageResource(R.mipmap.yzxweixuan_normal);
            viewHolder.materialContext.setEnabled(true);
        } else {
            viewHolder.materialIsSelect.setImageResource(R.mipmap.yzxxuanzhong_selected);
            //已选中不可点击
            viewHolder.materialContext.setEnabled(false);
        }
        // The header image starts the customization screen for this row's room type and passes
        // customer_id under the key custom_id.
        viewHolder.ivMateiralAddCustomized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(cxt, CustomizedMaterialActivity.class);
                intent.putExtra("custom_id",customer_id);
                intent.putExtra("room_type",roomNameType);
                cxt.startActivity(intent);
            }
        });
        viewHolder.materialContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the flat-position walk at click time and stops at the match with the
                // labelled break. For rooms with 2 and 3 materials, position 3 reaches count 3 at
                // room 1, material 1.
                int count = 0;
                MaterialModel material = null;
                rooms:
                for (int i = 0; i < list.size(); i++) {
                    ArrayList<MaterialModel> materialList = list.get(i).getMaterial();
                    for (int j = 0; j < materialList.size(); j++) {
                        if (count == position) {
                            roomSize = list.get(i).getRoom_size();
                            roomType = list.get(i).getRoom_type();
                            roomType_Index = list.get(i).getRoomtype_index();
                            material=materialList.get(j);
                            break rooms;
                        }
                        count++;
                    }
                }
                // The room extras come from the adapter fields set just above, so they describe
                // the tapped row's room.
                Intent intent = new Intent(cxt, ChoiceMaterialListActivity.class);
                intent.putExtra("solution_id",solution_id);
                intent.putExtra("roomSize",roomSize);
                intent.putExtra("roomType",roomType);
                intent.putExtra("roomType_Index",roomType_Index);
                intent.putExtra("material_id",material.getMaterial_id());
                intent.putExtra("material_cate_id",material.getMaterial_cate_id());
                intent.putExtra("material_num",material.getMaterial_num());
                intent.putExtra("customer_id",customer_id);
                cxt.startActivity(intent);


            }
        });
        return convertView;
    }

    /**
     * Walks the same flat order as getCount and returns at the first match. When that material is
     * the first in its room (j == 0), it also makes the header visible and writes the room name
     * with the size and ㎡ in brackets. Returns null when position lies beyond the last material.
     */
    private HashMap<Integer, Object> getRoomNameSize(int position, RelativeLayout myMaterialTitle, TextView roomNameSize) {
        int count = 0;
        HashMap<Integer, Object> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<MaterialModel> materialList = list.get(i).getMaterial();
            for (int j = 0; j < materialList.size(); j++) {
                if (count == position) {
                    map.put(0,list.get(i).getRoom_type());
                    map.put(1,list.get(i).getRoom_size());
                    if (j == 0) {
                        myMaterialTitle.setVisibility(View.VISIBLE);
                        roomNameSize.setText(list.get(i).getRoom_name() + "(" + list.get(i).getRoom_size() + "㎡)");
                    }
                    map.put(2, materialList.get(j));
                    return map;
                }
                count++;
            }
        }
        return null;
    }

    /**
     * Caches the row's child views on the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView roomNameSize;
        ImageView ivMateiralAddCustomized;

        TextView materialName;
        TextView materialNum;
        RelativeLayout myMaterialTitle;
        ImageView materialIsSelect;
        RelativeLayout materialContext;

    }


}
