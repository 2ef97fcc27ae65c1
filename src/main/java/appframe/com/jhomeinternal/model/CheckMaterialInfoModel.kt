/*
 * Holds a solution's user, id, name and lock flag, all as strings.
 */
package appframe.com.jhomeinternal.model

data class CheckMaterialInfoModel(
    var user_id	:String,
    var solution_id	:String,
    var solution_name	:String,
    var is_locked:String//	是否锁定
)
