package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView

/**
 * 验收详情View
 */
interface CheckInfoMvpView : BaseMvpView
