/*
 * Adds a row to an array field when its plus button is tapped. It removes the field's cards from
 * the container and appends a copy of the template row to the adapter's invoiceFieldArrays entry
 * at arrayIndex. It then has the owning ArrayViewHolder rebuild all cards from that list.
 */
package app.invoice.detail.adapter

import android.view.View
import android.view.ViewGroup
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getInvoiceField.InvoiceFields
import com.rallarex.ui.main.MainActivity

class AddFieldClickListener(
    private val owner: BillAdapter<*>.ArrayViewHolder<*>,
    private val adapter: BillAdapter<*>,
    private val editable: Boolean,
    private val fieldKey: String,
    private val container: ViewGroup?,
    private val fieldList: List<InvoiceFields>,
    private val arrayIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Read-only fields change nothing and only show the noEdit message; the cast requires the
        // adapter's context to be a MainActivity.
        if (!editable) {
            (adapter.context as MainActivity).showToast(adapter.context.getString(R.string.noEdit))
            return
        }
        for (i in owner.viewsByKey[fieldKey]?.indices!!) {
            container?.removeView(owner.viewsByKey[fieldKey]?.get(i))
        }

        // Clearing the record keeps populateRows from listing removed cards next to the rebuilt
        // ones.
        owner.viewsByKey[fieldKey]?.clear()
        // Copies only the listed properties into fresh objects, so the new row shares no
        // InvoiceFields instance with the template row.
        val mCopyData = mutableListOf<InvoiceFields>()
        for (i in 0 until fieldList.size) {
            val mData = InvoiceFields().apply {
                adapterBusinessField.layoutType = fieldList[i].adapterBusinessField.layoutType
                adapterBusinessField.isEnable = fieldList[i].adapterBusinessField.isEnable
                field = fieldList[i].field
                fieldCn = fieldList[i].fieldCn
                fieldType = fieldList[i].fieldType
                imperSort = fieldList[i].imperSort
                invoiceTypeCn = fieldList[i].invoiceTypeCn
                invoiceType = fieldList[i].invoiceType
                id = fieldList[i].id
                parentField = fieldList[i].parentField
                isShow = fieldList[i].isShow
            }
            mCopyData.add(mData)
        }
        adapter.invoiceFieldArrays[arrayIndex].invoiceFields.add(mCopyData)
        owner.populateRows(owner.linearLayout, fieldKey, editable)
    }
}
