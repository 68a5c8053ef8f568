package app.invoice.detail.holder

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.BaseViewHolder
import com.rallarex.network.model.getInvoiceField.InvoiceFields
import com.velvora.invoice.manager.R

/**
 * One field row of the invoice page: the field's label and its value. Text and digit fields are
 * typed in place; a tap on a date, time or select field posts -90021, -90022 or -90023 to the
 * page's handler, with the row position in arg1, the callback that writes the picked value back
 * in obj, and the field key and current value as "Field" and "FieldCn".
 */
class InvoiceFieldViewHolder<T>(
    context: Context,
    private val adapter: RecyclerView.Adapter<*>,
    private val handler: Handler,
    parent: ViewGroup,
    layoutId: Int
) : BaseViewHolder<T>(parent, layoutId) {

    /**
     * Row model that typed text is written into; it is null while a new value is shown, so the
     * watcher writes nowhere.
     */
    private var field: InvoiceFields? = null

    init {
        // Added once per holder and never removed; it follows whichever item is bound through
        // field, so rebinding adds no second listener.
        findView<EditText>(R.id.et_field).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                field?.fieldValue = s.toString()
            }
        })
    }

    override fun bind(item: T, payloads: List<Any>?, position: Int) {
        // Items of any other type leave the row showing whatever was bound before.
        if (item !is InvoiceFields) return
        val value = findView<EditText>(R.id.et_field)
        findView<TextView>(R.id.tv_field).text = item.fieldCn
        // Detached first, so showing this row's value does not write into the previous one.
        field = null
        value.setText(item.fieldValue)
        field = item
        value.isEnabled = item.adapterBusinessField.isEnable
        val what = when (item.fieldType) {
            "date" -> -90021
            "time" -> -90022
            "select" -> -90023
            else -> 0
        }
        // Picker fields take no focus or keyboard, so their value changes only through the message
        // sent on tap.
        value.isFocusable = what == 0
        value.isFocusableInTouchMode = what == 0
        if (what == 0) {
            // "digit" accepts decimals; any other typed field is plain text.
            value.inputType = if (item.fieldType == "digit") {
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else InputType.TYPE_CLASS_TEXT
            // Cleared so a recycled holder that last showed a picker field sends nothing on tap.
            value.setOnClickListener(null)
        } else {
            value.setOnClickListener(View.OnClickListener {
                val message = Message.obtain()
                message.what = what
                message.arg1 = position
                // The callback's first argument is ignored; the picked text replaces the value and
                // the row at the bound position is redrawn.
                message.obj = { _: Int, picked: String ->
                    item.fieldValue = picked
                    adapter.notifyItemChanged(position)
                }
                message.data = Bundle().apply {
                    putString("Field", item.field)
                    // "FieldCn" carries the current value, not the label.
                    putString("FieldCn", item.fieldValue)
                }
                handler.sendMessage(message)
            })
        }
    }
}
