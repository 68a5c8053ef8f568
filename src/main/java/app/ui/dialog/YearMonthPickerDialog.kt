/*
 * Builds a bottom-anchored dialog with two non-cyclic wheels, one for year and one for month. Each
 * wheel has its own SelectedIndexListener, which copies the scrolled index into selectedYear or
 * selectedMonth. Those fields therefore hold wheel positions, not calendar values. No adapters are
 * set here, so the wheels must be filled by other code before they show anything.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.velvora.invoice.manager.R

class YearMonthPickerDialog(val context: Context?, @JvmField var listener: OnTimePickedListener?) {
    @JvmField var selectedYear: Int = 0
    @JvmField var selectedMonth: Int = 0
    @JvmField val dialog: Dialog
    val clickListener = PickDialogClickListener(this)
    var yearWheel: WheelView? = null
    var monthWheel: WheelView? = null

    interface OnTimePickedListener {
        fun onTimePicked(year: Int, month: Int)
    }

    /**
     * Column 0 maps to selectedYear and column 1 to selectedMonth; any other column throws
     * NullPointerException on the first scroll.
     */
    private class SelectedIndexListener(
        private val column: Int,
        private val owner: YearMonthPickerDialog
    ) : OnItemSelectedListener {

        override fun onItemSelected(index: Int) {
            when (column) {
                0 -> owner.selectedYear = index
                1 -> owner.selectedMonth = index
                else -> throw (NullPointerException())
            }
        }
    }

    init {
        // A null context throws NullPointerException here, even though the parameter type allows
        // null.
        dialog = Dialog(context!!, R.style.my_Pick_Dialog)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_time_pick, null)
        val rootView = view as ConstraintLayout
        rootView.findViewById<View>(R.id.btn_pick_ok).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.btn_pick_cancel).setOnClickListener(clickListener)
        yearWheel = rootView.findViewById(R.id.wheelView_year)
        monthWheel = rootView.findViewById(R.id.wheelView_month)
        dialog.setContentView(rootView)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = context.resources.displayMetrics.widthPixels
        // 转换为px
        val dp = 400
        val scale = context.resources.displayMetrics.density
        // At density 3.0, 400 * 3 + 0.5 = 1200.5, which becomes 1200 px high.
        lp?.height = (dp * scale + 0.5f).toInt()
        window?.attributes = lp
        yearWheel?.setCyclic(false)
        yearWheel?.setLineSpacingMultiplier(2.5f)
        yearWheel?.setItemsVisibleCount(5)
        yearWheel?.setOnItemSelectedListener(SelectedIndexListener(0, this))
        monthWheel?.setCyclic(false)
        monthWheel?.setLineSpacingMultiplier(2.5f)
        monthWheel?.setItemsVisibleCount(5)
        monthWheel?.setOnItemSelectedListener(SelectedIndexListener(1, this))
    }
}
