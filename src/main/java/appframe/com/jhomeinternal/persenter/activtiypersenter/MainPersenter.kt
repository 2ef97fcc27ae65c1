/*
 * Switches the main screen between three fragments chosen from the bottom navigation. Each
 * fragment is created and added to R.id.content the first time its item is picked. After that,
 * each switch hides every created fragment and shows the chosen one in a single transaction, so
 * instances are reused rather than rebuilt. bottomNavigationClick supplies the listener that
 * routes item ids to setFragment. The view's context must be a MainActivity and still attached
 * when the first switch happens.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter

import android.support.design.widget.BottomNavigationView
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.MainMvpView
import appframe.com.jhomeinternal.view.ui.activity.MainActivity
import appframe.com.jhomeinternal.view.ui.fragment.CloudHouseKeeperFragment
import appframe.com.jhomeinternal.view.ui.fragment.MeFragment
import appframe.com.jhomeinternal.view.ui.fragment.ProjectMapFragment

class MainPersenter(mainView: MainMvpView?):BasePersenter {

    private var mainView: MainMvpView? = mainView
    override fun detachView() {
        mainView = null
    }

    /**
     * Resolved once on first use and then cached, so clearing mainView later does not affect it.
     */
    private val fragmentManager: FragmentManager by lazy {
        (mainView!!.jhomeContext as MainActivity).supportFragmentManager
    }

    /**
     * Null means the fragment has not been added yet; once set, it is kept for reuse.
     */
    private var cloudFragment: CloudHouseKeeperFragment? = null
    private var meFragment: MeFragment? = null
    private var projectFragment: ProjectMapFragment? = null

    fun setFragment(id: Int) {
        val transaction = fragmentManager.beginTransaction()
        // Any other id adds nothing, and after the hide step no fragment is shown, so all created
        // fragments end up hidden.
        when (id) {
            R.id.main_bottomNavigation_one // 首页
            -> if (cloudFragment == null) {
                cloudFragment = CloudHouseKeeperFragment()
                transaction.add(R.id.content, cloudFragment!!)
            }
            R.id.main_bottomNavigation_two //项目
            -> if (projectFragment == null) {
                projectFragment = ProjectMapFragment()
                transaction.add(R.id.content, projectFragment!!)
            }
            R.id.main_bottomNavigation_four // 我的
            -> if (meFragment == null) {
                meFragment = MeFragment()
                transaction.add(R.id.content, meFragment!!)
            }
        }
        // This runs after the add, so a fragment created just now is hidden too. Operations apply
        // in order, so the show below still leaves it visible.
        hideFragment(transaction);
        when (id) {
            R.id.main_bottomNavigation_one -> cloudFragment?.let {
                transaction.show(it)
            }
            R.id.main_bottomNavigation_two -> projectFragment?.let {
                transaction.show(it)
            }
            R.id.main_bottomNavigation_four -> meFragment?.let {
                transaction.show(it)
            }
        }
        // Like any commit, this must happen before the activity saves its state.
        transaction.commit()
    }

    /**
     * Hides every fragment created so far, whatever the chosen id is.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        cloudFragment?.let {
            transaction.hide(it)
        }
        projectFragment?.let {
            transaction.hide(it)
        }
        meFragment?.let {
            transaction.hide(it)
        }
    }

    fun bottomNavigationClick():BottomNavigationView.OnNavigationItemSelectedListener{
        // Returning true lets the navigation mark the tapped item as selected. Unknown ids return
        // false and leave both the selection and the fragments unchanged.
        return BottomNavigationView.OnNavigationItemSelectedListener {
            when(it.itemId) {
                R.id.main_bottomNavigation_one // 一级展示页
                -> {
                    setFragment(R.id.main_bottomNavigation_one)
                    true
                }
                R.id.main_bottomNavigation_two // 项目
                -> {
                    setFragment(R.id.main_bottomNavigation_two)
                    true
                }
                R.id.main_bottomNavigation_four // 我的
                -> {
                    setFragment(R.id.main_bottomNavigation_four)
                    true
                }
                else -> false
            }
        }
    }
}
