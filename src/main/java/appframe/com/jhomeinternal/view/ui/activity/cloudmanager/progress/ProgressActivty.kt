/*
 * Shows the progress of one customer's project as nine fixed stages, keyed by the "custom_id"
 * string taken from the launching intent. initData wires the back button and the nine stage rows,
 * then asks the presenter for the stage list. The presenter answers through the view callbacks:
 * showProgressIndicator opens the wait dialog, and either showRepositories or showMessage closes
 * it. showRepositories stores the list in mData, highlights finished stages and fills each stage's
 * state text. Tapping a row afterwards hands the matching list entry and customId back to the
 * presenter, and onDestroy detaches the presenter from this view.
 */
package appframe.com.jhomeinternal.view.ui.activity.cloudmanager.progress

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProgressModel
import appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.progress.ProgressPersenter
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.progress.ProgressMvpView

class ProgressActivty : BaseActivity(), ProgressMvpView {

    /**
     * Built during field initialisation with this activity as its view, so it holds a reference to
     * the activity until detachView runs in onDestroy.
     */
    private var progressPersenter: ProgressPersenter = ProgressPersenter(this)

    override fun setLayoutId(): Int {
        return R.layout.activity_progress
    }

    override fun initData() {

        val basicTitle: TextView = findViewById(R.id.basic_title)
        basicTitle.text = "进度列表"
        val basicBack: ImageView = findViewById(R.id.basic_back)
        basicBack.setOnClickListener {
            finish()
        }

        // Row handlers read mData, which is only assigned in showRepositories, so a row can open
        // its stage only after the list has arrived; an earlier tap does nothing.
        findViewById<RelativeLayout>(R.id.rl_contract_sign).setOnClickListener {
            // Each row is tied to a fixed index in the order the server returns the stages, from 0
            // for contract signing to 8 for construction return; for example, the hydropower
            // acceptance row sends mData[3].
            if (::mData.isInitialized) progressPersenter.toIntentPrgresssInfo(mData[0], customId)
        }
        findViewById<RelativeLayout>(R.id.rl_material_determination).setOnClickListener {
            if (::mData.isInitialized) progressPersenter.toIntentPrgresssInfo(mData[1], customId)
        }
        findViewById<RelativeLayout>(R.id.rl_construction_approach).setOnClickListener {
            if (::mData.isInitialized) progressPersenter.toIntentPrgresssInfo(mData[2], customId)
        }
        findViewById<RelativeLayout>(R.id.rl_hydropower_acceptance).setOnClickListener {
            if (::mData.isInitialized) progressPersenter.toIntentPrgresssInfo(mData[3], customId)
        }
        findViewById<RelativeLayout>(R.id.rl_material_determined).setOnClickListener {
            if (::mData.isInitialized) progressPersenter.toIntentPrgresssInfo(mData[4], customId)

        }
        findViewById<RelativeLayout>(R.id.rl_interim_acceptance).setOnClickListener {
            if (::mData.isInitialized) progressPersenter.toIntentPrgresssInfo(mData[5], customId)
        }
        findViewById<RelativeLayout>(R.id.rl_installation_and_acceptance).setOnClickListener {
            if (::mData.isInitialized) progressPersenter.toIntentPrgresssInfo(mData[6], customId)
        }
        findViewById<RelativeLayout>(R.id.rl_final_acceptance).setOnClickListener {
            if (::mData.isInitialized) progressPersenter.toIntentPrgresssInfo(mData[7], customId)
        }
        findViewById<RelativeLayout>(R.id.rl_construction_return).setOnClickListener {
            if (::mData.isInitialized) progressPersenter.toIntentPrgresssInfo(mData[8], customId)
        }

        // Issued only after every handler is set. Reading customId here is its first use, so this
        // is where the lazy intent lookup runs.
        progressPersenter.getProgressStatge(customId)
    }

    /**
     * Returns the activity itself as the view's Context.
     */
    override fun getJhomeContext(): Context {
        return this
    }

    /**
     * Assigned only in showRepositories. The click handlers check isInitialized because reading it
     * before assignment would throw.
     */
    private lateinit var mData: ArrayList<ProgressModel>

    override fun showRepositories(repositories: BaseDataModel<ArrayList<ProgressModel>>) {
        // Closes the dialog that showProgressIndicator opened before the result is drawn.
        waitDialog.dismiss()

        // A later call replaces the earlier list, so row taps always use the newest data. Indexes
        // 0 through 8 are read below, so the list must hold at least nine entries.
        this.mData = repositories.data

        // The literal comes first so that a null stage_isdone yields false instead of throwing.
        // With "1", the title, icon and state text turn #1E90FF. Any other value leaves the views
        // as they are, and nothing here resets a colour set by an earlier call.
        if ("1" == mData[0].stage_isdone) {
            findViewById<TextView>(R.id.tv_contract_sign).setTextColor(Color.parseColor("#1E90FF"))
            findViewById<ImageView>(R.id.iv_contract_sign).setImageResource(R.mipmap.progress_top_selected)
            findViewById<TextView>(R.id.tv_contract_state).setTextColor(Color.parseColor("#1E90FF"))
        }
        // The state text is written whether or not the stage is done. Because of the "" + prefix,
        // a null stage_state shows as the text "null" rather than failing.
        findViewById<TextView>(R.id.tv_contract_state).text = "" + mData[0].stage_state


        // The same highlight-and-label pattern repeats for each following index, each pairing one
        // title, icon and state view.
        if ("1" == mData[1].stage_isdone) {
            findViewById<TextView>(R.id.tv_material_determination).setTextColor(Color.parseColor("#1E90FF"))
            findViewById<ImageView>(R.id.iv_material_determination).setImageResource(R.mipmap.progress_top_selected)
            findViewById<TextView>(R.id.tv_material_determination_state).setTextColor(Color.parseColor("#1E90FF"))
        }
        findViewById<TextView>(R.id.tv_material_determination_state).text = "" + mData[1].stage_state


        if ("1" == mData[2].stage_isdone) {
            findViewById<TextView>(R.id.tv_construction_approach).setTextColor(Color.parseColor("#1E90FF"))
            findViewById<ImageView>(R.id.iv_construction_approach).setImageResource(R.mipmap.progress_top_selected)
            findViewById<TextView>(R.id.tv_construction_approach_state).setTextColor(Color.parseColor("#1E90FF"))
        }
        findViewById<TextView>(R.id.tv_construction_approach_state).text = "" + mData[2].stage_state

        if ("1" == mData[3].stage_isdone) {
            findViewById<TextView>(R.id.tv_hydropower_acceptance).setTextColor(Color.parseColor("#1E90FF"))
            findViewById<ImageView>(R.id.iv_hydropower_acceptance).setImageResource(R.mipmap.progress_top_selected)
            findViewById<TextView>(R.id.tv_hydropower_acceptance_state).setTextColor(Color.parseColor("#1E90FF"))
        }
        findViewById<TextView>(R.id.tv_hydropower_acceptance_state).text = "" + mData[3].stage_state

        if ("1" == mData[4].stage_isdone) {
            findViewById<TextView>(R.id.tv_material_determined).setTextColor(Color.parseColor("#1E90FF"))
            findViewById<ImageView>(R.id.iv_material_determined).setImageResource(R.mipmap.progress_top_selected)
            findViewById<TextView>(R.id.tv_material_determined_state).setTextColor(Color.parseColor("#1E90FF"))
        }
        findViewById<TextView>(R.id.tv_material_determined_state).text = "" + mData[4].stage_state

        if ("1" == mData[5].stage_isdone) {
            findViewById<TextView>(R.id.tv_interim_acceptance).setTextColor(Color.parseColor("#1E90FF"))
            findViewById<ImageView>(R.id.iv_interim_acceptance).setImageResource(R.mipmap.progress_top_selected)
            findViewById<TextView>(R.id.tv_interim_acceptance_state).setTextColor(Color.parseColor("#1E90FF"))
        }
        findViewById<TextView>(R.id.tv_interim_acceptance_state).text = "" + mData[5].stage_state

        if ("1" == mData[6].stage_isdone) {
            findViewById<TextView>(R.id.tv_installation_and_acceptance).setTextColor(Color.parseColor("#1E90FF"))
            findViewById<ImageView>(R.id.iv_installation_and_acceptance).setImageResource(R.mipmap.progress_top_selected)
            findViewById<TextView>(R.id.tv_installation_and_acceptance_state).setTextColor(Color.parseColor("#1E90FF"))
        }
        findViewById<TextView>(R.id.tv_installation_and_acceptance_state).text = "" + mData[6].stage_state

        if ("1" == mData[7].stage_isdone) {
            findViewById<TextView>(R.id.tv_final_acceptance).setTextColor(Color.parseColor("#1E90FF"))
            findViewById<ImageView>(R.id.iv_final_acceptance).setImageResource(R.mipmap.progress_top_selected)
            findViewById<TextView>(R.id.tv_final_acceptance_state).setTextColor(Color.parseColor("#1E90FF"))
        }
        findViewById<TextView>(R.id.tv_final_acceptance_state).text = "" + mData[7].stage_state

        // Index 8 is the last stage read, and it matches the construction return row's handler.
        if ("1" == mData[8].stage_isdone) {
            findViewById<TextView>(R.id.tv_construction_return).setTextColor(Color.parseColor("#1E90FF"))
            findViewById<ImageView>(R.id.iv_construction_return).setImageResource(R.mipmap.progress_top_selected)
            findViewById<TextView>(R.id.tv_construction_return_state).setTextColor(Color.parseColor("#1E90FF"))
        }
        findViewById<TextView>(R.id.tv_construction_return_state).text = "" + mData[8].stage_state

    }

    /**
     * The failure path also closes the wait dialog, so the dialog cannot stay open after an error,
     * and then shows the message as a toast.
     */
    override fun showMessage(message: String) {
        waitDialog.dismiss()
        toast(message)

    }

    /**
     * The text is set before show so that the dialog opens with the current message.
     */
    override fun showProgressIndicator(msg: String) {
        waitDialog.setWaitText(msg)
        waitDialog.show()
    }

    /**
     * Detaching lets the presenter drop its reference to this activity once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        progressPersenter.detachView()
    }

    /**
     * The extra is read at most once, on first access, and then cached. If the intent has no
     * "custom_id" extra, the value is null and is passed to the presenter as it is.
     */
    private val customId by lazy { intent.getStringExtra("custom_id") }

}
