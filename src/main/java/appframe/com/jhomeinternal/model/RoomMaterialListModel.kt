/*
 * Mutable data class for one room material entry; price and selected quantity are Float, but
 * differencesPrice is a String.
 */
package appframe.com.jhomeinternal.model

data class RoomMaterialListModel(
    var homeLocationCode: String,
    var customerID: String,
    var materialName: String,
    var materialType: String,
    var materialBrand: String,
     var materialPrice: Float,
     var selectNum: Float,
    var imageUrl: String,
    var projectName: String,
    var differencesPrice: String,
    var jh_id: Int
)
