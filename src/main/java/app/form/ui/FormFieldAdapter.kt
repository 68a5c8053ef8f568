/*
 * Binds registration form rows into a list, one holder per row, each with a label, a required
 * marker, an input box and an optional icon. Binding stores each row's form item in a shared array
 * by holder position. The holder's text watcher later uses that array to write typed text back
 * into the item's value. The input type and length limit follow the item's input kind.
 */
package app.form.ui

import app.registration.model.RegistrationForm
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.holder.BaseViewHolder
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R

class FormFieldAdapter<T>(context: Context?, var layoutResId: Int) : BaseRecyclerAdapter<T>(context) {
    /**
     * Slots are indexed by holder position, so positions must stay within 0..10. A larger position
     * throws on bind.
     */
    var boundItems: Array<RegistrationForm?> = arrayOfNulls(11)
    /**
     * These four views are shared by every holder. Each bind overwrites them, so they point at the
     * row bound last.
     */
    var titleView: TextView? = null
    var iconView: MaterialTextView? = null
    var inputView: EditText? = null
    var requiredView: MaterialTextView? = null

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return FormFieldHolder(parent, layoutResId)
    }

    inner class FormFieldHolder<T>(parent: ViewGroup?, layoutResId: Int) : BaseViewHolder<T>(parent, layoutResId) {
        private val inputFilters = findView<EditText>(R.id.et_field)?.filters
        var textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val item: RegistrationForm? = boundItems[position]
                item!!.value = s.toString()
            }
        }

        override fun bind(model: T, payloads: List<Any?>?, pos: Int) {
            titleView = findView<TextView>(R.id.tv_field)
            iconView = findView<MaterialTextView>(R.id.im_field)
            inputView = findView<EditText>(R.id.et_field)
            requiredView = findView<MaterialTextView>(R.id.im_requireField)
            if (model is RegistrationForm) {
                val item = model
                boundItems[position] = item
                //是否必填标识
                requiredView!!.visibility = if (item.required) View.VISIBLE else View.GONE
                titleView!!.text = item.label
                inputView!!.hint = context.getString(R.string.please_input) + item.label
                inputView!!.setText(item.value)

                // Only the verify-code row is narrowed to 40% width with a 0.663 horizontal bias.
                if (item.label == context.getString(R.string.verifyCode)) {
                    val params = inputView!!.layoutParams as ConstraintLayout.LayoutParams
                    params.matchConstraintPercentWidth = 0.4f
                    params.horizontalBias = 0.663f
                    inputView!!.layoutParams = params
                }
                // The icon shows only on the verify-code row. A click passes the bind position to
                // holderCallback.
                iconView!!.visibility =
                    if (item.label == context.getString(R.string.verifyCode)) View.VISIBLE else View.GONE
                iconView?.setOnClickListener { v ->
                    holderCallback?.onItemClick(v, pos)
                }
                if (inputView != null) {
                    // unknown field kinds fall back to plain text
                    var inputType = InputType.TYPE_CLASS_TEXT
                    // inputKind: 1 phone up to 11 chars, 2 password up to
                    // 20, 3 number up to 6; 0 and others stay plain text.
                    // A recycled view gets back the field's own filters, not the length limit of
                    // an earlier row; the kinds below set their own.
                    inputView!!.filters = inputFilters
                    // For example, kind 1 gives a phone keypad capped at 11 characters, and kind 2
                    // masks input and caps it at 20.
                    when (item.inputKind) {
                        0 -> inputType = InputType.TYPE_CLASS_TEXT
                        1 -> {
                            inputType = InputType.TYPE_CLASS_PHONE
                            inputView!!.filters = arrayOf(InputFilter.LengthFilter(11))
                        }
                        2 -> {
                            inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            inputView!!.filters = arrayOf(InputFilter.LengthFilter(20))
                        }
                        3 -> {
                            inputType = InputType.TYPE_CLASS_NUMBER
                            inputView!!.filters = arrayOf(InputFilter.LengthFilter(6))
                        }
                    }
                    inputView!!.inputType = inputType
                }
                // Removing the watcher before adding it keeps exactly one watcher on the view
                // across repeated binds.
                inputView?.removeTextChangedListener(textWatcher)
                inputView?.addTextChangedListener(textWatcher)
            }
        }
    }

}
