/*
 * Holds one material's identifiers, quantity, brand and selection flag, all as strings.
 */
package appframe.com.jhomeinternal.model

data class MaterialModel(var material_name:String,var material_id:String, var material_num:String,
                        var material_cate_id:String, var material_brand:String,
                         var if_selected:String)
