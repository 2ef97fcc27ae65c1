/*
 * Builds a ProjectDataPhotoAdapter for a list of project images: getAdapter copies each item's
 * image_path into images and passes the view's context, the items and those paths to the adapter.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager

import appframe.com.jhomeinternal.adapter.cloudmanager.ProjectDataPhotoAdapter
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.ProjectDataModel
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.ProjectDataPhotoMvpView

import java.util.ArrayList

class ProjectDataPhotoPersenter constructor(private var projectDataPhotoView: ProjectDataPhotoMvpView?) :
        BasePersenter {
    /**
     * Never cleared, so a second getAdapter call appends its paths after those from earlier calls.
     */
    private var images = ArrayList<String>()
    override fun detachView() {
        projectDataPhotoView = null
    }

    fun getAdapter(data: MutableList<ProjectDataModel.ImageModel>) :
            ProjectDataPhotoAdapter {
        for (item in data) {
            images.add(item.image_path!!)
        }
        return ProjectDataPhotoAdapter(projectDataPhotoView?.jhomeContext!!, data, images)
    }
}
