/*
 * Holds one material's details as mutable String properties together with a list of image entries,
 * and derives equals, hashCode, toString and copy from every constructor property.
 */
package appframe.com.jhomeinternal.model

import java.util.ArrayList

/**
 * Stock and price are Strings, so callers must parse them before doing arithmetic, and none of the
 * properties accepts null.
 */
data class MaterialDetailedInfoModel(
        var material_name: String,
        var material_img: String,
        var material_brand: String,
        var material_cate_name: String,
        var material_stock: String,
        var material_price: String,
        var material_spec_1: String,
        var material_spec_2: String,
        var material_region_name: String,
        var material_spec_id: String,
        var material_store_name: String,
        var material_store_id: String,
        var material_id: String,
        var material_store_url: String,
        var material_details_url: String,
        var material_cust_name: String,
        var material_solution_id: String,
        var material_cate_id: String,
        var material_images: ArrayList<MaterialImageModel>
)
