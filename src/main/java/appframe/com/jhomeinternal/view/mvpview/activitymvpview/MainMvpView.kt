/*
 * Adds no members to BaseMvpView; it only gives the type a name.
 */
package appframe.com.jhomeinternal.view.mvpview.activitymvpview

import appframe.com.jhomeinternal.base.BaseMvpView

interface MainMvpView : BaseMvpView
