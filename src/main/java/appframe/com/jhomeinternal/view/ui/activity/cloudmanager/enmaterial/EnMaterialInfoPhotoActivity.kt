/*
 * Shows a titled three-column grid of photos handed over by the launching intent. The title comes
 * from the "photoName" extra and the list from the "photo" string-list extra, both read lazily the
 * first time initData uses them, and the back icon finishes the activity.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.enmaterial

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.adapter.cloudmanager.EnMaterialInfoPhotoAdapter
import appframe.com.jhomeinternal.base.BaseActivity

class EnMaterialInfoPhotoActivity : BaseActivity() {

    private val photoName: String? by lazy { intent.getStringExtra("photoName") }
    private val photo: ArrayList<String> by lazy { intent.getStringArrayListExtra("photo") }

    override fun setLayoutId(): Int {
        return R.layout.activity_ordinary_recyclerview
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Concatenating with an empty string turns a missing "photoName" extra into the text
        // "null" instead of failing.
        findViewById<TextView>(R.id.basic_title).text = "" + photoName
        findViewById<ImageView>(R.id.basic_back).setOnClickListener { finish() }
        val adapter = EnMaterialInfoPhotoAdapter(this, photo)
        // Three photos per row.
        findViewById<RecyclerView>(R.id.folder_recyclerview).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.folder_recyclerview).adapter = adapter
    }
}
