/*
 * Lists price entries passed in the intent, under a title and with a back button. The isBaseSoft
 * extra picks both the parcelable model type read from "data" and the adapter that renders it.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.decoration

import android.support.v7.widget.LinearLayoutManager
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.NewPersonalizationAdapter
import appframe.com.jhomeinternal.adapter.cloudmanager.SoftBasicPriceAdapter
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.OthersInfoModel
import appframe.com.jhomeinternal.model.PackageFfPrticesModel
import kotlinx.android.synthetic.main.activity_ordinary_recyclerview.*

class SoftBasicPriceActivity :BaseActivity() {
    override fun setLayoutId() = R.layout.activity_ordinary_recyclerview
    override fun initData() {
        basic_back.setOnClickListener { finish() }
        // Concatenating a null titleName yields the text "null".
        basic_title.text=""+titleName
        folder_recyclerview.layoutManager=LinearLayoutManager(this)
        // A value of 0, also the default when the extra is missing, pairs PackageFfPrticesModel
        // with SoftBasicPriceAdapter. A value of 1 pairs OthersInfoModel with
        // NewPersonalizationAdapter. Any other value leaves the list without an adapter.
        if (isSoft==0){
            val data = intent.getParcelableArrayListExtra<PackageFfPrticesModel>("data")
            val adapter = SoftBasicPriceAdapter(this, data)
            folder_recyclerview.adapter=adapter
        }else if (isSoft==1){
            val data = intent.getParcelableArrayListExtra<OthersInfoModel>("data")
            val adapter = NewPersonalizationAdapter(this, data)
            folder_recyclerview.adapter=adapter
        }
    }
    // Lazy, so the intent is read on first use inside initData.
    private val isSoft by lazy { intent.getIntExtra("isBaseSoft",0) }
    private val titleName by lazy { intent.getStringExtra("titleName") }
}
