// Stand-in for cn.qqtheme.framework.picker.DatePicker (AndroidPicker library): a year-month(-day) wheel picker dialog
// under a caller's header view; mode 0 = year-month-day, 1 = year-month.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    private final Dialog dialog;
    private final LinearLayout root;
    private final NumberPicker year, month, day;
    private int[] start = {1970, 1, 1}, end = {2100, 12, 31};

    public DatePicker(Activity activity, int mode) {
        dialog = new Dialog(activity);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        year = new NumberPicker(activity);
        month = new NumberPicker(activity);
        day = new NumberPicker(activity);
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            p.setOnValueChangedListener((picker, o, n) -> clamp());
            wheels.addView(p);
        }
        if (mode == 1) day.setVisibility(View.GONE);
        root.addView(wheels);
        dialog.setContentView(root);
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setUseWeight(boolean useWeight) {
        for (NumberPicker p : new NumberPicker[]{year, month, day})
            p.setLayoutParams(useWeight ? new LinearLayout.LayoutParams(0, -2, 1) : new LinearLayout.LayoutParams(-2, -2));
    }

    public void setHeaderView(View header) {
        root.addView(header, 0);
    }

    public void setRangeStart(int y, int m) { setRangeStart(y, m, 1); }

    public void setRangeEnd(int y, int m) { setRangeEnd(y, m, 31); }

    public void setRangeStart(int y, int m, int d) {
        start = new int[]{y, m, d};
        clamp();
    }

    public void setRangeEnd(int y, int m, int d) {
        end = new int[]{y, m, d};
        clamp();
    }

    public void setSelectedItem(int y, int m, int d) {
        clamp();
        year.setValue(y);
        clamp();
        month.setValue(m);
        clamp();
        day.setValue(d);
    }

    /** keeps each wheel's range inside start..end for the years/months now chosen */
    private void clamp() {
        setRange(year, start[0], end[0]);
        int y = year.getValue();
        setRange(month, y == start[0] ? start[1] : 1, y == end[0] ? end[1] : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean first = y == start[0] && m == start[1], lastM = y == end[0] && m == end[1];
        setRange(day, first ? start[2] : 1, lastM ? Math.min(end[2], last) : last);
    }

    private static void setRange(NumberPicker p, int min, int max) {
        int v = p.getValue();
        p.setMinValue(Math.min(min, max));
        p.setMaxValue(Math.max(min, max));
        p.setValue(Math.max(p.getMinValue(), Math.min(p.getMaxValue(), v)));
    }

    /**
     * Shows the wheels under the caller's header in a plain dialog at the bottom, unlike the
     * AndroidPicker library, whose picker popup has its own top bar with cancel and confirm
     * buttons.
     */
    public void show() {
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public String getSelectedYear() { return String.valueOf(year.getValue()); }

    public String getSelectedMonth() { return String.format(Locale.US, "%02d", month.getValue()); }

    public String getSelectedDay() { return String.format(Locale.US, "%02d", day.getValue()); }
}
