/*
 * Fragment base whose onCreateView builds the WaitDialog against the host activity and returns
 * what setFragmentView gives, without using the supplied inflater or container.
 */
package appframe.com.jhomeinternal.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import appframe.com.jhomeinternal.view.customview.WaitDialog

abstract class BaseFragment : Fragment() {
    lateinit var waitDialog: WaitDialog
    @JvmName("getWaitDialogFn") fun getWaitDialog(): WaitDialog = waitDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // waitDialog exists only after onCreateView has run; reading it before then throws,
        // because it is lateinit.
        waitDialog = WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)

        return setFragmentView()
    }

    fun toast(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }


    abstract fun setFragmentView(): View


}
