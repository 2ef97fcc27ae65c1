/*
 * Holds one room's entry together with the material detail records that belong to it.
 */
package appframe.com.jhomeinternal.model

import java.util.ArrayList

/**
 * Every field is var, and copy() is shallow, so a copy shares the same material list.
 */
data class CheckMaterialListModel(var room_type: String,
                                  var room_size: String,
                                  var room_name: String,
                                  var roomtype_index: String,
                                  var material_num: String,
                                  var is_add: Int,
                                  var material: ArrayList<CheckMaterialInfoDetailModel>)
