/*
 * Opens the picker with a custom header in place of the default buttons. Cancel dismisses the
 * picker, confirm writes the chosen date, and reset is hidden.
 */
package appframe.com.jhomeinternal.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import appframe.com.jhomeinternal.R
import cn.qqtheme.framework.picker.DatePicker

/**
 * The day picker of the commit screens: 1990 to 2050, its confirm writes year-month-day into a text view.
 */
object DatePickerUtil {
    fun showDate(activity: Activity, view: TextView) {
        val picker = DatePicker(activity, 0)
        picker.setUseWeight(true)
        picker.setHeaderView(getHeader(activity, picker, view))
        picker.setRangeStart(1990, 1, 1)
        picker.setRangeEnd(2050, 12, 30)
        picker.show()
    }

    private fun getHeader(activity: Activity, picker: DatePicker, view: TextView): View {
        val headerView = LayoutInflater.from(activity).inflate(R.layout.item_timer_header, null)
        headerView.findViewById<TextView>(R.id.timer_cancel).setOnClickListener { picker.dismiss() }
        headerView.findViewById<TextView>(R.id.timer_queding).setOnClickListener {
            // Joins the picker's selected year, month and day with hyphens, replacing whatever the
            // view showed before.
            view.text = "" + picker.selectedYear + "-" + picker.selectedMonth + "-" + picker.selectedDay
            picker.dismiss()
        }
        // INVISIBLE rather than GONE keeps the reset slot's space, so the header's other buttons
        // stay where the layout puts them.
        headerView.findViewById<TextView>(R.id.timer_reset).visibility = View.INVISIBLE
        return headerView
    }
}
