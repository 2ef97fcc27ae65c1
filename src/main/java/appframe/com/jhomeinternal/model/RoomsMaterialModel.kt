/*
 * Pairs a list of RoomMaterialModel rooms with a single MyPlanInfoModel record.
 */
package appframe.com.jhomeinternal.model

data class RoomsMaterialModel(
    var material_list: ArrayList<RoomMaterialModel>,
    var my_plan_info: MyPlanInfoModel
)
