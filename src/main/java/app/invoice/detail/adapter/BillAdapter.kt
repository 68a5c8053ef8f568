/*
 * Feeds an invoice detail list with two kinds of holder. Plain fields go to
 * InvoiceFieldViewHolder, and fields whose layoutType equals arrayViewType get an ArrayViewHolder.
 * The array holder builds one card per row of the matching InvoiceFieldArray, each card a nested
 * RecyclerView with a numbered badge, a delete button on every card but the first, and a plus
 * button on the last. The add and remove listeners edit invoiceFieldArrays, take down the cards
 * recorded in viewsByKey and call populateRows again, so the data list and the recorded views must
 * stay in step.
 */
package app.invoice.detail.adapter

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.DensityUtil
import app.invoice.detail.holder.InvoiceFieldViewHolder
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.holder.BaseViewHolder
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getInvoiceField.InvoiceFields
import com.rallarex.ui.main.model.getInvoiceField.InvoiceFieldArray

/**
 * layoutIds[0] inflates field holders and layoutIds[1] array holders, so the list needs two
 * entries once an array item appears; handler is passed to every field holder and nested list
 * adapter.
 */
class BillAdapter<T>(
    var context: Context,
    var layoutIds: List<Int>,
    var handler: Handler
) : BaseRecyclerAdapter<T>(context) {
    /**
     * Serves both as the view type and as the layoutType code that selects it; if it were set to
     * 0, the earlier 0 branches would match first and no ArrayViewHolder would ever be created.
     */
    var arrayViewType = 1
    /**
     * populateRows uses the first entry whose field equals the key, and the listeners add or
     * remove rows by index into that entry's invoiceFields.
     */
    var invoiceFieldArrays = mutableListOf<InvoiceFieldArray>()

    /**
     * View type 0 and any type other than arrayViewType both fall back to the field holder.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return when (viewType) {
            0 -> {
                InvoiceFieldViewHolder(
                    context,
                    this,
                    handler,
                    parent,
                    layoutIds[0]
                )
            }
            arrayViewType -> {
                ArrayViewHolder(
                    parent,
                    layoutIds[1]
                )
            }
            else -> {
                InvoiceFieldViewHolder(
                    context,
                    this,
                    handler,
                    parent,
                    layoutIds[0]
                )
            }
        }
    }

    /**
     * Out-of-range positions and items that are not InvoiceFields map to 0; for example layoutType
     * 1 gives 1, while layoutType 5 gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= 0 && items.size > position) {
            if (items[position] is InvoiceFields) {
                when ((items[position] as InvoiceFields).adapterBusinessField.layoutType) {
                    0 -> {
                        0
                    }
                    arrayViewType -> {
                        arrayViewType
                    }
                    else -> {
                        0
                    }
                }
            } else 0
        } else 0
    }

    /**
     * Inner, so it reaches the adapter's context, handler and invoiceFieldArrays directly.
     */
    inner class ArrayViewHolder<T>(
        parent: ViewGroup,
        layoutId: Int
    ) : BaseViewHolder<T>(parent, layoutId) {
        var title: MaterialTextView? = null
        /**
         * Field key to the card layouts added to linearLayout for that key, so a listener can
         * remove exactly those cards before a rebuild.
         */
        var viewsByKey = HashMap<String, MutableList<View>?>()
        /**
         * Set in bind and passed to the listeners as their container.
         */
        var linearLayout: LinearLayout? = null

        /**
         * Only appends cards, so callers must first remove the old ones, as bind and both
         * listeners do.
         */
        fun populateRows(
            linearLayout: ViewGroup?,
            fieldKey: String,
            editable: Boolean
        ) {
            // If no entry matches fieldKey, the list stays empty, arrayIndex stays 0 and no card
            // is built.
            var invoiceFields: List<List<InvoiceFields>> = mutableListOf()
            var arrayIndex = 0
            for (i in 0 until invoiceFieldArrays.size) {
                if (invoiceFieldArrays[i].field == fieldKey) {
                    invoiceFields = invoiceFieldArrays[i].invoiceFields
                    arrayIndex = i
                    break
                }
            }

            // Row j becomes card j, whose nested list shows that row's fields.
            for (j in 0 until invoiceFields.size) {
                val listItemLayout = ConstraintLayout(context)
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                listItemLayout.layoutParams = layoutParams

                val mainRecyclerView = RecyclerView(context, null)
                val recyclerViewLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                recyclerViewLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                recyclerViewLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                recyclerViewLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // The 10dp top margin leaves room for the badge and delete button, which sit 15dp
                // above the card's top edge.
                recyclerViewLayoutParams.topMargin = DensityUtil.dpToPx(context, 10f).toInt()
                mainRecyclerView.layoutParams = recyclerViewLayoutParams
                mainRecyclerView.background = context.getDrawable(R.drawable.layer_white_cardview_bg)
                listItemLayout.addView(mainRecyclerView)
                //设置RecyclerView适配器
                mainRecyclerView.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                // layout item divider
                val spaceItemDecoration = SpaceItemDecoration(
                    35,
                    R.color.lightGrayColor,
                    DensityUtil.dpToPx(context, 1f).toInt(),
                    DensityUtil.dpToPx(context, 15f).toInt(),
                    DensityUtil.dpToPx(context, 15f).toInt()
                )
                spaceItemDecoration.drawLastDivider = false
                mainRecyclerView.addItemDecoration(spaceItemDecoration)
                // Each card gets its own list adapter, while all of them share the outer adapter's
                // handler.
                val adapterShowBill = HandlerListAdapter<Any>(
                    context,
                    R.layout.adapter_showbill_recyclerview,
                    this@BillAdapter.handler
                )
                mainRecyclerView.adapter = adapterShowBill
                mainRecyclerView.adapter?.let {
                    (it as HandlerListAdapter<Any>).addAll(invoiceFields[j])
                }

                // Only the last card gets the plus button, and that card's row becomes the
                // template the new row is copied from.
                if (j == invoiceFields.size - 1) {
                    val plusImageView = ImageView(context)
                    plusImageView.setImageResource(R.mipmap.add_invoice_details)
                    val plusImageViewLayoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.dpToPx(context, 30f).toInt()
                    )
                    plusImageViewLayoutParams.startToStart =
                        ConstraintLayout.LayoutParams.PARENT_ID
                    plusImageViewLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    // Places the button below the nested list on the basis of 50dp per field; a
                    // row of 4 fields puts it 200dp from the top.
                    plusImageViewLayoutParams.topMargin = invoiceFields[j].size * DensityUtil.dpToPx(context, 50f).toInt()
                    plusImageViewLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    plusImageView.layoutParams = plusImageViewLayoutParams
                    listItemLayout.addView(plusImageView)
                    plusImageView.setOnClickListener(
                        AddFieldClickListener(
                            this@ArrayViewHolder,
                            this@BillAdapter,
                            editable,
                            fieldKey,
                            linearLayout,
                            invoiceFields[j],
                            arrayIndex
                        )
                    )
                }

                // The first card has no delete button, so at least one row stays; j is passed as
                // the index to remove.
                if (j != 0) {
                    val deleteImageView = ImageView(context)
                    deleteImageView.background = context.getDrawable(R.drawable.btn_close)
                    val deleteImageViewLayoutParams = ConstraintLayout.LayoutParams(
                        DensityUtil.dpToPx(context, 22f).toInt(),
                        DensityUtil.dpToPx(context, 22f).toInt()
                    )
                    deleteImageViewLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    // The negative margin lifts the 22dp button above the card's top edge, level
                    // with the badge.
                    deleteImageViewLayoutParams.topMargin =
                        -DensityUtil.dpToPx(context, 15f).toInt()
                    deleteImageViewLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    deleteImageView.layoutParams = deleteImageViewLayoutParams
                    listItemLayout.addView(deleteImageView)
                    deleteImageView.setOnClickListener(
                        RemoveFieldClickListener(
                            this@ArrayViewHolder,
                            this@BillAdapter,
                            editable,
                            fieldKey,
                            linearLayout,
                            arrayIndex,
                            j
                        )
                    )
                }


                val textView = TextView(context)
                textView.background = context.getDrawable(R.drawable.shape_round_textview)
                // Badges count from 1, so card j = 0 shows "1".
                textView.text = (j + 1).toString()
                textView.gravity = Gravity.CENTER
                // The elevation draws the badge above the card's RecyclerView, which was added
                // earlier.
                textView.elevation = 20f
                textView.setTextColor(context.getColorStateList(R.color.mainStateColor))
                val textViewLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                textViewLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                textViewLayoutParams.topMargin =
                    -DensityUtil.dpToPx(context, 15f).toInt()
                textViewLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                textView.layoutParams = textViewLayoutParams
                listItemLayout.addView(textView)

                linearLayout?.addView(listItemLayout)

                // The first card for a key creates its list, and later cards are appended to it.
                if (viewsByKey.containsKey(fieldKey)) {
                    viewsByKey[fieldKey]?.add(listItemLayout)
                } else {
                    viewsByKey[fieldKey] = mutableListOf(listItemLayout)
                }
            }
        }

        override fun bind(item: T, payloads: List<Any>?, position: Int) {
            if (item is InvoiceFields) {
                // Views are looked up again on every bind, because a recycled holder may have been
                // built for another item.
                title = findView(R.id.title_showBillTitle) as MaterialTextView?
                linearLayout = findView(R.id.linearLayout) as LinearLayout?
                title?.text = item.fieldCn
                // Non-array items and items with a null field only set the title.
                if (item.fieldType == "array") {
                    item.field?.let {
                        // Each bind drops the cards built before, which may be another field's,
                        // so a rebind adds no duplicate or stale cards. isEnable decides whether
                        // the add and remove buttons act or only show the read-only message.
                        linearLayout?.removeAllViews()
                        viewsByKey.clear()
                        populateRows(linearLayout, it, item.adapterBusinessField.isEnable)
                    }
                }
            }
        }
    }
}
