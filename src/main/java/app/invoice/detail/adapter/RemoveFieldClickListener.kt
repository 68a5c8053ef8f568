/*
 * Removes a row when a card's delete button is tapped, unless the field is read-only. It takes
 * down every card recorded for the field and deletes row itemPosition of
 * invoiceFieldArrays[arrayPosition]. The holder then rebuilds the cards, which renumbers the
 * badges and gives each delete button its new index.
 */
package app.invoice.detail.adapter

import android.view.View
import android.view.ViewGroup
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

class RemoveFieldClickListener(
    private val owner: BillAdapter<*>.ArrayViewHolder<*>,
    private val adapter: BillAdapter<*>,
    private val editable: Boolean,
    private val fieldKey: String,
    private val container: ViewGroup?,
    private val arrayPosition: Int,
    private val itemPosition: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!editable) {
            (adapter.context as MainActivity).showToast(adapter.context.getString(R.string.noEdit))
            return
        }

        // The !! throws unless viewsByKey has an entry for fieldKey, which populateRows creates
        // while building the card that carries this button.
        for (i in owner.viewsByKey[fieldKey]?.indices!!) {
            container?.removeView(owner.viewsByKey[fieldKey]?.get(i))
        }

        owner.viewsByKey[fieldKey]?.clear()
        adapter.invoiceFieldArrays[arrayPosition].invoiceFields.removeAt(itemPosition)
        owner.populateRows(owner.linearLayout, fieldKey, editable)
    }
}
