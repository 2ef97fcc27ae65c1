/*
 * Presenter contract requiring one method, detachView, with no arguments or result.
 */
package appframe.com.jhomeinternal.base

/**
 *Description:所有Presenter的基类接口
 */
interface BasePersenter {
    fun detachView()
}
