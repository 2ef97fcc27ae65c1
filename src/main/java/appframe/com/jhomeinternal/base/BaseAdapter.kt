/*
 * Generic RecyclerView adapter over a list. Every row inflates the single layout mLayoutId into a
 * BaseViewHolder, and the item count is the list size. Binding hands the item at that position to
 * the subclass's convert.
 */
package appframe.com.jhomeinternal.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 *Description:适配器基类
 */
abstract class BaseAdapter<T>(context: Context, protected var mLayoutId: Int, mData: List<T>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private var TAG = "BaseAdapter"
    protected var mContext: Context = context


    protected var mInflater: LayoutInflater
    protected var mData: List<T>

    init {
        mInflater = LayoutInflater.from(context)
        this.mData = mData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself, and parent only
        // supplies layout params.
        val view = mInflater.inflate(mLayoutId, parent, false)
        return BaseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, mData[position])
    }

    /**
     * 由子类实现
     */
    abstract fun convert(holder: BaseViewHolder, item: T)

}
