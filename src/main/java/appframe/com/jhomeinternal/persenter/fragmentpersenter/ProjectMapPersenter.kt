/*
 * Drives a project map screen. It sets up an AMap map with a custom location layer and runs a
 * one-shot, high-accuracy location fix that centres the camera and feeds the blue-dot listener. It
 * also builds camera markers whose title is a list index, and loads the project list through
 * HttpConnet into data. A marker click reads its title back as an index into data, then opens
 * CloudCameraListActivity, either directly or through an address chooser. initMap, projectListMap
 * and startAnimationRefresh must run before marker clicks or network results arrive, because the
 * click handler and callbacks read data and animationRefresh.
 */
package appframe.com.jhomeinternal.persenter.fragmentpersenter

import android.content.Intent
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProjectMapModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.fragmentmvpview.ProjectMapMvpView
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.CloudCameraListActivity

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.flyco.dialog.widget.ActionSheetDialog

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import rx.Subscriber
import rx.Subscription

class ProjectMapPersenter(private var projectMapView: ProjectMapMvpView?) : BasePersenter {

    private var subscription: Subscription? = null

    /**
     * Clears the view and cancels any pending project-list request; later calls that use
     * projectMapView with !! will throw, so only null-safe paths stay usable after this.
     */
    override fun detachView() {
        projectMapView = null
        if (subscription != null) subscription!!.unsubscribe()
    }

    /**
     * Both animations are lateinit and set only by the start methods below; the projectListMap
     * callbacks call animationRefresh.hasStarted(), so startAnimationRefresh must run before a
     * response or error arrives.
     */
    private lateinit var animationOrientation: Animation
    private lateinit var animationRefresh: Animation

    fun startAnimationOrientation(mapOrientation: ImageView) {
        animationOrientation = AnimationUtils.loadAnimation(projectMapView?.jhomeContext, R.anim.scale_map_orientation)
        mapOrientation.startAnimation(animationOrientation)
    }

    fun startAnimationRefresh(mapRefresh: ImageView) {
        animationRefresh = AnimationUtils.loadAnimation(projectMapView?.jhomeContext, R.anim.refresh_map)
        mapRefresh.startAnimation(animationRefresh)
    }

    fun initMap(map: AMap) {

        val uiSettings = map.uiSettings
        // activate stores the map's listener, which the location callback in initLoc uses to draw
        // the blue dot; deactivate stops and destroys the client and nulls it, so the next initLoc
        // creates a fresh one.
        map.setLocationSource(object : LocationSource {
            override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
                listener = onLocationChangedListener
            }

            override fun deactivate() {
                listener = null
                if (mLocationClient != null) {
                    mLocationClient?.stopLocation()
                    mLocationClient?.onDestroy()
                }
                mLocationClient = null
            }
        })// 设置定位监听
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isZoomControlsEnabled = false
        map.isMyLocationEnabled = true// 显示定位层并可触发定位
        map.mapType = AMap.MAP_TYPE_NORMAL
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.self_orientation_flag))// 设置小蓝点的图标
        myLocationStyle.strokeColor(projectMapView!!.jhomeContext.resources.getColor(R.color.transparent))// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(projectMapView!!.jhomeContext.resources.getColor(R.color.transparent))// 设置圆形的填充颜色
        myLocationStyle.myLocationType(1)
        map.myLocationStyle = myLocationStyle//设置定位蓝点的Style

        // The marker title holds the index written by getMarker, so a marker built with position 3
        // has title "3" and resolves to data[3]. A sameCount of 1 opens the first custinfo entry,
        // above 1 shows an address chooser, and 0 or less does nothing. Returning true consumes
        // the click.
        map.setOnMarkerClickListener {

            val index = it.title
            val projectMapModel = data[index.toInt()]
            if (projectMapModel.sameCount.toInt() == 1) {
                val intent = Intent(projectMapView?.jhomeContext, CloudCameraListActivity::class.java)
                intent.putExtra("customAddress", projectMapModel.custinfo[0].custom_address)
                intent.putExtra("customPhone", projectMapModel.custinfo[0].custom_phone)
                intent.putExtra("customName", projectMapModel.custinfo[0].custom_name)
                intent.putExtra("customId", projectMapModel.custinfo[0].custom_id)
                intent.putExtra("commonTel", projectMapModel.custinfo[0].commonTel)
                projectMapView!!.jhomeContext.startActivity(intent)
            } else if (projectMapModel.sameCount.toInt() > 1) {
                // Addresses are copied in custinfo order, so a dialog row position maps straight
                // back to the same custinfo index in showDialog.
                val stringList: Array<String?> = arrayOfNulls(projectMapModel.custinfo.size)
                var i = 0
                projectMapModel.custinfo.forEach {
                    stringList[i] = it.custom_address
                    i++
                }
                showDialog(stringList, projectMapModel)
            }

            return@setOnMarkerClickListener true
        }
    }

    /**
     * Lists one address per custinfo entry; the clicked row position indexes
     * projectMapModel.custinfo and sends that entry's fields under the same extra keys as the
     * single-entry path.
     */
    private fun showDialog(stringList: Array<String?>, projectMapModel: ProjectMapModel) {
        val chooseAddressDialog = ActionSheetDialog(projectMapView?.jhomeContext, stringList, null)
        chooseAddressDialog.title("请选择地址")
        chooseAddressDialog.setOnOperItemClickL({ _, _, position, _ ->
            val addressInfo = projectMapModel.custinfo[position]
            val intent = Intent(projectMapView?.jhomeContext, CloudCameraListActivity::class.java)
            intent.putExtra("customAddress", addressInfo.custom_address)
            intent.putExtra("customPhone", addressInfo.custom_phone)
            intent.putExtra("customName", addressInfo.custom_name)
            intent.putExtra("customId", addressInfo.custom_id)
            intent.putExtra("commonTel", addressInfo.commonTel)
            projectMapView!!.jhomeContext.startActivity(intent)
        })
        chooseAddressDialog.show()
    }

    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private lateinit var data: ArrayList<ProjectMapModel>

    /**
     * Reuses an existing client after stopping it, and creates one from the application context
     * only when none exists. Each call replaces the location listener and option and starts a new
     * fix.
     */
    fun initLoc(map: AMap) {

        if (mLocationClient != null) {
            mLocationClient?.stopLocation()
        }
        if (null == mLocationClient) {
            mLocationClient = AMapLocationClient(projectMapView!!.jhomeContext.applicationContext)
        }
        //设置定位回调监听
        mLocationClient?.setLocationListener(object : AMapLocationListener {
            // The callback captures the map passed to this call, so camera moves go to that map
            // even if initLoc is later called with another.
            override fun onLocationChanged(aMapLocation: AMapLocation?) {
                if (null != aMapLocation) {
                    //可在其中解析amapLocation获取相应内容。
                    if (aMapLocation.errorCode == 0) {
                        LogUtil.e("", "${aMapLocation.locationType}" + "  " + aMapLocation.latitude + "  " + aMapLocation.longitude)
                        var Provider = aMapLocation.locationType
                        var Latitude = aMapLocation.latitude  //获取纬度
                        var Longitude = aMapLocation.longitude//获取经度
                        val precision = aMapLocation.accuracy
                        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val date = Date(aMapLocation.time)
                        df.format(date) //定位时间

                        // The camera is recentred before the listener is told, and only the centre
                        // changes, so the current zoom level is kept.
                        map.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(Latitude, Longitude)))
                        listener?.onLocationChanged(aMapLocation)// 显示系统小蓝点
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.errorCode + ", errInfo:"
                                + aMapLocation.errorInfo)
                    }
                }
            }
        })

        // A new option object is built on every call. With isOnceLocation set, the client delivers
        // a single result, so a later position needs another initLoc call.
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置返回地址信息
        mLocationOption?.isNeedAddress = true
        //设置只定位一次
        mLocationOption?.isOnceLocation = true
        //关闭缓存机制
        mLocationOption?.isLocationCacheEnable = false
        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient?.startLocation()
    }

    /**
     * The title carries the position as a string, which the marker click handler parses back;
     * position must therefore be a valid index into the data list that projectListMap loaded.
     */
    fun getMarker(latitude: Double, longitude: Double, position: Int): MarkerOptions {

        val mOverlayOptions = MarkerOptions()
        mOverlayOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.camera))
        mOverlayOptions.position(LatLng(latitude, longitude))
        mOverlayOptions.title(position.toString())
        return mOverlayOptions
    }

    /**
     * Null until the map activates its location source, and null again after deactivate; the safe
     * call in the location callback then skips drawing the blue dot.
     */
    private var listener: LocationSource.OnLocationChangedListener? = null //定位监听器

    /**
     * The returned subscription is kept so detachView can cancel the request.
     */
    fun projectListMap() {
        val subscriber = object : Subscriber<BaseDataModel<ArrayList<ProjectMapModel>>>() {
            // Replaces data before the view redraws, so markers built from this result index into
            // the same list the click handler reads; the refresh animation is cancelled only if it
            // has started.
            override fun onNext(t: BaseDataModel<ArrayList<ProjectMapModel>>?) {
                data = t?.data!!
                projectMapView?.showRepositories(t!!)
                if (animationRefresh.hasStarted())
                    animationRefresh.cancel()
            }

            override fun onCompleted() {
            }

            // On failure the old data is kept, the refresh animation is stopped, and the view
            // shows the error message, or an empty string when there is none.
            override fun onError(e: Throwable?) {
                if (animationRefresh.hasStarted())
                    animationRefresh.cancel()
                projectMapView?.showMessage(e?.message ?: "")
            }
        }
        subscription = HttpConnet.instance.projectListMap(subscriber, UserInfoUtil.getUserPhone())
    }
}
