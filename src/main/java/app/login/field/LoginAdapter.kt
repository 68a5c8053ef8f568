/*
 * Shows login form rows in a RecyclerView, one row per field, and records what the user types into
 * a four-slot array indexed by adapter position. Every row uses the same layout. Each holder
 * rebinds its title, hint, initial text and input rules from a LoginElement and from the view
 * model's mode. On each bind of a LoginElement, a TextWatcher writes the current text into values
 * at that row's position, so callers read typed input from values rather than from the elements.
 * Clicks on the icon are passed to holderCallback with the row position.
 */
package app.login.field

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
import app.login.verify.LoginViewModel
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.holder.BaseViewHolder
import app.ui.login.model.LoginElement
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R

/**
 * The view model's mode decides whether the second field takes a password or a numeric code.
 */
class LoginAdapter<T : Any>(context: Context, var layoutId: Int, var viewModel: LoginViewModel) :
    BaseRecyclerAdapter<T>(context) {
    /**
     * These three view fields are shared by all rows and point at whichever holder was created or
     * bound last, so bind reloads them from its own itemView before using them.
     */
    var titleView: TextView? = null
    var iconView: MaterialTextView? = null
    var inputView: EditText? = null
    /**
     * A slot stays null until the field at that position is edited.
     */
    var values: Array<String?>? = arrayOfNulls<String>(4)
    
    /**
     * Every view type gets the same FieldViewHolder, so viewType is ignored.
     */
    override fun createItemHolder(group: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return FieldViewHolder(group, layoutId)
    }
    
    inner class FieldViewHolder<T>(parent: ViewGroup, layoutId: Int) :
        BaseViewHolder<T>(parent, layoutId) {
        /**
         * Each holder keeps its own watcher so the next bind can detach it before attaching a new
         * one.
         */
        private var watcher: TextWatcher? = null
        init {
            titleView = findView(R.id.tv_field) as TextView?
            iconView = findView(R.id.im_field) as MaterialTextView?
            inputView = findView(R.id.et_field) as EditText?
        }
        
        override fun bind(item: T, payloads: List<Any?>?, position: Int) {
            inputView = itemView.findViewById(R.id.et_field)
            iconView = itemView.findViewById(R.id.im_field)
            titleView = itemView.findViewById(R.id.tv_field)
            // The watcher of an earlier bind would write this row's text into its old position.
            inputView?.removeTextChangedListener(watcher)
            // Items that are not a LoginElement leave the row's views as they are and get no
            // watcher.
            if (item is LoginElement) {
                titleView!!.text = item.key
                inputView!!.hint = item.hintText
                // An empty value skips setText, so a recycled EditText keeps the text it already
                // shows.
                if (item.value.isNotEmpty()) {
                    inputView!!.setText(item.value)
                }
                // The row is identified by comparing its key with the localized verifyCode string,
                // and its input is narrowed to 40% of the constraint width.
                if (item.key == getContext().getString(R.string.verifyCode)) {
                    val params = inputView!!.layoutParams as ConstraintLayout.LayoutParams
                    params.matchConstraintPercentWidth = 0.4f
                    inputView!!.layoutParams = params
                    iconView!!.visibility = View.VISIBLE
                }
                iconView!!.visibility =
                    if (item.key == getContext().getString(R.string.verifyCode)) View.VISIBLE else View.GONE
                iconView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The position is the one captured at bind time, not the holder's current
                        // adapter position.
                        holderCallback?.onItemClick(view, position)
                    }
                })
                // Position 0 accepts up to 11 phone digits. Position 1 is a password of up to 20
                // characters in mode 0, and a numeric code of up to 6 digits otherwise. Positions 2 and 3 are passwords of up to 20 characters.
                inputView?.inputType = when (position) {
                    1 -> {
                        // A null mode fails the comparison with 0 and falls to the numeric-code
                        // branch.
                        if (viewModel.mode.value == 0) {
                            inputView?.filters = arrayOf(InputFilter.LengthFilter(20))
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        } else {
                            inputView?.filters = arrayOf(InputFilter.LengthFilter(6))
                            InputType.TYPE_CLASS_NUMBER
                        }
                    }
                    2, 3 -> {
                        inputView?.filters =
                            arrayOf(InputFilter.LengthFilter(20))
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    }
                    0 -> {
                        inputView?.filters =
                            arrayOf(InputFilter.LengthFilter(11))
                        InputType.TYPE_CLASS_PHONE
                    }
                    else -> InputType.TYPE_CLASS_TEXT
                }
                // The watcher captures this bind's position, so text typed in the row bound at
                // position 2 lands in values[2].
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    
                    }
                    
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    
                    }
                    
                    override fun afterTextChanged(editable: Editable?) {
                        // On a null Editable, toString gives the string "null".
                        values?.set(position, editable.toString())
                    }
                }
                // The watcher is added after setText, so the initial value is not copied into
                // values.
                inputView?.addTextChangedListener(watcher)
            }
        }
    }
}
