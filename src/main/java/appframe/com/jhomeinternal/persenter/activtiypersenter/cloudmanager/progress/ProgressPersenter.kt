/*
 * Loads the progress stages for a customer and opens the detail screen for a stage the user picks.
 * getProgressStatge shows a loading message, then sends the stage request with the user id, the
 * customer id and the manager value, passing the result or the error text to the view.
 * toIntentPrgresssInfo opens ProgressInfoActivity only for a stage that has started, copying that
 * stage's fields into the Intent. detachView clears the view and cancels the pending request.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.progress

import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ProgressModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.progress.ProgressMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.progress.ProgressInfoActivity

import java.util.ArrayList

import rx.Subscriber
import rx.Subscription

class ProgressPersenter(progressView: ProgressMvpView?) : BasePersenter {

    //    客户进度
    private var progressView: ProgressMvpView? = progressView
    /**
     * A later call replaces the stored subscription without cancelling the earlier one.
     */
    private var subscription: Subscription? = null

    override fun detachView() {
        this.progressView = null
        //        解绑界面
        if (subscription != null) {
            subscription!!.unsubscribe()
        }
    }

    fun getProgressStatge(customId: String){
        progressView?.showProgressIndicator("数据加载中...")
        val  subscriber:Subscriber<BaseDataModel<ArrayList<ProgressModel>>> = object: Subscriber<BaseDataModel<ArrayList<ProgressModel>>>() {
            override fun onNext(t: BaseDataModel<ArrayList<ProgressModel>>?) {
                progressView?.showRepositories(t!!)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // Shows an empty string when the throwable or its message is null.
                progressView?.showMessage(e?.message ?: "")
            }

        }
        subscription = HttpConnet.getInstance().getProgressStatge(subscriber,
                UserInfoUtil.getUserId(), customId, UserInfoUtil.getManager().toString())
    }

    //    进入进度界面
    fun toIntentPrgresssInfo(model: ProgressModel, customId: String){
        // Only the exact string "0" blocks the detail screen. For example, a stage_isdone of "1"
        // or null opens it, while "0" shows the not-started message.
        if ("0" != model.stage_isdone){   //  "0" 表示该阶段还未进行
            val intent = Intent(progressView?.jhomeContext, ProgressInfoActivity::class.java)
            // The extra keys are fixed strings, so the screen that reads them must use the same
            // spelling.
            intent.putExtra("custom_id",customId) //  客户id
            intent.putExtra("progressId",model.jh_id)
            intent.putExtra("ProcessOperateFlag",model.processOperateFlag)
            intent.putExtra("progressType", model.stage_parameter)
            intent.putExtra("progressName", model.fullName)
            intent.putExtra("processEmp", model.processEmpFlag)
            // If the view or its context is null, the ?. call skips startActivity and nothing
            // opens.
            progressView?.jhomeContext?.startActivity(intent)
        }else{
            progressView?.showMessage("还未进行到当前步骤!")
        }

    }


}
