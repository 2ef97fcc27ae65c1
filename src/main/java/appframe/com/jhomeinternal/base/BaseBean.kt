package appframe.com.jhomeinternal.base

/**
 *Description:返回数据基类，包含 code 与 msg
 */
data class BaseBean(var code: Int, var msg: String) {
}
