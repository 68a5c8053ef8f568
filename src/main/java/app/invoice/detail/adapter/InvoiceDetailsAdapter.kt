/*
 * Binds a list of InvoiceDetailsElements into four kinds of RecyclerView rows: a title header, an
 * expense row, an amount row and a requirement row. getItemViewType reads each element's
 * layoutType, and createItemHolder turns that number into a holder inflated from the entry of
 * layoutTypes at the same index, so both must agree on the codes 0 to 3. The three swipeable
 * holders read the adapter-level swipeEnabled flag when they bind and the listener when they are
 * clicked. Each of them reports delete taps as onItemSelected and add-attachment taps as
 * onItemDeselected, passing its adapter position.
 */
package app.invoice.detail.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.recyclerview.swipe.YCSwipeMenu
import com.rallarex.ui.main.model.InvoiceDetailsElements
import app.ui.adapter.BaseRecyclerAdapter
import app.ui.holder.BaseViewHolder
import app.ui.selection.ItemSelectionListener
import java.text.DecimalFormat

/**
 * This case is show that how to handling swipe menu item click event.
 */
class InvoiceDetailsAdapter<T>(context: Context, var layoutTypes: List<Int>) :
    BaseRecyclerAdapter<T>(context) {

    /**
     * Holders use this context to resolve status colours and the cause label string.
     */
    var mContext: Context = context
    /**
     * These view-type codes also serve as indexes into layoutTypes; code 0, the header row, has no
     * named constant.
     */
    val requireType = 2
    val expenseType = 1
    val amountType=3
    /**
     * Read in each swipeable holder's bind, so a change reaches visible rows only after they are
     * rebound, for example after notifyDataSetChanged.
     */
    var swipeEnabled = true

    /**
     * Shared by every holder; when it is null, a delete tap still closes the swipe menu but
     * notifies nobody.
     */
    var listener: ItemSelectionListener? = null

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list and items that are not InvoiceDetailsElements fall back to
        // type 0, the header. A layoutType outside 0..3, such as 9, is rendered as an expense row.
        if (position >= 0 && items.size > position && items[position] is InvoiceDetailsElements) {
            return when ((items[position] as InvoiceDetailsElements).layoutType) {
                0 -> 0
                expenseType -> expenseType
                requireType -> requireType
                amountType ->amountType
                else -> expenseType
            }
        }
        return 0
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return when (viewType) {
            // Because the view type is used directly as the index, layoutTypes needs at least four
            // layout ids, or this throws IndexOutOfBoundsException.
            0 -> ReimbursementTypeHolder(parent, layoutTypes[0])
            expenseType -> ExpenseViewHolder(parent, layoutTypes[1])
            requireType -> RequireViewHolder(parent, layoutTypes[2])
            amountType->AmountViewHolder(parent,layoutTypes[3])
            else ->  ExpenseViewHolder(parent, layoutTypes[1])
        }
    }

    /**
     * Header row that shows only the element's title and ignores any other item type.
     */
    inner class ReimbursementTypeHolder<T>(parent: ViewGroup, layoutId: Int) :
        BaseViewHolder<T>(parent, layoutId) {
        var reimbursementTypeView: MaterialTextView? =
            findView(R.id.tv_reimbursementType) as MaterialTextView?

        override fun bind(item: T, payloads: List<Any>?, position: Int) {
            if (item is InvoiceDetailsElements) {
                reimbursementTypeView?.text=item.title
            }
        }
    }

    /**
     * Swipeable expense row that formats both amounts to two decimals before deciding whether to
     * show one amount or two.
     */
    inner class ExpenseViewHolder<T>(parent: ViewGroup, layoutId: Int) :
        BaseViewHolder<T>(parent, layoutId) {

        var swipeMenu: YCSwipeMenu? = findView(R.id.YCSwipeMenu) as YCSwipeMenu?
        var trueAmountView: MaterialTextView? = findView(R.id.tv_trueAmount) as MaterialTextView?
        var amountTaxView: MaterialTextView? = findView(R.id.tv_amountTax) as MaterialTextView?
        var deleteView: MaterialTextView? = findView(R.id.btn_del) as MaterialTextView?
        var enclosureView: ImageView? = findView(R.id.iv_enclosure) as ImageView?
        var btnAddAttachmentView:MaterialTextView?=findView(R.id.btn_btnAddAttachment) as MaterialTextView?
        var approvalStatusView: MaterialTextView? =
            findView(R.id.tv_InvoiceApprovalStatus) as MaterialTextView?
        var createTimeView: MaterialTextView? = findView(R.id.tv_createTime) as MaterialTextView?
        var companyView: MaterialTextView? = findView(R.id.tv_company) as MaterialTextView?

        init {
            // The inflated layout must contain R.id.YCSwipeMenu, or the !! throws while the holder
            // is being created.
            swipeMenu!!.setInterceptTouchEvent(true)
        }

        override fun bind(item: T, payloads: List<Any>?, position: Int) {
            if (item is InvoiceDetailsElements) {
                    // Reapplied on every bind because a recycled holder may have been bound while
                    // the flag had another value.
                    swipeMenu!!.setSwipeEnable(swipeEnabled)
                    // attachment entries show the raw amount text without formatting
                    if (item.trueAmount == "\u9644\u4ef6" || item.amountTax == "\u9644\u4ef6"){
                        amountTaxView?.visibility = View.GONE
                        trueAmountView?.text = item.trueAmount
                    }else {
                        val trueAmountResult =
                            if (item.trueAmount.isNullOrEmpty()) 0.0f else DecimalFormat("0.00").format(item.trueAmount!!.toDouble())

                        val amountTaxResult =
                            if (item.amountTax.isNullOrEmpty()) 0.0f else DecimalFormat("0.00").format(item.amountTax!!.toDouble())
                        // The comparison uses the formatted values. "12.5" and "12.50" both give
                        // "12.50", so only one amount shows. For "100" against "88", both amounts
                        // show and the second one is struck through.
                        if (trueAmountResult == amountTaxResult) {
                            amountTaxView?.visibility = View.GONE
                            trueAmountView?.text = "\uffe5${trueAmountResult}"
                        } else {
                            amountTaxView?.visibility = View.VISIBLE
                            trueAmountView?.text = "\uffe5$trueAmountResult"
                            amountTaxView?.text = "\uffe5$amountTaxResult"
                            amountTaxView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            amountTaxView?.paint?.isAntiAlias = true
                        }
                    }
                    companyView?.text = item.company
                    approvalStatusView?.text = item.approvalStatus
                    createTimeView?.text = item.createTime
                    // Both buttons share one holder-level listener, which branches on the clicked
                    // view's id; the layout must contain both ids or the !! throws.
                    deleteView!!.setOnClickListener(clickListener)
                    btnAddAttachmentView!!.setOnClickListener(clickListener)

                // Both branches set visibility explicitly, so a recycled row never keeps the icon
                // state of its previous item.
                if (item.showFuJian){
                    enclosureView?.visibility = View.VISIBLE
                }else{
                    enclosureView?.visibility = View.GONE
                }

                // Code 2 is green, 1, 6 and 7 are red, 0, 3, 4 and 5 are orange, and any other
                // code uses mainStateColor. Code 5 is orange here but red in the other two
                // holders.
                when(item.approvalStatusCode){
                    2->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.examineState_green))
                    }
                    1,6,7->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.examineState_red))
                    }
                    5,0,3,4->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.examineState_orange))
                    }
                    else->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.mainStateColor))
                    }
                }

            }
        }

        /**
         * Property initialisers run during construction, so this listener exists before the
         * adapter can call bind.
         */
        val clickListener =
            View.OnClickListener {
                when (it.id) {

                    R.id.btn_btnAddAttachment->{
                        // The add-attachment button reports through onItemDeselected, so the
                        // listener has to treat that callback as this action.
                        listener?.onItemDeselected(adapterPosition)
                    }
                    R.id.btn_del -> {
                        // An open menu is closed before the listener is notified, so the row does
                        // not stay swiped open. adapterPosition can be RecyclerView.NO_POSITION if
                        // the holder is no longer bound.
                        if (null != swipeMenu && swipeMenu!!.isMenuOpen) {
                            swipeMenu!!.closeMenu()
                        }
                        listener?.onItemSelected(adapterPosition)
                    }
                }
            }

    }
    /**
     * Swipeable amount row that compares amounts as raw strings and can also show a cause line.
     */
    inner class AmountViewHolder<T>(parent: ViewGroup, layoutId: Int) :
        BaseViewHolder<T>(parent, layoutId) {
        var swipeMenu: YCSwipeMenu? = findView(R.id.YCSwipeMenu) as YCSwipeMenu?
        var trueAmountView: MaterialTextView? = findView(R.id.tv_trueAmount) as MaterialTextView?
        var amountTaxView: MaterialTextView? = findView(R.id.tv_amountTax) as MaterialTextView?
        var deleteView: MaterialTextView? = findView(R.id.btn_del) as MaterialTextView?
        var causeView: MaterialTextView? = findView(R.id.tv_cause) as MaterialTextView?
        var enclosureView: ImageView? = findView(R.id.iv_enclosure) as ImageView?
        var btnAddAttachmentView:MaterialTextView?=findView(R.id.btn_btnAddAttachment) as MaterialTextView?
        var approvalStatusView: MaterialTextView? =
            findView(R.id.tv_InvoiceApprovalStatus) as MaterialTextView?
        var createTimeView: MaterialTextView? = findView(R.id.tv_createTime) as MaterialTextView?
        var companyView: MaterialTextView? = findView(R.id.tv_company) as MaterialTextView?

        init {
            swipeMenu!!.setInterceptTouchEvent(true)
        }

        override fun bind(item: T, payloads: List<Any>?, position: Int) {
            if (item is InvoiceDetailsElements) {
                swipeMenu!!.setSwipeEnable(swipeEnabled)
                // No parsing happens here: "12.5" and "12.50" count as different, so both show.
                // With equal strings the second view becomes INVISIBLE and still keeps its space
                // in the layout.
                if (item.trueAmount == item.amountTax) {
                    amountTaxView?.visibility = View.INVISIBLE
                    // The fixed prefix character is added to every value except the marker string,
                    // which is shown unchanged.
                    trueAmountView?.text =
                        if (item.trueAmount != "\u9644\u4ef6") "\uffe5" + item.trueAmount else item.trueAmount
                } else {
                    amountTaxView?.visibility = View.VISIBLE
                    trueAmountView?.text =
                        if (item.trueAmount != "\u9644\u4ef6") "\uffe5" + item.trueAmount else item.trueAmount
                    amountTaxView?.text =
                        if (item.amountTax != "\u9644\u4ef6") "\uffe5" + item.amountTax else item.amountTax
                    amountTaxView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    amountTaxView?.paint?.isAntiAlias = true
                }
                // The cause text is assigned only when it is non-empty, after the R.string.cause
                // label.
                if (!TextUtils.isEmpty(item.cause)) {
                    causeView?.text = mContext.getString(R.string.cause) + item.cause
                }
                companyView?.text = item.company
                approvalStatusView?.text = item.approvalStatus
                createTimeView?.text = item.createTime
                if (item.showFuJian){
                    enclosureView?.visibility = View.VISIBLE
                }else{
                    enclosureView?.visibility = View.GONE
                }
                deleteView!!.setOnClickListener(clickListener)
                btnAddAttachmentView!!.setOnClickListener(clickListener)

                when(item.approvalStatusCode){
                    2->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.examineState_green))
                    }
                    // Unlike the expense row, status code 5 is coloured red here.
                    1,5,6,7->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.examineState_red))
                    }
                    0,3,4->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.examineState_orange))
                    }
                    else->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.mainStateColor))
                    }
                }
            }
        }

        val clickListener =
            View.OnClickListener {
                when (it.id) {

                    R.id.btn_btnAddAttachment->{
                        listener?.onItemDeselected(adapterPosition)
                    }
                    R.id.btn_del -> {
                        if (null != swipeMenu && swipeMenu!!.isMenuOpen) {
                            swipeMenu!!.closeMenu()
                        }
                        listener?.onItemSelected(adapterPosition)
                    }
                }
            }

    }

    /**
     * Swipeable requirement row showing the annex type description, the status, the creation time
     * and an optional cause.
     */
    inner class RequireViewHolder<T>(parent: ViewGroup, layoutId: Int) :
        BaseViewHolder<T>(parent, layoutId) {

        var swipeMenu: YCSwipeMenu? = findView(R.id.YCSwipeMenu) as YCSwipeMenu?
        var requireView: MaterialTextView? = findView(R.id.tv_require) as MaterialTextView?
        var deleteView: MaterialTextView? = findView(R.id.btn_del) as MaterialTextView?
        var causeView: MaterialTextView? = findView(R.id.tv_cause) as MaterialTextView?
        var enclosureView: ImageView? = findView(R.id.iv_enclosure) as ImageView?
        var btnAddAttachmentView:MaterialTextView?=findView(R.id.btn_btnAddAttachment) as MaterialTextView?
        var approvalStatusView: MaterialTextView? =
            findView(R.id.tv_InvoiceApprovalStatus) as MaterialTextView?
        var createTimeView: MaterialTextView? = findView(R.id.tv_createTime) as MaterialTextView?

        init {
            swipeMenu!!.setInterceptTouchEvent(true)
        }

        override fun bind(item: T, payloads: List<Any>?, position: Int) {
            if (item is InvoiceDetailsElements) {
                    // Reapplied on every bind so each recycled row reflects the current
                    // swipeEnabled value.
                    swipeMenu!!.setSwipeEnable(swipeEnabled)
                requireView?.text = item.annexTypeDescription
                approvalStatusView?.text = item.approvalStatus
                createTimeView?.text = item.createTime
                deleteView!!.setOnClickListener(clickListener)
                btnAddAttachmentView!!.setOnClickListener(clickListener)

                // Only the cause view's visibility depends on emptiness; its text is assigned
                // either way. A null cause therefore puts the label followed by "null" into the
                // hidden view.
                if (TextUtils.isEmpty(item.cause)) causeView?.visibility =
                    View.GONE else causeView?.visibility = View.VISIBLE
                causeView?.text = mContext.getString(R.string.cause) + item.cause

                if (item.showFuJian){
                    enclosureView?.visibility = View.VISIBLE
                }else{
                    enclosureView?.visibility = View.GONE
                }

                // The colour mapping matches the amount row: 2 is green, 1, 5, 6 and 7 are red,
                // and 0, 3 and 4 are orange.
                when(item.approvalStatusCode){
                    2->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.examineState_green))
                    }
                    1,5,6,7->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.examineState_red))
                    }
                    0,3,4->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.examineState_orange))
                    }
                    else->{
                        approvalStatusView?.setTextColor(mContext.getColor(R.color.mainStateColor))
                    }
                }

            }
        }

        val clickListener =
            View.OnClickListener {
                // The same dispatch as the other holders: the attachment button calls
                // onItemDeselected, and the delete button closes an open menu and then calls
                // onItemSelected.
                when (it.id) {
                    R.id.btn_btnAddAttachment->{
                        listener?.onItemDeselected(adapterPosition)
                    }
                    R.id.btn_del -> {
                        if (null != swipeMenu && swipeMenu!!.isMenuOpen) {
                            swipeMenu!!.closeMenu()
                        }
                        listener?.onItemSelected(adapterPosition)
                    }
                }
            }

    }

}
