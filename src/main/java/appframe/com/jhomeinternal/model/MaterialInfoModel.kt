/*
 * Holds one material's fields as plain strings, with its GoodInfoModel entries attached.
 */
package appframe.com.jhomeinternal.model

import java.util.ArrayList

/**
 * The price is text, and equals also compares the attached list.
 */
data class MaterialInfoModel(var material_name:String,var material_spec_id:String,var material_price:String
,var material_img:String,var material_goods_type:String,var material_cate_name:String,
                             var material_brand:String,var material_solution_info:ArrayList<GoodInfoModel>);
