package appframe.com.jhomeinternal.base

import android.content.Context

/**
 *Description:所有View的基类接口
 */
interface BaseMvpView {
    fun getJhomeContext(): Context


}
