package appframe.com.jhomeinternal.view.customview.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: 上拉加载更多的底部 view
 */
public abstract class LoadViewCreator {
    /** the footer view */
    public abstract View getLoadView(Context context, ViewGroup parent);

    /** the user is pulling up: currentLoadStatus is LOAD_STATUS_PULL_DOWN_REFRESH or LOAD_STATUS_LOOSEN_LOADING */
    public abstract void onPull(int currentDragHeight, int loadViewHeight, int currentLoadStatus);

    public abstract void onLoading();

    public abstract void onStopLoad();
}
