/*
 * Holds paging counters (page index, record count, page count) together with the list of
 * CustomerInfo entries for one page of project results.
 */
package appframe.com.jhomeinternal.model

/**
 * 建案-分頁列表資訊格式
 */
data class ProjectListModel(
var  intPageIndex: Int,
var  intRecordCount: Int,
var  intPageCount: Int,
var data:List<CustomerInfo>) {
    /**
     * Coordinates are kept as Double, while the stage progress values stage_done and stage_all are
     * kept as String.
     */
    data class CustomerInfo(
        var custom_id: String,
        var custom_name: String,
        var custom_phone: String,
        var custom_building: String,
        var custom_address: String,
        var iscamera: String,
        var latitudeData: Double,
        var longitudeData: Double,
        var stage_done: String,
        var stage_all: String,
        var stage_name: String
    )
}
