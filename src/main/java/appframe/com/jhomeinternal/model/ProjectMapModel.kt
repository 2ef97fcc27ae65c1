package appframe.com.jhomeinternal.model

/**
 * 建案-地圖上資訊格式
 */
data class ProjectMapModel(
    var longitudeData: String,
    var latitudeData: String,
    var sameCount: String,
    var custinfo: ArrayList<CustomerInfoCameraModel>
)
