/*
 * Holds one room's type, name and size as Strings, plus its MaterialModel list.
 */
package appframe.com.jhomeinternal.model

data class RoomMaterialModel(
    var room_type: String,
    var room_name: String,
    var room_size: String,
    var roomtype_index: String,
     var material: ArrayList<MaterialModel>

)
