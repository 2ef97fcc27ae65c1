package appframe.com.jhomeinternal.model

/**
 *Description:施工进度阶段；stage_isdone "1" 已完成，processEmpFlag "1" 已确认
 */
data class ProgressModel(
        var jh_id: Int,
        var fullName: String,
        var stage_state: String,
        var stage_isdone: String,
        var stage_parameter: String,
        var processOperateFlag: String,
        var processEmpFlag: String
)
