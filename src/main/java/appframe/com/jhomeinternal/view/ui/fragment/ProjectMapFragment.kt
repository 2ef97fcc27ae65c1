/*
 * Shows a map with one marker per project that the presenter loads. onActivityCreated binds the
 * MapView, animates the two buttons, sets up the map and location, then asks the presenter for the
 * project list. The presenter answers through showRepositories, which redraws the markers. The
 * MapView lifecycle calls are forwarded here: onCreate with the saved state, then onResume and
 * onPause, and onDestroy when the view is torn down.
 */
package appframe.com.jhomeinternal.view.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseFragment
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProjectMapModel
import appframe.com.jhomeinternal.persenter.fragmentpersenter.ProjectMapPersenter
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.ProjectMapMvpView
import com.amap.api.maps.MapView

class ProjectMapFragment:BaseFragment(),ProjectMapMvpView{
    /**
     * Built together with the fragment, with this fragment as its view, so its callbacks arrive
     * through the ProjectMapMvpView overrides below.
     */
    private var projectMapPersenter=ProjectMapPersenter(this)
    private lateinit var projectView:View
    private lateinit var mapView: MapView

    override fun setFragmentView(): View {
        // Inflated with no parent; every later view!! lookup depends on this root holding the map
        // and both buttons.
        projectView= LayoutInflater.from(context).inflate(R.layout.fragment_project_map,null)
        return projectView
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mapView=view!!.findViewById(R.id.map)
        // Must run before mapView.map is used by initMap and initLoc below.
        mapView.onCreate(savedInstanceState)
        //按钮动画
        projectMapPersenter.startAnimationOrientation(view!!.findViewById(R.id.map_orientation))
        projectMapPersenter.startAnimationRefresh(view!!.findViewById(R.id.map_refresh))
        //初始化地图
        projectMapPersenter.initMap(mapView.map)
        //初始化定位
        projectMapPersenter.initLoc(mapView.map)
        //按键事件
        view!!.findViewById<ImageView>(R.id.map_orientation).setOnClickListener {
            projectMapPersenter.startAnimationOrientation(view!!.findViewById(R.id.map_orientation))
            projectMapPersenter.initLoc(mapView.map)
        }
        // Tapping refresh reloads the list; showRepositories then replaces the old markers.
        view!!.findViewById<ImageView>(R.id.map_refresh).setOnClickListener {
            projectMapPersenter.startAnimationRefresh(view!!.findViewById(R.id.map_refresh))
            projectMapPersenter.projectListMap()
        }
        // Requested last, so the markers are added to a map that is already set up.
        projectMapPersenter.projectListMap()
    }

    override fun getJhomeContext(): Context {
        return context!!
    }

    override fun showRepositories(repositories: BaseDataModel<ArrayList<ProjectMapModel>>) {
        // Each response replaces the markers of earlier loads with one marker per item.
        mapView.map.clear()
        repositories.data.mapIndexed { index, projectMapModel ->
            val markerOptions= projectMapPersenter.getMarker(projectMapModel.latitudeData.toDouble(),projectMapModel.longitudeData.toDouble(),index)
            //添加marker到地图上
            mapView.map.addMarker(markerOptions)
        }
    }
    override fun showMessage(message: String) {
        toast(message)
    }
    /**
     * Left empty, so map loads show no progress indicator.
     */
    override fun showProgressIndicator(msg: String) {

    }

    override fun getFragmentActivity(): Activity {
        return activity!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView is destroyed with the fragment's view, and the presenter is detached so its
        // callbacks stop reaching this fragment.
        mapView.onDestroy()
        projectMapPersenter.detachView()
    }
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }
    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }
}
