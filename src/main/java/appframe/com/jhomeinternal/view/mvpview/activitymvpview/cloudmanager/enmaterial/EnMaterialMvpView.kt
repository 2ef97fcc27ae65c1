package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.enmaterial

import appframe.com.jhomeinternal.base.BaseMvpView

/**
 * 我的采购View
 */
interface EnMaterialMvpView : BaseMvpView
