package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct

import appframe.com.jhomeinternal.base.BaseMvpView

/**
 * 变更类别View
 */
interface ChangeListMvpView : BaseMvpView
