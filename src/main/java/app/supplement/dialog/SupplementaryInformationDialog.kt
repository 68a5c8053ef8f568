/*
 * Shows a dialog that lists editable reimbursement fields filled from a ReimbursementPictureBean
 * and reports whether the user confirmed or closed it. The constructor hands the context and bean
 * to a ReimbursementFieldItem. onCreate sizes the window, wires the two buttons, builds an
 * InputFieldAdapter and stores it on that same item, then picks which rows to show from the
 * reimbursement type and payeeSwitch. ButtonClickListener later reads the edited values back
 * through itemPresenter.fieldAdapter, so onCreate must set that adapter before either button is
 * pressed. On confirm the values are checked for "&" and, for type 1, for a valid day count; only
 * then is the dialog dismissed and SubmitListener.onResult given the item.
 */
package app.supplement.dialog

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.DensityUtil
import app.form.model.PersonalInformationElement
import app.invoice.callback.ReimbursementFieldItem
import app.invoice.dialog.field.InputFieldAdapter
import app.invoice.detail.adapter.SpaceItemDecoration
import com.google.android.material.button.MaterialButton
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getReimbursementPicture.ReimbursementPictureBean
import com.rallarex.ui.main.MainActivity
import com.rallarex.ui.view.suppleinfo.model.SupplementaryInformationModel
import com.google.gson.Gson

/**
 * 补充信息对话框
 */
class SupplementaryInformationDialog(
    private val context: Context,
    private val listener: SubmitListener?,
    reimbursementPicture: ReimbursementPictureBean
) : Dialog(context, R.style.ExitDialog) {

    /**
     * These view references stay null until onCreate looks them up in the inflated layout.
     */
    private var mButton_confirm: MaterialButton? = null
    private var mImageView_close: ImageView? = null
    private var mRecyclerView_supplementaryInformation: RecyclerView? = null

    /**
     * Holds the state the dialog shares: the context, the picture bean and, after onCreate, the
     * adapter. ButtonClickListener reads it, and it is the object passed to
     * SubmitListener.onResult.
     */
    private val itemPresenter = ReimbursementFieldItem()
    private val mLayoutManager = LinearLayoutManager(context)

    /**
     * Runs before onCreate, so itemPresenter already holds the picture when onCreate reads it
     * back.
     */
    init {
        // 不允许使用 Application 的 Context
        if (context is Application) {
            // Rejects an Application context at construction, before itemPresenter is initialized
            // with it.
            throw UnsupportedOperationException("context is not application")
        }

        itemPresenter.initialize(context)
        itemPresenter.picture = reimbursementPicture
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_supplementary_information)

        //宽度和高度
        val window = window
        // The window width is set to 90% of the screen width in pixels, so a 1080 px wide screen
        // gives 972. The height follows the content.
        val lp = window?.attributes
        if (lp != null) {
            lp.width = (getContext().resources.displayMetrics.widthPixels * 0.9).toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Writes the changed attributes back so the window applies the new size.
        window?.attributes = lp
        // Tapping outside the dialog does not dismiss it; the confirm button or the close icon
        // ends it.
        setCanceledOnTouchOutside(false)

        mButton_confirm = findViewById(R.id.btn_confirm)
        mImageView_close = findViewById(R.id.iv_close)
        mRecyclerView_supplementaryInformation = findViewById(R.id.recycler_supplementary_information)

        // Button
        mButton_confirm?.setOnClickListener(ButtonClickListener(0, this))
        // Type 0 is confirm and type 1 is close; these numbers must match the branches in
        // ButtonClickListener.onClick.
        mImageView_close?.setOnClickListener(ButtonClickListener(1, this))

        // 分割线
        val lineWidth = DensityUtil.dpToPx(context, 1f).toInt()
        // The divider thickness and side insets are given in dp and converted to pixels for the
        // current screen density.
        val paddingLeft = DensityUtil.dpToPx(context, 15f).toInt()
        val paddingRight = DensityUtil.dpToPx(context, 15f).toInt()
        val itemDecoration = SpaceItemDecoration(
            35, context.getColor(R.color.divider_color), lineWidth, paddingLeft, paddingRight
        )
        // Adds the divider only when the list has no decoration yet, so a repeated pass through
        // onCreate does not stack dividers.
        if (mRecyclerView_supplementaryInformation != null &&
            mRecyclerView_supplementaryInformation!!.itemDecorationCount == 0){
            mRecyclerView_supplementaryInformation?.addItemDecoration(itemDecoration)
        }
        // RecyclerView
        mRecyclerView_supplementaryInformation?.layoutManager = mLayoutManager
        // 列表适配器
        val adapter = InputFieldAdapter<PersonalInformationElement>(context, R.layout.adapter_supplementary_information)
        mRecyclerView_supplementaryInformation?.adapter = adapter

        // ButtonClickListener reads the entered values through this reference with a non-null
        // assertion, so it must be assigned here, before any click.
        itemPresenter.fieldAdapter = adapter

        val reimbursementPictureBean = itemPresenter.picture
        // With no bean the list stays empty, and confirm also skips the day check, since that
        // check needs the bean.
        if (reimbursementPictureBean == null) {
            // 数据为空
            return
        }

        //出差
        if (reimbursementPictureBean.data?.reimbursementType?.value == 1) {
            // payeeSwitch chooses the row set. A value of 0 shows cause, days and other
            // information; 1 adds bank, account and payee between days and other information. Null
            // leaves the list untouched, and any other value clears it and adds nothing.
            val key =  reimbursementPictureBean.data?.payeeSwitch
            // The subsidy field fills the business-cause row. Missing values become empty strings,
            // so every row gets non-null text.
            val subsidy = reimbursementPictureBean.data?.subsidy ?: ""
            val businessInformation = reimbursementPictureBean.data?.billInfo
            // The days value comes from billInfo parsed into SupplementaryInformationModel; a
            // missing bill info or days value shows as "0.0", since a Float converts with a
            // decimal part.
            val subsidyInformation = Gson().fromJson(businessInformation, SupplementaryInformationModel::class.java)
            val days = subsidyInformation?.subsidy?.days ?: 0f
            val openingBank = reimbursementPictureBean.data?.openingBank ?: ""
            val accountNo = reimbursementPictureBean.data?.accountNo ?: ""
            val payee = reimbursementPictureBean.data?.payee ?: ""
            val otherInfo = reimbursementPictureBean.data?.otherInfo ?: ""

            if (key != null) {
                val elementList: MutableList<PersonalInformationElement> = ArrayList()
                when (key) {
                    // 只显示其他字段
                    0 -> {
                        // Row order matters here: the confirm check reads index 1 as the day
                        // count, so days must stay second.
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.businessCause),
                                subsidy,
                                itemPresenter.context!!.getString(R.string.input_businessCause),
                                true
                            )
                        )
                        // Days is shown in Float form, so 2f appears as "2.0" and 1.5f as "1.5".
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.businessDays),
                                days.toString(),
                                itemPresenter.context!!.getString(R.string.input_businessDays),
                                true
                            )
                        )
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.otherInformation),
                                otherInfo,
                                itemPresenter.context!!.getString(R.string.inputOtherInformation),
                                true
                            )
                        )
                    }

                    // 所有字段都显示
                    1 -> {
                        // Uses the same first two rows as case 0, which keeps days at index 1 for
                        // the confirm check.
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.businessCause),
                                subsidy,
                                itemPresenter.context!!.getString(R.string.input_businessCause),
                                true
                            )
                        )
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.businessDays),
                                days.toString(),
                                itemPresenter.context!!.getString(R.string.input_businessDays),
                                true
                            )
                        )
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.depositBank),
                                openingBank,
                                itemPresenter.context!!.getString(R.string.input_depositBank),
                                true
                            )
                        )
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.BankAccount),
                                accountNo,
                                itemPresenter.context!!.getString(R.string.input_BankAccount),
                                true
                            )
                        )
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.payeeName_accountName),
                                payee,
                                itemPresenter.context!!.getString(R.string.input_payeeName_accountName),
                                true
                            )
                        )
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.otherInformation),
                                otherInfo,
                                itemPresenter.context!!.getString(R.string.inputOtherInformation),
                                true
                            )
                        )
                    }
                }
                // Clears before adding so the list holds exactly the rows built here.
                adapter.clear()
                adapter.addAll(elementList)
            }
        }
        else if (reimbursementPictureBean.data?.reimbursementType?.value == 2) {
            // Type 2 has no cause or days rows. A payeeSwitch of 0 gives one row, 1 gives four,
            // and any other value gives an empty list.
            val key =  reimbursementPictureBean.data?.payeeSwitch

            val openingBank = reimbursementPictureBean.data?.openingBank ?: ""
            val accountNo = reimbursementPictureBean.data?.accountNo ?: ""
            val payee = reimbursementPictureBean.data?.payee ?: ""
            val otherInfo = reimbursementPictureBean.data?.otherInfo ?: ""

            if (key != null) {
                val elementList: MutableList<PersonalInformationElement> = ArrayList()
                // There is no days row here, and confirm runs no day check for type 2, so no row
                // index is relied on at submit time.
                when (key) {
                    // 只显示其他字段
                    0 -> {
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.otherInformation),
                                otherInfo,
                                itemPresenter.context!!.getString(R.string.inputOtherInformation),
                                true
                            )
                        )
                    }

                    // 所有字段都显示
                    1 -> {
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.depositBank),
                                openingBank,
                                itemPresenter.context!!.getString(R.string.input_depositBank),
                                true
                            )
                        )
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.BankAccount),
                                accountNo,
                                itemPresenter.context!!.getString(R.string.input_BankAccount),
                                true
                            )
                        )
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.payeeName_accountName),
                                payee,
                                itemPresenter.context!!.getString(R.string.input_payeeName_accountName),
                                true
                            )
                        )
                        elementList.add(
                            PersonalInformationElement(
                                itemPresenter.context!!.getString(R.string.otherInformation),
                                otherInfo,
                                itemPresenter.context!!.getString(R.string.inputOtherInformation),
                                true
                            )
                        )
                    }
                }
                adapter.clear()
                adapter.addAll(elementList)
            }
        }
    }

    /**
     * 弹窗回调
     */
    interface SubmitListener {
        /**
         * isConfirm is true only after confirm passes its checks, and false when the close icon is
         * pressed. The item carries the adapter whose values hold what was entered.
         */
        fun onResult(isConfirm: Boolean, itemPresenter: ReimbursementFieldItem)
    }

    /**
     * 按钮点击（0：确定，1：关闭）
     */
    class ButtonClickListener(private val type: Int, private val dialog: SupplementaryInformationDialog) : View.OnClickListener {
        /**
         * type is fixed at construction; any value other than 0 or 1 makes clicks do nothing.
         */
        override fun onClick(v: View) {
            when (type) {
                // 确定
                0 -> {
                    // 验证输入内容是否合法

                    // 判断是否有非法字符"&"
                    for (content in dialog.itemPresenter.fieldAdapter!!.values) {
                        // A field containing "&" stops submission with a toast and leaves the
                        // dialog open, and the day check then never runs. Showing the toast casts
                        // the dialog's context to MainActivity.
                        if (content.isNotEmpty() && content.contains("&")) {
                            (dialog.context as MainActivity).showToast(dialog.context.getString(R.string.specialCharactersNotAllowed))
                            return
                        }
                    }

                    // Stays true for every type other than 1, so only type 1 can fail the day
                    // check.
                    var isAllowSubmit = true

                    // 出差天数validate
                    val reimbursementPictureBean = dialog.itemPresenter.picture
                    if (null != reimbursementPictureBean){
                        //出差
                        if (reimbursementPictureBean.data?.reimbursementType?.value == 1) {
                            // Index 1 is the days row in both type-1 layouts. Null or empty text
                            // counts as invalid.
                            val childWidgetContent = dialog.itemPresenter.fieldAdapter?.values?.get(1)
                            isAllowSubmit = if (childWidgetContent.isNullOrEmpty()) {
                                false
                            } else {
                                try {
                                    val days = childWidgetContent.toFloat()
                                    // Accepts only whole or half days, because doubling the value
                                    // must give a whole number. For example, "1.5" gives 15.0 and
                                    // 3.0 and is accepted; "2.25" gives 22.5 and is rejected. Text
                                    // that is not a number, such as "abc", throws and is rejected.
                                    val tenfold = 10 * days
                                    val doubled = days * 2
                                    tenfold - tenfold.toInt() == 0f && doubled - doubled.toInt() == 0f
                                } catch (e: NumberFormatException) {
                                    false
                                }
                            }
                        }
                    }

                    // Dismisses before calling back, so the listener runs with the dialog already
                    // closed. A failed day check shows a toast and keeps the dialog open.
                    if (isAllowSubmit) {
                        dialog.dismiss()
                        dialog.listener?.onResult(true, dialog.itemPresenter)
                    } else {
                        (dialog.context as MainActivity).showToast(dialog.context.getString(R.string.input_day_error))
                    }
                }

                // 关闭
                1 -> {
                    // Closing skips all validation and reports false with the same item, whose
                    // adapter values may still hold the user's edits.
                    dialog.dismiss()
                    dialog.listener?.onResult(false, dialog.itemPresenter)
                }
            }
        }
    }
}
