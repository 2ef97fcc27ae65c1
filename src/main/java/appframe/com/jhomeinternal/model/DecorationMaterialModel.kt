/*
 * Holds one location's name, code and mutable list of room material entries.
 */
package appframe.com.jhomeinternal.model

data class DecorationMaterialModel (
        var locationName: String,
        var locationCode: String,
        var materialList: ArrayList<RoomMaterialListModel>
)
