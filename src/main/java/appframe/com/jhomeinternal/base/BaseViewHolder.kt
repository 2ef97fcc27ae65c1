/*
 * RecyclerView holder that finds each child view once by id and caches it, with helpers for text,
 * visibility and whole-item click listeners.
 */
package appframe.com.jhomeinternal.base

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.View
import android.widget.TextView

/**
 *Description:通用ViewHolder，缓存子View
 */
class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        var view = views.get(viewId)
        // A miss searches itemView and caches the result. A null result is stored too, but get
        // then returns null again, so an id with no view is searched every time.
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    fun setText(viewId: Int, text: String?) {
        getView<TextView>(viewId).text = text
    }

    fun setViewVisibility(viewId: Int, visibility: Int) {
        getView<View>(viewId).visibility = visibility
    }

    fun setOnItemClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }

    fun setOnLongItemClickListener(listener: View.OnLongClickListener) {
        itemView.setOnLongClickListener(listener)
    }
}
