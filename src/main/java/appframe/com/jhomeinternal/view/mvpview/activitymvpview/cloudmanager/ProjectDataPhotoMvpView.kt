package appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager

import appframe.com.jhomeinternal.base.BaseMvpView

/**
 * 项目资料图片View
 */
interface ProjectDataPhotoMvpView : BaseMvpView
