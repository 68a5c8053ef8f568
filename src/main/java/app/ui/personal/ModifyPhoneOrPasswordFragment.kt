/*
 * Shows a three-field form for changing either the phone number (mode 0) or the password (mode 1),
 * and requests a verification code with a one-second countdown. initViews picks the title, field
 * labels and button listeners from the mode and fills a FieldAdapter with LoginElement rows. Taps
 * on a row view reach itemClickListener, which validates the first field and, on a
 * MaterialTextView, starts the countdown and calls getMobileCode with the stored access token. The
 * fragment and CountdownTask share countdownSeconds: 60 means no countdown is running, and
 * stopCountdown restores that value when the page becomes invisible.
 */
package app.ui.personal

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import app.account.callback.VerifyCodeObserver
import app.account.callback.MemberLevelViewModel
import app.form.adapter.FieldAdapter
import app.net.config.ApiClient
import app.net.ApiService
import app.storage.PhoneValidator
import app.fragment.FragmentUtil
import app.display.DensityUtil
import app.ui.base.BaseFragment
import app.invoice.detail.adapter.SpaceItemDecoration as DividerItemDecoration
import app.ui.listener.OnItemClickListener
import app.ui.login.model.LoginElement
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * mode 0 builds the phone form and mode 1 the password form; any other value leaves initViews with
 * nothing to set up. layoutId is passed to BaseFragment and also returned by getLayoutId.
 */
class ModifyPhoneOrPasswordFragment(private val mode: Int, private val layoutId: Int) : BaseFragment(layoutId) {
    /**
     * Assigned in initViews; the click callback casts its adapter, so it expects initViews to have
     * run first.
     */
    var recyclerView: RecyclerView? = null

    val phoneValidator: PhoneValidator = PhoneValidator()

    var timer: Timer? = null
    var timerTask: TimerTask? = null
    /**
     * A value of 60 means idle; any other value counts as a countdown in progress, and taps on the
     * code view are then ignored.
     */
    @JvmField var countdownSeconds = 60
    /**
     * Nothing here assigns this; while it stays null, a tap runs the countdown but sends no code
     * request.
     */
    var personalCenterViewModel: MemberLevelViewModel? = null
    val fragmentUtil = FragmentUtil()
    /**
     * Installed as the adapter's holderCallback in both modes, so it always checks
     * adapter.values[0], the first row, as a phone number.
     */
    val itemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {

            val adapter = recyclerView?.adapter as FieldAdapter<LoginElement>
            val phone = adapter.values[0]
            // TextUtils.isEmpty is true for null as well, so an empty or invalid value shows the
            // toast and returns before any timer or request starts.
            if (TextUtils.isEmpty(phone) || !phoneValidator.isValidPhone(phone)) {
                (requireActivity() as MainActivity).showToast(requireActivity().getString(R.string.phoneError))
                return
            }
            // Only a tap on a MaterialTextView goes on; other views pass validation and do nothing
            // more.
            if (view is MaterialTextView) {

                if (countdownSeconds == 60) {

                    // The keyboard is hidden before the countdown starts, so the code view stays
                    // in sight while it counts down.
                    hideKeyboard(this@ModifyPhoneOrPasswordFragment)
                    startCountdown(view)
                    // phone is already known to be non-empty here; this check only narrows its
                    // type for getMobileCode.
                    if (phone != null) {
                        val viewModel = personalCenterViewModel
                        if (viewModel != null) {
                            // A missing token is sent as an empty string instead of stopping the
                            // request.
                            val accessToken = viewModel.fileUtils.read("accessToken") ?: ""
                            // The response goes to VerifyCodeObserver, which is given the view
                            // model so the result can go back to the shared state.
                            ApiClient.createService(ApiService::class.java, accessToken)
                                .getMobileCode(phone, "6")
                                .compose(ApiClient.getInstance().applySchedulers(VerifyCodeObserver(viewModel)))
                        }
                    }
                }
            }
        }
    }

    override fun initViews(view: View?) {
        val context = requireContext()

        val modifyPhoneNumberOrPasswordButton: MaterialButton?
        val titleContainer: ConstraintLayout?
        val tvTitle: MaterialTextView?
        if (mode == 0) {
            // modify phone number
            tvTitle = view?.findViewById(R.id.tv_personal_second_center_title)
            modifyPhoneNumberOrPasswordButton = view?.findViewById(R.id.btn_modify_phoneNumberOrPassword)
            recyclerView = view?.findViewById(R.id.recycler_modify_phoneNumberOrPassword)
            titleContainer = view?.findViewById(R.id.constraintLayout_title)
            tvTitle?.text = requireActivity().getString(R.string.modifyPhoneNumber)
            modifyPhoneNumberOrPasswordButton?.text = requireActivity().getString(R.string.modifyPhoneNumber)
            val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Gives a 1dp divider with 30dp insets on both sides, converted to pixels for this
            // screen.
            val dividerWidth = DensityUtil.dpToPx(requireContext(), 1f).toInt() // 分隔线宽度
            val leftMargin = DensityUtil.dpToPx(requireContext(), 30f).toInt() // 左侧边距
            val rightMargin = DensityUtil.dpToPx(requireContext(), 30f).toInt() // 右侧边距
            val itemDecoration = DividerItemDecoration(
                35,
                R.color.divider_color,
                dividerWidth,
                leftMargin,
                rightMargin
            )
            recyclerView?.layoutManager = layoutManager
            // Adds the divider only when none is present, so running initViews again on the same
            // RecyclerView does not stack dividers.
            if (recyclerView?.itemDecorationCount == 0) {
                recyclerView?.addItemDecoration(itemDecoration)
            }
            val adapter = FieldAdapter<LoginElement>(
                requireContext(),
                R.layout.adapter_login, mode
            )
            adapter.holderCallback = itemClickListener
            recyclerView?.adapter = adapter
            val newPhoneNumber = LoginElement(requireContext().getString(R.string.newPhoneNumber), "", requireContext().getString(R.string.input_newPhoneNumber))
            val verifyCode = LoginElement(requireContext().getString(R.string.verifyCode), "", requireContext().getString(R.string.input_verifyCode))
            val oldPhoneNumber = LoginElement(requireContext().getString(R.string.oldPhoneNumber), "", requireContext().getString(R.string.input_oldPhoneNumber))
            // Row order matters: index 0, the new phone number, is the value the click callback
            // validates.
            val dataList: MutableList<LoginElement> = ArrayList()
            dataList.add(newPhoneNumber)
            dataList.add(verifyCode)
            dataList.add(oldPhoneNumber)
            (recyclerView?.adapter as FieldAdapter<LoginElement>?)?.addAll(dataList)

            // The button gets code 0 and the title bar code 1, on the same listener class with
            // this fragment.
            modifyPhoneNumberOrPasswordButton?.setOnClickListener(
                PhoneChangeListener(
                    0, this
                )
            )
            titleContainer?.setOnClickListener(
                PhoneChangeListener(
                    1,
                    this
                )
            )
        } else if (mode == 1) {
            // modify password
            tvTitle = view?.findViewById(R.id.tv_personal_second_center_title)
            modifyPhoneNumberOrPasswordButton = view?.findViewById(R.id.btn_modify_phoneNumberOrPassword)
            recyclerView = view?.findViewById(R.id.recycler_modify_phoneNumberOrPassword)
            titleContainer = view?.findViewById(R.id.constraintLayout_title)
            tvTitle?.text = requireActivity().getString(R.string.modifyPassword)
            modifyPhoneNumberOrPasswordButton?.text = requireActivity().getString(R.string.modifyPassword)
            val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val dividerWidth = DensityUtil.dpToPx(requireContext(), 1f).toInt() // 分隔线宽度
            val leftMargin = DensityUtil.dpToPx(requireContext(), 30f).toInt() // 左侧边距
            val rightMargin = DensityUtil.dpToPx(requireContext(), 30f).toInt() // 右侧边距
            val itemDecoration = DividerItemDecoration(
                35,
                R.color.divider_color,
                dividerWidth,
                leftMargin,
                rightMargin
            )
            recyclerView?.layoutManager = layoutManager
            if (recyclerView?.itemDecorationCount == 0) {
                recyclerView?.addItemDecoration(itemDecoration)
            }
            val adapter = FieldAdapter<LoginElement>(
                requireContext(),
                R.layout.adapter_login, mode
            )
            adapter.holderCallback = itemClickListener
            recyclerView?.adapter = adapter
            val newPassword = LoginElement(requireContext().getString(R.string.newPassword), "", requireContext().getString(R.string.input_newPassword))
            val confirmPassword = LoginElement(requireContext().getString(R.string.confirmPassword), "", requireContext().getString(R.string.input_confirmPassword))
            val oldPassword = LoginElement(requireContext().getString(R.string.oldPassword), "", requireContext().getString(R.string.input_oldPassword))

            // Index 0 here is the new password, and the click callback still reads and validates
            // it as a phone number.
            val dataList: MutableList<LoginElement> = ArrayList()
            dataList.add(newPassword)
            dataList.add(confirmPassword)
            dataList.add(oldPassword)
            (recyclerView?.adapter as FieldAdapter<LoginElement>?)?.addAll(dataList)

            // As in phone mode, code 0 goes to the button and code 1 to the title bar.
            modifyPhoneNumberOrPasswordButton?.setOnClickListener(
                PasswordChangeListener(
                    0, this
                )
            )
            titleContainer?.setOnClickListener(
                PasswordChangeListener(
                    1,
                    this
                )
            )
        }
    }

    override fun getLayoutId(): Int = layoutId

    override fun onVisible() {
    }

    /**
     * Stops the timer when the page is hidden and resets the counter, so the next visit can start
     * a new countdown.
     */
    override fun onInvisible() {
        stopCountdown()
    }

    /**
     * Reuses any existing Timer and task and runs the task at once, then every 1000 ms.
     */
    private fun startCountdown(verify: MaterialTextView) {

        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = CountdownTask(this, verify)
        }
        timer?.schedule(timerTask, 0, 1000)
    }

    /**
     * A cancelled java.util.Timer can't schedule again, so both references are cleared and
     * startCountdown creates new ones next time.
     */
    fun stopCountdown() {
        countdownSeconds = 60

        if (timer != null) {
            timer!!.cancel()
            timer = null
        }

        if (null != timerTask) {
            timerTask!!.cancel()
            timerTask = null
        }
    }

    /**
     * Records this page's name on MainActivity each time it resumes.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as MainActivity).currentFragmentName = "ModifyPhoneOrPasswordFragment"
    }

    companion object {
        /**
         * Hides the soft keyboard for whatever view has focus; with no focused view the window
         * token is null.
         */
        fun hideKeyboard(fragment: ModifyPhoneOrPasswordFragment) {
            val inputMethodManager =
                fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocusView = fragment.requireActivity().currentFocus
            inputMethodManager.hideSoftInputFromWindow(currentFocusView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
