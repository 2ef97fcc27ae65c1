package appframe.com.jhomeinternal.model

/**
 *Description:返回数据基类，包含 code、message 与 data
 */
data class BaseDataModel<T>(var code: Int, var message: String, var data: T) {


}
