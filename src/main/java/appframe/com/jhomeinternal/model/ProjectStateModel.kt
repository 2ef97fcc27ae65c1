package appframe.com.jhomeinternal.model

/**
 * 建案-狀態代碼與名稱
 */
data class ProjectStateModel(
    var sCode: String,
    var sName: String
)
