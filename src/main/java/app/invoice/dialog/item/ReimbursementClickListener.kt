/*
 * Opens the pickers of AddReimbursementDialog when one of its rows is tapped. Row 0 shows the
 * template names in the option picker, but only while the network is connected. Row 1 loads the
 * presenter's year and month options into the year-month picker and preselects the current month.
 * Taps on other rows do nothing.
 */
package app.invoice.dialog.item

import android.view.View
import app.ui.dialog.OptionsAdapter
import app.ui.listener.OnItemClickListener
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReimbursementClickListener(private val dialog: AddReimbursementDialog) : OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        when (position) {
            0 -> {
                if (!dialog.networkChecker.isConnected())
                    return (dialog.context as MainActivity).showToast(dialog.context.getString(R.string.noNetWork_home))
                val items: ArrayList<String> = java.util.ArrayList()
                // Only non-null template names are added to the picker list.
                for (item in dialog.model?.templates?.indices!!) {
                    dialog.model?.templates?.get(item)?.name?.let { items.add(it) }
                }
                dialog.wheelPicker?.showItems(items)
            }
            1 -> dialog.datePicker?.run {
                val years: MutableList<String> = this@ReimbursementClickListener.dialog.model!!.yearOptions
                val months: MutableList<String> = this@ReimbursementClickListener.dialog.model!!.monthOptions
                monthWheel?.adapter = OptionsAdapter(months)
                yearWheel?.adapter = OptionsAdapter(years)
                val currentTime = SimpleDateFormat(
                    "yyyy-MM",
                    Locale.getDefault()
                ).format(
                    Date()
                )
                val yearString = currentTime.split("-")[0] + context?.getString(R.string.year)
                // The month is parsed to drop a leading zero, so 03 becomes 3 plus the month
                // suffix, which matches how monthOptions are written.
                val monthString =
                    (currentTime.split("-")[1].toInt())
                        .toString() + context?.getString(R.string.month_1)
                // indexOf returns -1 when no option matches. The selected fields are then read
                // back from the wheels.
                yearWheel?.currentItem = years.indexOf(yearString)
                monthWheel?.currentItem =
                    months.indexOf(monthString)
                selectedYear = yearWheel!!.getCurrentItem()
                selectedMonth = monthWheel!!.getCurrentItem()
                dialog?.show()
            }

        }
    }
}
