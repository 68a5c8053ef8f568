/*
 * Shows a bottom-anchored dialog with one non-cyclic wheel of strings. showItems sets the items
 * and adapter and shows the dialog; setSelection reads items, which is lateinit, so it must run
 * after showItems or it throws. When the requested selection is out of range, the wheel resets to
 * the first item and that index may be saved to the "config" preferences. Both buttons go to one
 * shared clickListener built with this dialog.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.invoice.OptionItem
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.velvora.invoice.manager.R

/**
 * Single-wheel bottom picker; selectedIndex follows the wheel and settingType records which
 * setting type was last passed to setSelection.
 */
class OptionPickerDialog(val context: Context, @JvmField var listener: OnOptionPickedListener?) {
    @JvmField var selectedIndex = 0
    @JvmField var settingType = 0
    @JvmField val dialog: Dialog
    /**
     * The OK and cancel buttons share this single listener instance, which is constructed with
     * this dialog.
     */
    val clickListener = OptionsOkListener(this)
    var wheelView: WheelView? = null
    lateinit var items: List<String>
    val optionItems: MutableList<OptionItem> = mutableListOf()
    var title = ""

    init {
        dialog = Dialog(context, R.style.my_Pick_Dialog)
        dialog.setCanceledOnTouchOutside(true)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pick, null)
        val rootView = view as ConstraintLayout
        rootView.findViewById<View>(R.id.btn_pick_ok).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.btn_pick_cancel).setOnClickListener(clickListener)
        wheelView = rootView.findViewById(R.id.wheelView)
        dialog.setContentView(rootView)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        val lp = window?.attributes
        // The window spans the full screen width in pixels.
        lp?.width = context.resources.displayMetrics.widthPixels
        // 转换为px
        val dp = 340
        val scale = context.resources.displayMetrics.density
        // Converts dp to px and rounds half up: at density 2.0, 340 * 2 + 0.5 = 680.5, which
        // becomes 680 px; at density 1.5 the height is 510 px.
        lp?.height = (dp * scale + 0.5f).toInt()
        window?.attributes = lp
        wheelView?.setCyclic(false)
        wheelView?.setLineSpacingMultiplier(2.8f)
        wheelView?.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                selectedIndex = index
            }
        })
        wheelView?.setItemsVisibleCount(5)
    }

    fun showItems(options: List<String>) {
        // While the dialog is showing, new options are ignored and items keeps the earlier list.
        if (!dialog.isShowing) {
            items = options
            wheelView?.adapter = OptionsAdapter(options)
            dialog.show()
        }
    }

    fun setSelection(selected: Int, settingType: Int) {
        val size = items.size
        this.settingType = settingType
        // Example: with 12 items, selected 12 resets to index 0 and saves that 0 for the given
        // type.
        if (selected < size) {
            wheelView?.currentItem = selected
            selectedIndex = selected
        } else {
            wheelView?.currentItem = 0
            selectedIndex = 0
            //先保存
            saveState(settingType)
        }
    }

    /**
     * Type 1 writes "InvoiceMonth" and type 2 writes "InvoiceState"; any other type returns
     * without writing. commit writes synchronously on the calling thread.
     */
    fun saveState(type: Int) {
        val key: String = when (type) {
            1 -> "InvoiceMonth"
            2 -> "InvoiceState"
            else -> return
        }
        val fileName = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        fileName.edit().run {
            putInt(key, selectedIndex)
            commit()
        }
    }

    interface OnOptionPickedListener {
        fun onOptionPicked(option: String, selectedIndex: Int)
    }

}
