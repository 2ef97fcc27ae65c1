/*
 * Places three TextViews and a LoadRefreshRecyclerView in one LinearLayout and registers the
 * TextViews as the list's loading, empty and error views. The first test checks which view shows
 * as setIsError and the adapter's data change. The second test adds a LoadViewCreator and a
 * load-more listener. It drags up with synthetic touch events and records the order of the
 * callbacks.
 */
package appframe.com.jhomeinternal.view.customview.recyclerview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list as the list screens set it up: its loading, empty and error siblings, and load-more at the end. */
@RunWith(RobolectricTestRunner.class)
public class LoadRefreshRecyclerViewTest {
    /**
     * rows backs the adapter; events records the callback names in the order they fire.
     */
    private final List<String> rows = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private LoadRefreshRecyclerView list;
    private TextView load, empty, error;
    /**
     * A minimal adapter in which each row is a plain TextView showing its string from rows.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    @Before
    public void screen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        load = new TextView(activity);
        empty = new TextView(activity);
        error = new TextView(activity);
        list = new LoadRefreshRecyclerView(activity);
        // Width -1 is MATCH_PARENT; each view is 300 pixels high.
        for (View v : new View[]{load, empty, error, list}) root.addView(v, -1, 300);
        activity.setContentView(root);
        list.setIsRefresh(false);
        list.addLoadingView(load);
        list.addEmptyView(empty);
        list.addLoadingError(error);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    /**
     * Names each visible view in the fixed order load, empty, error, list, so one assertEquals
     * checks all four. For example, only the empty view showing gives "empty ".
     */
    private String shown() {
        return "" + (load.getVisibility() == View.VISIBLE ? "load " : "") + (empty.getVisibility() == View.VISIBLE ? "empty " : "")
                + (error.getVisibility() == View.VISIBLE ? "error " : "") + (list.getVisibility() == View.VISIBLE ? "list" : "");
    }

    @Test
    public void showsLoadingThenTheEmptyErrorOrListView() {
        // With an adapter but no rows, only the loading view shows.
        assertEquals("load ", shown());
        // As the asserts show, 1 selects the empty view, 2 the error view and 0 the loading view
        // again.
        list.setIsError(1);
        assertEquals("empty ", shown());
        list.setIsError(2);
        assertEquals("error ", shown());
        list.setIsError(0);
        assertEquals("load ", shown());
        // When rows exist, setIsError(1) followed by a data change shows only the list.
        rows.add("row");
        list.setIsError(1);
        adapter.notifyDataSetChanged();
        assertEquals("list", shown());
    }

    @Test
    public void pullingUpAtTheEndLoadsMoreUntilStopped() {
        list.addLoadViewCreator(new LoadViewCreator() {
            @Override
            public View getLoadView(Context context, ViewGroup parent) {
                return new TextView(context);
            }

            @Override
            public void onPull(int currentDragHeight, int loadViewHeight, int currentLoadStatus) {
                events.add(currentLoadStatus == LoadRefreshRecyclerView.LOAD_STATUS_LOOSEN_LOADING ? "loosen" : "pull");
            }

            @Override
            public void onLoading() {
                events.add("loading");
            }

            @Override
            public void onStopLoad() {
                events.add("stop");
            }
        });
        list.setOnLoadMoreListener(() -> events.add("onLoad"));
        rows.add("row");
        list.setIsError(1);
        adapter.notifyDataSetChanged();
        // Runs the main looper's pending work, so the row is laid out before the touches.
        shadowOf(getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Down at y 800, then moves to 600 and 100, then up at 100, all at x 100: an upward drag
        // of 700 pixels. The expected log has two pulls in the loosen state, then loading and the
        // listener's onLoad.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 800}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}})
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        // Ending the load adds the final "stop" entry.
        list.onStopLoad();
        assertEquals("[loosen, loosen, loading, onLoad, stop]", events.toString());
    }
}
