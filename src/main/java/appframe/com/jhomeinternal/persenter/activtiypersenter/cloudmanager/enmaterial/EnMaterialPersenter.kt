/*
 * Navigates from the material list screen to the child screen for one material type; no network
 * work happens here.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.enmaterial

import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.enmaterial.EnMaterialMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.enmaterial.EnMaterialChildActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.enmaterial.EnMaterialListActivity

class EnMaterialPersenter(private var enMaterialMvpView: EnMaterialMvpView?) : BasePersenter {
    override fun detachView() {
        enMaterialMvpView = null
    }

    /**
     * Forwards the current activity's "custom_id" extra along with the type and its display name.
     * jhomeContext must be an EnMaterialListActivity or the cast throws ClassCastException, and
     * the view must still be attached or the !! throws.
     */
    fun toIntent(materialType: String, materialTypeName: String) {
        var intent = Intent(enMaterialMvpView!!.jhomeContext, EnMaterialChildActivity::class.java)
        intent.putExtra("custom_id", (enMaterialMvpView!!.jhomeContext as EnMaterialListActivity).intent.getStringExtra("custom_id"))
        intent.putExtra("materialType", materialType)
        intent.putExtra("materialTypeName", materialTypeName)
        enMaterialMvpView!!.jhomeContext.startActivity(intent)
    }
}
