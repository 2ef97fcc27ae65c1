package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager

import appframe.com.jhomeinternal.base.BaseMvpView

/**
 * 项目信息View
 */
interface ProjectInfoMvpView : BaseMvpView
