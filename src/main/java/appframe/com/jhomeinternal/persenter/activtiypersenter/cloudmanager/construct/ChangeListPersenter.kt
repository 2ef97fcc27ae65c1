/*
 * Presenter for the change list screen. It only holds the view reference, clears it on detach and
 * makes no requests.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeListMvpView

class ChangeListPersenter(private var changeListView: ChangeListMvpView?) : BasePersenter {
    override fun detachView() {
        changeListView=null
    }
}
