/*
 * Wraps the caller's adapter so that a footer view from a LoadViewCreator trails the list, and
 * turns an upward drag past the end of the list into a load-more request. Touch handling moves
 * loadStatus from NORMAL through PULL_DOWN_REFRESH or LOOSEN_LOADING to LOADING. It stays LOADING,
 * ignoring drags, until onStopLoad is called. A data observer on the caller's adapter forwards
 * changes to the wrapper and reruns showState, which swaps the list for the registered loading,
 * empty or error view according to isError.
 */
package appframe.com.jhomeinternal.view.customview.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: 上拉加载更多的 RecyclerView; 加载中/空/出错时显示登记的 view (它们是列表的兄弟 view)
 */
public class LoadRefreshRecyclerView extends RecyclerView {
    public static final int LOAD_STATUS_NORMAL = 0x0011;
    public static final int LOAD_STATUS_PULL_DOWN_REFRESH = 0x0022;
    public static final int LOAD_STATUS_LOOSEN_LOADING = 0x0033;
    public static final int LOAD_STATUS_LOADING = 0x0044;
    /**
     * View type of the footer; the wrapper returns it for the one position after the caller's
     * items.
     */
    private static final int TYPE_LOAD_VIEW = Integer.MIN_VALUE;
    /**
     * The drag is scaled by this factor, so a 300px finger move pulls the footer 105px.
     */
    private static final float DRAG_INDEX = 0.35f;

    public interface OnLoadMoreListener {
        void onLoad();
    }

    private boolean isLoadMore = true;
    /**
     * Starts at 0, so a registered loading view shows until setIsError is called.
     */
    private int isError;
    private View loadingView, emptyView, errorView;
    private LoadViewCreator loadCreator;
    private View loadView;
    private int loadStatus = LOAD_STATUS_NORMAL;
    private OnLoadMoreListener listener;
    private Adapter inner;
    /**
     * The adapter actually given to RecyclerView; it forwards to inner and appends the footer.
     */
    private final WrapAdapter wrap = new WrapAdapter();
    /**
     * Raw Y of the last finger-down, or -1 when no gesture is being tracked.
     */
    private float downY = -1;

    public LoadRefreshRecyclerView(Context context) {
        super(context);
    }

    public LoadRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** pull-down refresh: no header creator is ever given, so there is nothing to switch */
    public void setIsRefresh(boolean isRefresh) {
    }

    /**
     * A footer row appears only while isLoadMore is true and a creator is set. Notifying the
     * wrapper adds or drops that row.
     */
    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        wrap.notifyDataSetChanged();
    }

    public void addLoadViewCreator(LoadViewCreator creator) {
        loadCreator = creator;
        // The footer view is built once and reused. Its layout params are set here so that
        // setLoadViewMargin can cast them to margin params.
        loadView = creator.getLoadView(getContext(), this);
        loadView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrap.notifyDataSetChanged();
    }

    public void addLoadingView(View view) {
        loadingView = view;
        showState();
    }

    public void addEmptyView(View view) {
        emptyView = view;
        showState();
    }

    public void addLoadingError(View view) {
        errorView = view;
        showState();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** 0 = loading, 1 = loaded (the list, or the empty view), 2 = failed */
    public void setIsError(int isError) {
        this.isError = isError;
        showState();
    }

    /**
     * Call after a load finishes. It resets the status so drags are handled again, collapses the
     * footer margin and lets the creator reset its view.
     */
    public void onStopLoad() {
        loadStatus = LOAD_STATUS_NORMAL;
        setLoadViewMargin(0);
        if (loadCreator != null) loadCreator.onStopLoad();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so changes from a replaced
        // adapter no longer reach the wrapper.
        if (inner != null) inner.unregisterAdapterDataObserver(observer);
        inner = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        // RecyclerView always gets the wrapper, or null when the adapter is cleared.
        super.setAdapter(adapter == null ? null : wrap);
        showState();
    }

    private void showState() {
        // The empty view needs both isError 1 and no items. For example, isError 1 with 3 items
        // shows the list.
        boolean empty = inner == null || inner.getItemCount() == 0;
        // The non-short-circuit | makes every view update, so views that no longer match get
        // hidden.
        boolean covered = show(loadingView, isError == 0) | show(emptyView, isError == 1 && empty)
                | show(errorView, isError == 2);
        // the list stays visible unless a registered view stands in its place
        setVisibility(covered ? View.GONE : View.VISIBLE);
    }

    /** @return whether the view is registered and now shown */
    private static boolean show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return view != null && visible;
    }

    private boolean hasLoadView() {
        return isLoadMore && loadView != null;
    }

    private void setLoadViewMargin(int margin) {
        if (loadView == null) return;
        // The bottom margin grows with the drag and pushes the footer up; negative values clamp to
        // 0.
        MarginLayoutParams params = (MarginLayoutParams) loadView.getLayoutParams();
        params.bottomMargin = Math.max(margin, 0);
        loadView.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Recorded here because a child may consume ACTION_DOWN before onTouchEvent sees it.
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getRawY();
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Without a footer, or while a load is running, the list scrolls normally.
        if (!hasLoadView() || loadStatus == LOAD_STATUS_LOADING) return super.onTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Falls back to the first move when no down position was recorded.
                if (downY < 0) downY = e.getRawY();
                int drag = (int) ((downY - e.getRawY()) * DRAG_INDEX);
                // Acts only once the list cannot scroll further down and the drag is upward;
                // otherwise the event scrolls normally.
                if (canScrollVertically(1) || drag <= 0) break;
                setLoadViewMargin(drag);
                int height = loadView.getMeasuredHeight();
                // Past the footer's measured height, a release will load. With height 80, a drag
                // of 105 gives LOOSEN_LOADING and a drag of 60 gives PULL_DOWN_REFRESH.
                loadStatus = drag > height ? LOAD_STATUS_LOOSEN_LOADING : LOAD_STATUS_PULL_DOWN_REFRESH;
                loadCreator.onPull(drag, height, loadStatus);
                // Consumed so the list does not also scroll while the footer is being pulled.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // Releasing past the threshold starts loading and notifies listener. The status
                // stays LOADING until onStopLoad.
                if (loadStatus == LOAD_STATUS_LOOSEN_LOADING) {
                    loadStatus = LOAD_STATUS_LOADING;
                    setLoadViewMargin(0);
                    loadCreator.onLoading();
                    if (listener != null) listener.onLoad();
                    return true;
                }
                // Released short of the threshold: the footer snaps back without loading.
                if (loadStatus == LOAD_STATUS_PULL_DOWN_REFRESH) {
                    loadStatus = LOAD_STATUS_NORMAL;
                    setLoadViewMargin(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Mirrors each change of the caller's adapter into the wrapper. Positions line up because the
     * footer comes after all items.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrap.notifyDataSetChanged();
            showState();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            // Item counts are unchanged, so the state views need no update.
            wrap.notifyItemRangeChanged(start, count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            wrap.notifyItemRangeInserted(start, count);
            showState();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            wrap.notifyItemRangeRemoved(start, count);
            showState();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            // A full refresh stands in for a move notification.
            wrap.notifyDataSetChanged();
        }
    };

    /** the caller's adapter, followed by the load-more footer */
    private class WrapAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            // For example, 10 items with the footer enabled gives 11.
            return (inner == null ? 0 : inner.getItemCount()) + (hasLoadView() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_LOAD_VIEW;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOAD_VIEW) {
                // The same footer view serves every holder, so it is detached from any earlier
                // parent first, since a view can have only one parent.
                if (loadView.getParent() != null) ((ViewGroup) loadView.getParent()).removeView(loadView);
                return new ViewHolder(loadView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The footer position has nothing to bind.
            if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
        }
    }
}
