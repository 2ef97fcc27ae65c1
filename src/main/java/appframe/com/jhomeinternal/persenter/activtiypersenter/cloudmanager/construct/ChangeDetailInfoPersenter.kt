/*
 * Presenter for the change-detail list screen. It loads the child records of a change by id and
 * type and passes the result or the error message to the view. It also opens the commit screen,
 * carrying over the changeId and changeName extras from the current activity's intent. detachView
 * clears the view and cancels the load.
 */
package appframe.com.jhomeinternal.persenter.activtiypersenter.cloudmanager.construct

import android.content.Intent

import appframe.com.jhomeinternal.base.BasePersenter
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ChangeDetailInfoJavaModel
import appframe.com.jhomeinternal.retrofit.HttpConnet
import appframe.com.jhomeinternal.util.LogUtil
import appframe.com.jhomeinternal.view.mvpview.activitymvpview.cloudmanager.construct.ChangeDetailInfoMvpView
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeDetailInfoActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.construct.ChangeDetailInfoCommitActivity

import rx.Subscriber
import rx.Subscription

class ChangeDetailInfoPersenter(private var changeDIView: ChangeDetailInfoMvpView?) : BasePersenter {
    private var subscription:Subscription?=null

    override fun detachView() {
        changeDIView=null
        if (subscription!=null){
            subscription!!.unsubscribe()
        }
    }

    /**
     * Logs the id and type, then shows progress before requesting. The reply model is forwarded as
     * is, so showRepositories may receive null.
     */
    fun getChangeChildList(changeId:String,type:Int){
        LogUtil.e("${changeId}  ${type}")
        if (changeDIView!=null){
            changeDIView!!.showProgressIndicator("数据加载中...")
        }
        subscription=HttpConnet.getInstance().getChangeChildList(object: Subscriber<BaseDataModel<ArrayList<ChangeDetailInfoJavaModel>>>() {
            override fun onNext(t: BaseDataModel<ArrayList<ChangeDetailInfoJavaModel>>?) {
                if (changeDIView!=null){
                    changeDIView!!.showRepositories(t)
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                if (changeDIView!=null){
                    changeDIView!!.showMessage(e?.message ?: "")
                }
            }
        },changeId,type)
    }

    /**
     * The view's context must be a ChangeDetailInfoActivity, because the casts fail if it is
     * missing or of another type. The commit screen starts for a result with request code 1, which
     * the activity matches when the result returns.
     */
    fun toChangeDetailCommit(){
        var intent=Intent(changeDIView?.jhomeContext, ChangeDetailInfoCommitActivity::class.java)
        intent.putExtra("changeId",(changeDIView?.jhomeContext as ChangeDetailInfoActivity).intent.getStringExtra("changeId"))
        intent.putExtra("changeName",(changeDIView?.jhomeContext as ChangeDetailInfoActivity).intent.getStringExtra("changeName"))
        (changeDIView?.jhomeContext as ChangeDetailInfoActivity).startActivityForResult(intent,1)
    }
}
