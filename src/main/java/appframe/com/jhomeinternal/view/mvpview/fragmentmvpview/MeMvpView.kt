package appframe.com.jhomeinternal.view.mvpview.fragmentmvpview

import appframe.com.jhomeinternal.base.BaseMvpView

/**
 * 我的View
 */
interface MeMvpView : BaseMvpView
