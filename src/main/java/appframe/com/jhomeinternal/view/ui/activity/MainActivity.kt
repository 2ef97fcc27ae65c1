/*
 * Runs the main screen with a bottom navigation bar. MainPersenter supplies the item listener and
 * switches fragments. initData wires the bar and then loads the first tab's fragment, and the
 * presenter is detached when the activity is destroyed.
 */
package appframe.com.jhomeinternal.view.ui.activity

import android.content.Context
import android.graphics.PixelFormat
import android.support.design.widget.BottomNavigationView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.persenter.activtiypersenter.MainPersenter
import appframe.com.jhomeinternal.util.BottomNavigationViewHelper
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.MainMvpView

/**
 * 主页
 */
class MainActivity : BaseActivity(),MainMvpView {
    /**
     * Created at field initialization with this activity as its view; it is released in onDestroy.
     */
    private var mainPersenter=MainPersenter(this)

    override fun getJhomeContext(): Context {
       return this
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        // The tab handling lives in the presenter; this activity only attaches the listener it
        // returns.
        findViewById<BottomNavigationView>(R.id.main_bottomNavigattionView).setOnNavigationItemSelectedListener(mainPersenter.bottomNavigationClick())
        BottomNavigationViewHelper.disableShiftMode(findViewById(R.id.main_bottomNavigattionView))
          // Setting the listener alone fires no selection, so the fragment for
          // main_bottomNavigation_one is loaded directly at startup.
          mainPersenter.setFragment(R.id.main_bottomNavigation_one)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached after super.onDestroy so that the presenter drops its reference to this
        // activity.
        mainPersenter.detachView()
    }



}
